package com.garrario.onegametrade.me.bean;

/** A coupon the user holds. */
public class CouponBean {
    private String name;

    public String getName() {
        return name;
    }
}
