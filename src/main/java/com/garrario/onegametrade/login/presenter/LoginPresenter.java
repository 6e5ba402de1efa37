/*
 * Posts the account and password to user/login as alternating name and value arguments, under
 * request number 1, and asks for the answer's data as UserInfo.
 */
package com.garrario.onegametrade.login.presenter;

import android.app.Activity;

import com.garrario.onegametrade.base.BasePresenter;
import com.garrario.onegametrade.me.bean.UserInfo;

public class LoginPresenter extends BasePresenter {
    public LoginPresenter(Activity activity) {
        super(activity);
    }

    public void login(String account, String password) {
        post(1, "user/login", UserInfo.class, "account", account, "password", password);
    }
}
