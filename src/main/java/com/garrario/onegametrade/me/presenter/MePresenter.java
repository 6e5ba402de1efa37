package com.garrario.onegametrade.me.presenter;

import android.app.Activity;

import com.garrario.onegametrade.base.BasePresenter;
import com.garrario.onegametrade.me.bean.UserCenter;

public class MePresenter extends BasePresenter {
    public MePresenter(Activity activity) {
        super(activity);
    }

    /** The logged-in user's centre: phone, wallet, integral and coupon count. */
    public void userCenter() {
        post(1, "user/center", UserCenter.class);
    }
}
