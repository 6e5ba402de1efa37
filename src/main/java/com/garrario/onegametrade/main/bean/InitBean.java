/*
 * Holds the app/market_init answer, SplashPersenter's result 1; Gson fills the three strings by
 * name and leaves missing ones null.
 */
package com.garrario.onegametrade.main.bean;

public class InitBean {
    private String status;
    private String type;
    private String oldtgid;

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getOldtgid() {
        return oldtgid;
    }
}
