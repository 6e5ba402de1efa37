/*
 * Parses a jump from JSON and starts the matching screen from the activity given at construction.
 */
package com.garrario.onegametrade.kefu;

import android.app.Activity;

import com.garrario.onegametrade.game.activity.GameDetailsActivity2;
import com.garrario.onegametrade.main.bean.AppInitBean;
import com.google.gson.Gson;

/**
 * Opens what a jump's fields name: type "1" an H5 page, "2" a game's details.
 */
public class AppJumpAction {
    private final Activity activity;

    public AppJumpAction(Activity activity) {
        this.activity = activity;
    }

    public void jumpAction(String json) {
        AppInitBean.SpList jump = new Gson().fromJson(json, AppInitBean.SpList.class);
        // Comparing from the literal means a null type throws nothing and, like any other unknown
        // type, opens nothing.
        if ("1".equals(jump.getType())) {
            H5Activity.ToActivity(activity, jump.getUrl(), jump.getTitle());
        } else if ("2".equals(jump.getType())) {
            // Opens the details by cid alone.
            GameDetailsActivity2.toActivityForCid(activity, jump.getCid());
        }
    }
}
