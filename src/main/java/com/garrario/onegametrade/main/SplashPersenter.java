/*
 * Wraps the splash screen's server calls. post tags each answer with its first argument, so a
 * single observer can tell results 1 to 4 apart.
 */
package com.garrario.onegametrade.main;

import android.app.Activity;

import com.garrario.onegametrade.base.BasePresenter;
import com.garrario.onegametrade.game.bean.GenerBean;
import com.garrario.onegametrade.http.BaseResult;
import com.garrario.onegametrade.main.bean.AppInitBean;
import com.garrario.onegametrade.main.bean.InitBean;

public class SplashPersenter extends BasePresenter {
    public SplashPersenter(Activity activity) {
        super(activity);
    }

    /** Result 1. */
    public void marketInit() {
        post(1, "app/market_init", InitBean.class);
    }

    /** Result 3 (the settings) and result 2 (the genres). */
    public void appInit() {
        post(3, "app/init", AppInitBean.class);
        post(2, "app/geners", listOf(GenerBean.class));
    }

    /** Result 4: the main screen may open. */
    public void toMain() {
        // Builds a result locally with no request behind it, so the observer reaches result 4
        // without waiting on the network.
        BaseResult result = new BaseResult();
        result.setNum(4);
        deliver(result);
    }
}
