/*
 * Reads strings and colors by resource id through the application instance, so callers need no
 * Context of their own.
 */
package com.garrario.library.utils;

import androidx.core.content.ContextCompat;

import com.garrario.onegametrade.base.BaseApplication;

public class ResCompat {
    public static String getString(int id) {
        return BaseApplication.getInstance().getString(id);
    }

    public static int getColor(int id) {
        return ContextCompat.getColor(BaseApplication.getInstance(), id);
    }
}
