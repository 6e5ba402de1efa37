/*
 * Maps each game-detail request to a backend path, its form fields and the Java type of its data.
 * Every request goes through BasePresenter.post(), so its answer reaches the activity's single
 * observer.
 */
package com.garrario.onegametrade.game.presenter;

import android.app.Activity;

import com.garrario.onegametrade.base.BasePresenter;
import com.garrario.onegametrade.game.bean.AccountBean;
import com.garrario.onegametrade.game.bean.CardgetBean;
import com.garrario.onegametrade.game.bean.GameDetailsBean;
import com.garrario.onegametrade.game.bean.GameFlBean;
import com.garrario.onegametrade.game.bean.PlatCouponBean;
import com.garrario.onegametrade.me.bean.CouponBean;
import com.garrario.onegametrade.me.bean.MyUsernumBean;

/**
 * Each request answers under its own num; myUsernum, myUsernum2 and myUsernum3 ask the same list
 * for the coupon, get-all and gift-card flows.
 */
public class GameDetailsPresenter extends BasePresenter {
    public GameDetailsPresenter(Activity activity) {
        super(activity);
    }

    /**
     * Fields go as name-value pairs, and encode() sends a null value as an empty string.
     */
    public void gameinfo(String unid, String cid, String scid) {
        post(1, "game/info", GameDetailsBean.class, "unid", unid, "cid", cid, "scid", scid);
    }

    public void getCard(String cardid, String uid, String cid) {
        post(2, "game/card", CardgetBean.class, "cardid", cardid, "uid", uid, "cid", cid);
    }

    public void usernumget(String unid, String cid) {
        post(3, "game/usernumget", AccountBean.class, "unid", unid, "cid", cid);
    }

    public void getPlatCouponCard(String unid) {
        // listOf() builds List<CouponBean> so that Gson parses data as a list of beans rather than
        // of maps.
        post(4, "game/coupon_draw", listOf(CouponBean.class), "unid", unid);
    }

    public void getPlatCouponList(String cid) {
        post(5, "game/coupons", listOf(PlatCouponBean.class), "cid", cid);
    }

    /**
     * No fields beyond tgid and token, which post() adds itself, the token only when logged in.
     */
    public void myUsernum() {
        post(6, "user/accounts", listOf(MyUsernumBean.class));
    }

    /**
     * A null type makes post() parse data as Object, giving Gson's default maps and lists.
     */
    public void getPlatCoupon(String id, String uid) {
        post(7, "game/coupon_get", null, "id", id, "uid", uid);
    }

    public void indexMore2() {
        post(8, "game/more", listOf(GameFlBean.class));
    }

    public void getcardyj(String uid, String cid) {
        post(9, "game/cards_all", null, "uid", uid, "cid", cid);
    }

    public void myUsernum2() {
        post(10, "user/accounts", listOf(MyUsernumBean.class));
    }

    public void myUsernum3() {
        post(11, "user/accounts", listOf(MyUsernumBean.class));
    }
}
