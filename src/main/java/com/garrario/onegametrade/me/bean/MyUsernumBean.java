package com.garrario.onegametrade.me.bean;

/** A game account the user has claimed. */
public class MyUsernumBean {
    private String id;
    private String username;
    private String gamename;

    public String getId() {
        return id;
    }

    public String getUsername() {
        return username;
    }

    public String getGamename() {
        return gamename;
    }
}
