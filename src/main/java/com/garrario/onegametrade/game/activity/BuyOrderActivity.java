/*
 * Carries a game to a titled screen as JSON and names it in the title.
 */
package com.garrario.onegametrade.game.activity;

import android.content.Context;
import android.content.Intent;

import com.garrario.onegametrade.base.BasePresenter;
import com.garrario.onegametrade.base.BaseTitleActivity;
import com.garrario.onegametrade.game.bean.GameDetailsBean;
import com.google.gson.Gson;

/**
 * The order screen of a game for sale; payment is not part of this project.
 */
public class BuyOrderActivity extends BaseTitleActivity<BasePresenter> {
    /**
     * The bean travels as a Gson JSON string under "game", so every field the screen reads must
     * survive serialization.
     */
    public static void toActivity(Context context, GameDetailsBean bean) {
        context.startActivity(new Intent(context, BuyOrderActivity.class).putExtra("game", new Gson().toJson(bean)));
    }

    @Override
    public String getTitleName() {
        // Parses the bean again from the extra, so the screen needs the "game" extra that
        // toActivity() adds; a game named X gives the title "购买：X".
        return "购买：" + new Gson().fromJson(getIntent().getStringExtra("game"), GameDetailsBean.class).getGameinfo().getGamename();
    }
}
