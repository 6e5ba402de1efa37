package com.garrario.onegametrade.base;

public class AppConfig {
    /** When the application started, for the splash's start-up time. */
    public static long TIME_STAMP;
    /** From the app settings. */
    public static String status;
    public static String dakaitanchuang;
}
