/*
 * A titled screen on the base presenter, opened with an int extra "index"; the me tab's four order
 * entries pass values 0 to 3.
 */
package com.garrario.onegametrade.me.activity;

import android.app.Activity;
import android.content.Intent;

import com.garrario.onegametrade.base.BasePresenter;
import com.garrario.onegametrade.base.BaseTitleActivity;

public class MyOrderActivity extends BaseTitleActivity<BasePresenter> {
    /** index: the order list to show. */
    public static void toActivity(Activity activity, int index) {
        activity.startActivity(new Intent(activity, MyOrderActivity.class).putExtra("index", index));
    }
}
