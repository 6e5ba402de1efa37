/*
 * Holds the user/login answer, which MMkvUtils keeps under "userInfo"; its presence there alone
 * counts as logged in.
 */
package com.garrario.onegametrade.me.bean;

public class UserInfo {
    private String username;
    private String token;
    private String tgid;

    public String getUsername() {
        return username;
    }

    public String getToken() {
        return token;
    }

    public String getTgid() {
        return tgid;
    }
}
