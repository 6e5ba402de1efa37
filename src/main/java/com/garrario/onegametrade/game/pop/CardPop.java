/*
 * Shows a claimed gift code and its validity period on two lines, with a plain confirm button.
 */
package com.garrario.onegametrade.game.pop;

import android.content.Context;

import com.garrario.onegametrade.view.pop.BasePop;

public class CardPop extends BasePop {
    public CardPop(Context context, String time, String card) {
        super(context, "礼包码：" + card + "\n有效期：" + time, "确定", null);
    }
}
