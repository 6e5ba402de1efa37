/*
 * Builds the message from mode alone: 2 gives the sold-out line, and any other value lists game,
 * username and password on three lines.
 */
package com.garrario.onegametrade.game.pop;

import android.content.Context;

import com.garrario.onegametrade.view.pop.BasePop;

/**
 * Mode 1 shows the account received; mode 2 says that none is left.
 */
public class UserNumgetPop extends BasePop {
    public interface OnConfirmListener {
        void onConfirm();

        void onTofl();
    }

    public UserNumgetPop(Context context, int mode, String gamename, String username, String password, boolean fu, boolean typeFour, OnConfirmListener listener) {
        // A null listener passes a null action instead of failing on the method reference.
        super(context, mode == 2 ? gamename + "的账号已领完" : "游戏：" + gamename + "\n账号：" + username + "\n密码：" + password,
                "确定", listener == null ? null : listener::onConfirm);
    }
}
