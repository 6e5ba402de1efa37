/*
 * Shows a fixed note on the gift-card claiming rules, with a confirm button and no action.
 */
package com.garrario.onegametrade.game.pop;

import android.content.Context;

import com.garrario.onegametrade.view.pop.BasePop;

public class CardTipPop extends BasePop {
    public CardTipPop(Context context) {
        super(context, "每个礼包每位用户限领一次，领取后请在游戏内兑换。", "确定", null);
    }
}
