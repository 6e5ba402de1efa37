package com.garrario.library.base;

/**
 * The promotion id (tgid) that every request carries: the logged-in user's.
 */
public class IdUtils {
    private static String tgid = "";

    public static String getTgid() {
        return tgid;
    }

    public static void setTgid(String tgid) {
        IdUtils.tgid = tgid;
    }
}
