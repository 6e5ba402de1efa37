/*
 * Shows the names of received coupons in one message with a confirm button.
 */
package com.garrario.onegametrade.home.coupon;

import android.content.Context;

import com.garrario.onegametrade.me.bean.CouponBean;
import com.garrario.onegametrade.view.pop.BasePop;

import java.util.List;

public class CouponReceivedPop extends BasePop {
    public CouponReceivedPop(Context context, List<CouponBean> list) {
        super(context, "获得优惠券：" + names(list), "确定", null);
    }

    /**
     * Puts a newline before each name: coupons A and B give "\nA\nB", so each name starts on a new
     * line under the prefix; an empty list leaves only the prefix.
     */
    private static String names(List<CouponBean> list) {
        StringBuilder names = new StringBuilder();
        for (CouponBean coupon : list) {
            names.append('\n').append(coupon.getName());
        }
        return names.toString();
    }
}
