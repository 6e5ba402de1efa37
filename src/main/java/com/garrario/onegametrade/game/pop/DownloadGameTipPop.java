/*
 * Shows a download tip and gives its customer-service button the listener's onKefu(); the listener
 * must not be null.
 */
package com.garrario.onegametrade.game.pop;

import android.content.Context;

import com.garrario.onegametrade.view.pop.BasePop;

public class DownloadGameTipPop extends BasePop {
    public interface OnToKefuListener {
        void onKefu();
    }

    public DownloadGameTipPop(Context context, String tip, OnToKefuListener listener) {
        super(context, tip, "联系客服", listener::onKefu);
    }
}
