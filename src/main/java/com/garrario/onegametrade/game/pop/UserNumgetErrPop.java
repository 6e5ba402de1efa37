/*
 * Tells the user their integral is too low and gives the button the listener's onConfirm(); the
 * listener must not be null.
 */
package com.garrario.onegametrade.game.pop;

import android.content.Context;

import com.garrario.onegametrade.view.pop.BasePop;

public class UserNumgetErrPop extends BasePop {
    public interface OnConfirmListener {
        void onConfirm();
    }

    public UserNumgetErrPop(Context context, OnConfirmListener listener) {
        super(context, "积分不足，去赚取积分吧", "去赚积分", listener::onConfirm);
    }
}
