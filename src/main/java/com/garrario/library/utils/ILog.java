/*
 * Sends debug messages to Android's Log under the given tag.
 */
package com.garrario.library.utils;

import android.util.Log;

public class ILog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
