/*
 * Shows a short toast with the application as context, so any screen can call it.
 */
package com.garrario.library.utils;

import android.widget.Toast;

import com.garrario.onegametrade.base.BaseApplication;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(BaseApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }
}
