package com.garrario.onegametrade.base;

import android.app.Application;

import com.garrario.library.utils.ILog;

/**
 * Stand-in for the attribution SDK's start-up, which is not part of this project: it only keeps
 * and logs that it was initialised, and marks the app's SDK as initialised.
 */
public class AppSdk {
    public static int initCount;

    public static void init(Application application) {
        initCount++;
        BaseApplication.isInitSdk = true;
        ILog.d("AppSdk", "init");
    }
}
