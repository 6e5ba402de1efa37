package com.garrario.library.utils;

/**
 * The backend's address, one setting pointing at this machine (the stub server in stubs/), and
 * the H5 pages that hang off it.
 */
public class H5Url {
    public static final String HOST = "http://127.0.0.1:8765/";
    public static final String APP_REGISTRATION_PROTOCOL = HOST + "h5/registration";
    public static final String APP_PRIVACY_PROTOCOL = HOST + "h5/privacy";
    public static final String kefu = HOST + "h5/kefu";
    public static final String about = HOST + "h5/about";
    public static final String share = HOST + "h5/share";
}
