package com.garrario.onegametrade.base;

import com.garrario.library.utils.ILog;

import java.util.Arrays;

/**
 * Stand-in for the attribution SDK's calls, which is not part of this project: it only keeps and
 * logs what it was told.
 */
public class AttrUtils {
    public static boolean privacyStatus;
    public static boolean started;
    public static String permissionResult;

    public static void setPrivacyStatus() {
        privacyStatus = true;
        ILog.d("AttrUtils", "privacy status given");
    }

    public static void start() {
        started = true;
        ILog.d("AttrUtils", "started");
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionResult = requestCode + Arrays.toString(permissions) + Arrays.toString(grantResults);
        ILog.d("AttrUtils", permissionResult);
    }
}
