package com.garrario.onegametrade.game.bean;

/** A gift-card code handed to the user. */
public class CardgetBean {
    private String card;

    public String getCard() {
        return card;
    }
}
