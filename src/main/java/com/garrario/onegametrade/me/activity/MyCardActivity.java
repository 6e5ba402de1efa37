/*
 * A titled screen on the base presenter with no logic of its own; toActivity opens it from any
 * Context and passes nothing.
 */
package com.garrario.onegametrade.me.activity;

import android.content.Context;
import android.content.Intent;

import com.garrario.onegametrade.base.BasePresenter;
import com.garrario.onegametrade.base.BaseTitleActivity;

public class MyCardActivity extends BaseTitleActivity<BasePresenter> {
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, MyCardActivity.class));
    }
}
