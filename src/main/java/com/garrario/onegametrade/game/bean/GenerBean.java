package com.garrario.onegametrade.game.bean;

/** A game genre. */
public class GenerBean {
    private String id;
    private String name;
}
