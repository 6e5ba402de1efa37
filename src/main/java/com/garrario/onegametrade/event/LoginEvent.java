package com.garrario.onegametrade.event;

/**
 * Posted on the bus under "login" when the user's state changes.
 */
public class LoginEvent {
    public static final int LOGIN = 1;
    public final int type;
    public final boolean isLogin;

    public LoginEvent(int type, boolean isLogin) {
        this.type = type;
        this.isLogin = isLogin;
    }
}
