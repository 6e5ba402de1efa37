/*
 * Holds the username, password and unid that Gson parses from the usernumget answer; it has
 * getters only.
 */
package com.garrario.onegametrade.game.bean;

/** A claimed game account. */
public class AccountBean {
    private String username;
    private String password;
    private String unid;

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    public String getUnid() {
        return unid;
    }
}
