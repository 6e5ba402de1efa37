/*
 * Builds the game details screen as text rows in a vertical layout and routes each tappable row to
 * one OnClickListener method. setView() must run first, since it stores the bean that getData()
 * and getGamename() read. For a game with a video, the returned OnLifecycleListener lets the
 * screen pause or stop it.
 */
package com.garrario.onegametrade.game.help;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.garrario.onegametrade.game.bean.GameDetailsBean;

/**
 * Fills the details screen from the bean: name, details, the video when there is one, the gift
 * cards and the entries whose taps go to the OnClickListener.
 */
public class GameDetailsHelp2 {
    private GameDetailsBean data;

    public interface OnClickListener {
        void getCard(String cardTime, String cardId);

        void getAllCard();

        void showCardTip();

        void showCardInfo(String msg);

        void getPlatCouponList();
    }

    /** Follows the screen's lifecycle for the video. */
    public interface OnLifecycleListener {
        void onPause();

        void onDestroy();

        void onBackPressed();
    }

    public GameDetailsBean getData() {
        return data;
    }

    /**
     * Fails if called before setView() has stored a bean.
     */
    public String getGamename() {
        return data.getGameinfo().getGamename();
    }

    /** Returns null when the game has no video. */
    public OnLifecycleListener setView(LinearLayout layout, Activity activity, GameDetailsBean bean, OnClickListener listener) {
        data = bean;
        GameDetailsBean.Gameinfo info = bean.getGameinfo();
        add(layout, info.getGamename(), null);
        add(layout, info.getDetails(), null);
        // Each card adds three rows: its name with time, a claim row and a details row.
        if (bean.getCard() != null) {
            for (GameDetailsBean.Card card : bean.getCard()) {
                add(layout, card.getName() + "  " + card.getTime(), null);
                // The lambda captures this loop's card, so each row reports its own time and id.
                add(layout, "领取", v -> listener.getCard(card.getTime(), card.getId()));
                add(layout, "礼包详情", v -> listener.showCardInfo(card.getInfo()));
            }
        }
        // These three rows are added whether or not there are cards.
        add(layout, "一键领取", v -> listener.getAllCard());
        add(layout, "领取说明", v -> listener.showCardTip());
        add(layout, "优惠券", v -> listener.getPlatCouponList());
        if (TextUtils.isEmpty(info.getVideo())) {
            return null;
        }
        VideoView video = new VideoView(activity);
        video.setVideoPath(info.getVideo());
        // Index 1 puts the video right after the name row, above the details; it spans the full
        // width and is 600 pixels high.
        layout.addView(video, 1, new LinearLayout.LayoutParams(-1, 600));
        video.start();
        // The returned object is the only handle on the video, so the screen must keep it to pause
        // or stop playback.
        return new OnLifecycleListener() {
            @Override
            public void onPause() {
                video.pause();
            }

            @Override
            public void onDestroy() {
                video.stopPlayback();
            }

            @Override
            public void onBackPressed() {
                video.stopPlayback();
            }
        };
    }

    private void add(LinearLayout layout, String text, View.OnClickListener onClick) {
        TextView view = new TextView(layout.getContext());
        view.setText(text);
        view.setPadding(0, 24, 0, 24);
        view.setOnClickListener(onClick);
        layout.addView(view);
    }
}
