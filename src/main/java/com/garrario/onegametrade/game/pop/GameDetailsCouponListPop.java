/*
 * Lists coupons as items under a coupon heading, passing BasePop no button text or action.
 */
package com.garrario.onegametrade.game.pop;

import android.content.Context;

import com.garrario.onegametrade.game.bean.PlatCouponBean;
import com.garrario.onegametrade.view.pop.BasePop;

import java.util.List;

/**
 * The game's platform coupons; choosing one goes on to the account picker.
 */
public class GameDetailsCouponListPop extends BasePop {
    public interface OnSelecteAccountListener {
        void showSelecteAccount(String cid);
    }

    public GameDetailsCouponListPop(Context context, List<PlatCouponBean> list, OnSelecteAccountListener listener) {
        super(context, "优惠券", null, null);
        // Each item reports its own coupon's id; an empty list adds no items, and the list must
        // not be null.
        for (PlatCouponBean coupon : list) {
            addItem(coupon.getName(), () -> listener.showSelecteAccount(coupon.getId()));
        }
    }
}
