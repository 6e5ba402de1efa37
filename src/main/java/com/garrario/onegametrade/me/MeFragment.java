/*
 * Shows the account tab: user name, phone, wallet, points and coupon counts, cache size and
 * version, plus shortcuts to the related screens. Everything shown comes from MMkvUtils storage
 * and is drawn by initUserData. That method reruns after the presenter's user-center result is
 * saved and whenever the up_data_center_info bus event fires. onResume refreshes the cache size
 * and, for a logged-in user, asks for a fresh user center. A switch mirrors the stored swOpen
 * flag: loadData restores it and its listener writes it back.
 */
package com.garrario.onegametrade.me;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.garrario.library.utils.H5Url;
import com.garrario.library.utils.ToastUtils;
import com.garrario.onegametrade.R;
import com.garrario.onegametrade.base.BaseFragment;
import com.garrario.onegametrade.event.LiveDataBus;
import com.garrario.onegametrade.home.activity.MessageActivity;
import com.garrario.onegametrade.http.BaseResult;
import com.garrario.onegametrade.kefu.H5Activity;
import com.garrario.onegametrade.lifecycle.LiveObserver;
import com.garrario.onegametrade.login.activity.LoginActivity;
import com.garrario.onegametrade.me.activity.BalanceDetailsActivity;
import com.garrario.onegametrade.me.activity.MyCardActivity;
import com.garrario.onegametrade.me.activity.MyCouponActivity;
import com.garrario.onegametrade.me.activity.MyOrderActivity;
import com.garrario.onegametrade.me.activity.MyUserNumActivity;
import com.garrario.onegametrade.me.activity.UserCenterActivity;
import com.garrario.onegametrade.me.bean.UserCenter;
import com.garrario.onegametrade.me.bean.UserInfo;
import com.garrario.onegametrade.me.presenter.MePresenter;
import com.garrario.onegametrade.task.IntegralDetailedActivity;
import com.garrario.onegametrade.utils.DataCleanManager;
import com.garrario.onegametrade.utils.MMkvUtils;
import com.tencent.mmkv.MMKV;

public class MeFragment extends BaseFragment<MePresenter> implements View.OnClickListener {
    private ImageView mIvKefu;
    private ImageView mIvUser;
    private TextView mTvUserName;
    private TextView mTvUserPhone;
    private TextView mTvMsg;
    private TextView mTvAccount;
    private TextView mTvGift;
    private TextView mTvAboutMe;
    private TextView mTvUserAgreement;
    private TextView mTvPrivAgreement;
    private TextView mTvCleanHc;
    private TextView mCacheData;
    private TextView tvVersionName;
    private TextView mTvWallet;
    private TextView mTvIntegral;
    private TextView mTvCoupon;
    private LinearLayout mLinUser;
    private LinearLayout mLinTitleBar;
    private NestedScrollView mScrollView;
    /**
     * Bound to the stored swOpen flag through loadData and the listener set in initView.
     */
    private Switch mSw;

    @Override
    protected int setContentView() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        mScrollView = findViewById(R.id.scrollView);
        mLinTitleBar = findViewById(R.id.lin_title_bar);
        mLinUser = findViewById(R.id.lin_user);
        mIvUser = findViewById(R.id.iv_user);
        mTvUserName = findViewById(R.id.tv_user_name);
        mTvUserPhone = findViewById(R.id.tv_user_phone);
        mTvMsg = findViewById(R.id.tv_msg);
        mTvAccount = findViewById(R.id.tv_account);
        mTvGift = findViewById(R.id.tv_gift);
        mTvAboutMe = findViewById(R.id.tv_about_me);
        mTvUserAgreement = findViewById(R.id.tv_user_agreement);
        mTvPrivAgreement = findViewById(R.id.tv_priv_agreement);
        mTvCleanHc = findViewById(R.id.tv_clean_hc);
        mIvKefu = findViewById(R.id.iv_kefu);
        mCacheData = findViewById(R.id.cache_data);
        tvVersionName = findViewById(R.id.tv_version_name);
        mTvWallet = findViewById(R.id.tv_wallet);
        mTvIntegral = findViewById(R.id.tv_integral);
        mTvCoupon = findViewById(R.id.tv_coupon);
        mSw = findViewById(R.id.sw);

