/*
 * Fills BasePop with one choice per game, each opening that game's details by cid, and puts "更多"
 * on the confirm button.
 */
package com.garrario.onegametrade.task.pop;

import android.content.Context;

import com.garrario.onegametrade.game.bean.GameFlBean;
import com.garrario.onegametrade.view.pop.BasePop;

import java.util.List;

/**
 * The user has no account yet: games with accounts left, and more of them.
 */
public class SelecteNoAccountPop extends BasePop {
    public interface OnClickListener {
        void onMoreAccount();

        void onToGameDetails(String cid);
    }

    public SelecteNoAccountPop(Context context, List<GameFlBean> list, OnClickListener listener) {
        super(context, "您还没有游戏账号，先领取一个吧", "更多", listener::onMoreAccount);
        for (GameFlBean game : list) {
            // Choices are keyed by name in insertion order, so two games with the same gamename
            // leave one entry, which runs the later game's action.
            addItem(game.getGamename(), () -> listener.onToGameDetails(game.getCid()));
        }
    }
}
