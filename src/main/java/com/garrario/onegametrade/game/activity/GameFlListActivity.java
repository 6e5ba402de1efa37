/*
 * A titled screen without its own layout or presenter, opened through toActivity() from any
 * Context.
 */
package com.garrario.onegametrade.game.activity;

import android.content.Context;
import android.content.Intent;

import com.garrario.onegametrade.base.BasePresenter;
import com.garrario.onegametrade.base.BaseTitleActivity;

public class GameFlListActivity extends BaseTitleActivity<BasePresenter> {
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, GameFlListActivity.class));
    }
}
