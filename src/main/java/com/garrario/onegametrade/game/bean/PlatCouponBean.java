package com.garrario.onegametrade.game.bean;

/** A platform coupon of a game. */
public class PlatCouponBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
