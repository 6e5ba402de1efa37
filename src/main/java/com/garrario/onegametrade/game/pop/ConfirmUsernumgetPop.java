/*
 * Asks the user to confirm spending the given integral on a claim and passes onConfirm() to
 * BasePop as the button's action. The listener must not be null, because the method reference is
 * taken at once.
 */
package com.garrario.onegametrade.game.pop;

import android.content.Context;

import com.garrario.onegametrade.view.pop.BasePop;

public class ConfirmUsernumgetPop extends BasePop {
    public interface OnConfirmListener {
        void onConfirm();
    }

    public ConfirmUsernumgetPop(Context context, String integral, OnConfirmListener listener) {
        super(context, "领取将消耗" + integral + "积分，确定领取？", "确定", listener::onConfirm);
    }
}
