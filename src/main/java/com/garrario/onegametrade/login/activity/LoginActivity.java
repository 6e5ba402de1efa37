/*
 * Ties the login button to LoginPresenter.login and handles every answer in the one observer
 * registered in initView. Both fields are read as text at the moment of the tap. Nothing is
 * checked before sending, so empty values go to the server, which answers with its own message.
 */
package com.garrario.onegametrade.login.activity;

import android.os.Bundle;
import android.widget.EditText;

import com.garrario.library.base.IdUtils;
import com.garrario.library.utils.ToastUtils;
import com.garrario.onegametrade.R;
import com.garrario.onegametrade.base.BaseTitleActivity;
import com.garrario.onegametrade.event.LiveDataBus;
import com.garrario.onegametrade.event.LoginEvent;
import com.garrario.onegametrade.http.BaseResult;
import com.garrario.onegametrade.lifecycle.LiveObserver;
import com.garrario.onegametrade.login.presenter.LoginPresenter;
import com.garrario.onegametrade.me.bean.UserInfo;
import com.garrario.onegametrade.utils.MMkvUtils;

/**
 * Logs in with account and password; on success stores the user, tells the other screens and
 * closes.
 */
public class LoginActivity extends BaseTitleActivity<LoginPresenter> {

    @Override
    public LoginPresenter getPersenter() {
        return new LoginPresenter(mActivity);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        EditText etAccount = findViewById(R.id.et_account);
        EditText etPassword = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v ->
                mPersenter.login(etAccount.getText().toString(), etPassword.getText().toString()));

        mPersenter.observe(new LiveObserver<UserInfo>() {
            @Override
            public void onSuccess(BaseResult<UserInfo> bean) {
                if (bean.isOk()) {
                    // The user is stored before the two posts, so a screen reacting to them
                    // already finds the new user in MMkvUtils and the new tgid in IdUtils.
                    MMkvUtils.saveUserInfo(bean.getData());
                    IdUtils.setTgid(bean.getData().getTgid());
                    LiveDataBus.get().with("up_data_center_info").setValue("");
                    LiveDataBus.get().with("login").setValue(new LoginEvent(LoginEvent.LOGIN, true));
                    finish();
                } else {
                    // Failure stores nothing and leaves the activity open for another try, so
                    // MMkvUtils.isLogin stays false.
                    ToastUtils.show(bean.getMsg());
                }
            }
        });
    }
}
