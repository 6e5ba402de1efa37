/*
 * Holds the user/center answer that MePresenter asks for. MMkvUtils caches it as JSON under
 * "userCenter", and all four values stay strings as sent.
 */
package com.garrario.onegametrade.me.bean;

public class UserCenter {
    private String mobile;
    private String pingtaibi;
    private String integral;
    private String couponcount;

    public String getMobile() {
        return mobile;
    }

    public String getPingtaibi() {
        return pingtaibi;
    }

    public String getIntegral() {
        return integral;
    }

    public String getCouponcount() {
        return couponcount;
    }
}