        // All these views share onClick, which tells them apart by view id.
        mLinUser.setOnClickListener(this::onClick);
        mIvKefu.setOnClickListener(this::onClick);
        mTvMsg.setOnClickListener(this::onClick);
        mTvGift.setOnClickListener(this::onClick);
        mTvAccount.setOnClickListener(this::onClick);
        mTvAboutMe.setOnClickListener(this::onClick);
        mTvUserAgreement.setOnClickListener(this::onClick);
        mTvPrivAgreement.setOnClickListener(this::onClick);
        mTvCleanHc.setOnClickListener(this::onClick);
        findViewById(R.id.lin_cache).setOnClickListener(this::onClick);
        findViewById(R.id.tv_yq).setOnClickListener(this::onClick);
        findViewById(R.id.lin_balance).setOnClickListener(this::onClick);
        findViewById(R.id.tv_order_all).setOnClickListener(this::onClick);
        findViewById(R.id.tv_order_cl).setOnClickListener(this::onClick);
        findViewById(R.id.tv_order_wc).setOnClickListener(this::onClick);
        findViewById(R.id.tv_order_th).setOnClickListener(this::onClick);
        findViewById(R.id.lin_jf).setOnClickListener(this::onClick);
        findViewById(R.id.lin_coupon).setOnClickListener(this::onClick);

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The title bar turns opaque once the content has scrolled at least 215 px, and
                // goes back to transparent above that.
                if (scrollY >= 215) {
                    mLinTitleBar.setBackgroundColor(getColor(R.color.bottom_select_color));
                } else {
                    mLinTitleBar.setBackgroundColor(Color.TRANSPARENT);
                }
            }
        });

        // Any value posted on this bus key just triggers a redraw from storage, and the string
        // itself is ignored; passing this as the owner ties the subscription to the fragment's
        // lifecycle.
        LiveDataBus.get().with("up_data_center_info", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                initUserData();
            }
        });

        mPersenter.observe(new LiveObserver<UserCenter>() {
            @Override
            public void onSuccess(BaseResult<UserCenter> bean) {
                // Non-ok results are ignored, so the previously stored user center stays on
                // screen.
                if (bean.isOk()) {
                    // Saved before initUserData runs, because that method reads only from storage
                    // and would otherwise show the old values.
                    MMkvUtils.saveUserCenter(bean.getData());
                    mTvUserPhone.setText("手机：" + MMkvUtils.getUserCenter().getMobile());
                    initUserData();
                }
            }
        });

        mSw.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is persisted immediately, so the state survives the fragment being
                // recreated.
                if (isChecked) {
                    MMKV.defaultMMKV().encode("swOpen", true);
                } else {
                    MMKV.defaultMMKV().encode("swOpen", false);
                }
            }
        });

        initUserData();
    }

    @Override
    public MePresenter getPersenter() {
        return new MePresenter(mActivity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recomputed on each resume so the label reflects cache changes made while the tab was
        // hidden.
        mCacheData.setText(DataCleanManager.getCacheSize(mContext));
        tvVersionName.setText("版本号：3.5.6");
        // Made only for a logged-in user; the response arrives in the user-center observer
        // registered in initView.
        if (MMkvUtils.isLogin()) {
            mPersenter.userCenter();
        }
    }

    @Override
    protected void loadData() {
        super.loadData();

        // If this changes the checked state, the change listener fires and writes the same value
        // back to swOpen, so the stored flag is unchanged.
        if (MMKV.defaultMMKV().decodeBool("swOpen")) {
            mSw.setChecked(true);
        } else {
            mSw.setChecked(false);
        }
    }

    @Override
    public void onClick(View view) {
        // The profile row opens login when logged out and the user-center screen otherwise.
        if (view.getId() == R.id.lin_user) {
            if (!MMkvUtils.isLogin()) {
                startActivity(LoginActivity.class);
            } else {
                startActivity(UserCenterActivity.class);
            }
        } else if (view.getId() == R.id.iv_kefu) {
            H5Activity.ToActivity(mActivity, H5Url.kefu, "帮助中心");
        } else if (view.getId() == R.id.tv_msg) {
            MessageActivity.toActivity(mContext);
        } else if (view.getId() == R.id.tv_account) {
            MyUserNumActivity.toActivity(mContext);
        } else if (view.getId() == R.id.tv_gift) {
            MyCardActivity.toActivity(mContext);
        } else if (view.getId() == R.id.lin_coupon) {
            MyCouponActivity.toActivity(mActivity);
        } else if (view.getId() == R.id.tv_about_me) {
            H5Activity.ToActivity(mActivity, H5Url.about, "关于我们");
        } else if (view.getId() == R.id.tv_user_agreement) {
            H5Activity.ToActivity(mContext, H5Url.APP_REGISTRATION_PROTOCOL, "用户协议");
        } else if (view.getId() == R.id.tv_priv_agreement) {
            H5Activity.ToActivity(mContext, H5Url.APP_PRIVACY_PROTOCOL, "隐私协议");
        } else if (view.getId() == R.id.tv_clean_hc) {

        } else if (view.getId() == R.id.lin_cache) {
            clearCache();
        } else if (view.getId() == R.id.tv_yq) {
            H5Activity.ToActivity(mActivity, H5Url.share, "邀请好友", true);
        } else if (view.getId() == R.id.lin_balance) {
            BalanceDetailsActivity.toActivity(mActivity);
        } else if (view.getId() == R.id.tv_order_all) {
            // Order shortcuts pass these indexes: all 0, cl 1, th 2, wc 3.
            MyOrderActivity.toActivity(mActivity, 0);
        } else if (view.getId() == R.id.tv_order_cl) {
            MyOrderActivity.toActivity(mActivity, 1);
        } else if (view.getId() == R.id.tv_order_wc) {
            MyOrderActivity.toActivity(mActivity, 3);
        } else if (view.getId() == R.id.tv_order_th) {
            MyOrderActivity.toActivity(mActivity, 2);
        } else if (view.getId() == R.id.lin_jf) {
            IntegralDetailedActivity.toActivity(mContext);
        }
    }

    private void initUserData() {
        // When logged in, phone, wallet, points and coupons are set only if a user center has been
        // saved; if none has, they keep whatever text they had before.
        if (MMkvUtils.isLogin()) {
            UserInfo userInfo = MMkvUtils.getUserInfo();

            mIvUser.setImageResource(R.mipmap.icon_user_login);
            mTvUserName.setText(userInfo.getUsername());

            if (MMkvUtils.getUserCenter() != null) {
                mTvUserPhone.setText("手机：" + MMkvUtils.getUserCenter().getMobile());
                mTvWallet.setText(MMkvUtils.getUserCenter().getPingtaibi());
                mTvIntegral.setText(MMkvUtils.getUserCenter().getIntegral());
                mTvCoupon.setText(MMkvUtils.getUserCenter().getCouponcount());
            }

        } else {
            mIvUser.setImageResource(R.mipmap.icon_user_logout);
            mTvUserName.setText("登录/注册");
            mTvUserPhone.setText("您还未进行登录");

            // Zeros replace any values left over from a previous login.
            mTvWallet.setText("0");
            mTvIntegral.setText("0");
            mTvCoupon.setText("0");
        }

        // A stored fufei switch of "2" hides the whole order section; any other value, including
        // null, shows it.
        if ("2".equals(MMkvUtils.getFufeiSwite())) {
            findViewById(R.id.lin_order).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lin_order).setVisibility(View.VISIBLE);
        }
    }

    private void clearCache() {
        // Clearing happens only after the user confirms, and the size label is recomputed
        // afterwards so it shows the size left after clearing.
        new AlertDialog.Builder(mActivity).setTitle("提示").setMessage("是否清除缓存").setPositiveButton("是", (di, i) -> {
            di.dismiss();
            DataCleanManager.clearIntExtCache(mContext);
            ToastUtils.show("清理缓存成功");
            mCacheData.setText(DataCleanManager.getCacheSize(mContext));
        }).setNegativeButton("否", (di, i) -> {
            di.dismiss();
        }).create().show();
    }
}
