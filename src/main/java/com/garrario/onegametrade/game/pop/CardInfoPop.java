/*
 * Shows a gift card's info text with a single confirm button and no action.
 */
package com.garrario.onegametrade.game.pop;

import android.content.Context;

import com.garrario.onegametrade.view.pop.BasePop;

public class CardInfoPop extends BasePop {
    public CardInfoPop(Context context, String msg) {
        super(context, msg, "确定", null);
    }
}
