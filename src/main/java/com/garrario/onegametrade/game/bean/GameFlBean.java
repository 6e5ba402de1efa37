package com.garrario.onegametrade.game.bean;

/** A game with free accounts left. */
public class GameFlBean {
    private String cid;
    private String gamename;

    public String getCid() {
        return cid;
    }

    public String getGamename() {
        return gamename;
    }
}
