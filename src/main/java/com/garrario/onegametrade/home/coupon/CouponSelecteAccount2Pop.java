/*
 * Lists the user's accounts as items labelled with game name and username, passing BasePop no main
 * button.
 */
package com.garrario.onegametrade.home.coupon;

import android.content.Context;

import com.garrario.onegametrade.me.bean.MyUsernumBean;
import com.garrario.onegametrade.view.pop.BasePop;

import java.util.List;

/**
 * Picks one of the user's accounts.
 */
public class CouponSelecteAccount2Pop extends BasePop {
    public interface OnConfirmListener {
        void onConfirm(String uid);
    }

    public CouponSelecteAccount2Pop(Context context, List<MyUsernumBean> list, OnConfirmListener listener) {
        super(context, "选择账号", null, null);
        for (MyUsernumBean account : list) {
            // The item hands the account's id to onConfirm() as the uid, and each lambda captures
            // its own account.
            addItem(account.getGamename() + "：" + account.getUsername(), () -> listener.onConfirm(account.getId()));
        }
    }
}
