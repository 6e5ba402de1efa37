package com.garrario.onegametrade.base;

import android.app.Application;

import com.garrario.onegametrade.utils.MMkvUtils;
import com.tencent.mmkv.MMKV;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    public static boolean isInitSdk;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppConfig.TIME_STAMP = System.currentTimeMillis();
        MMKV.initialize(this);
        // The SDK starts at once when the agreement was accepted on an earlier launch.
        if (MMkvUtils.decodeBool("isAgreeAgreement")) {
            AppSdk.init(this);
        }
    }
}
