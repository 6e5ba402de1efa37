/*
 * A titled screen with no content of its own; toActivity() starts it from any Context with a plain
 * intent.
 */
package com.garrario.onegametrade.coupon;

import android.content.Context;
import android.content.Intent;

import com.garrario.onegametrade.base.BasePresenter;
import com.garrario.onegametrade.base.BaseTitleActivity;

public class CouponCenterActivity extends BaseTitleActivity<BasePresenter> {
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, CouponCenterActivity.class));
    }
}
