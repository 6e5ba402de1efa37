package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.CenterPopupView;

/**
 * Stand-in for XPopup, which no registry serves: Builder(context).asCustom(popup) hands the popup
 * back for its show().
 */
public class XPopup {
    public static class Builder {
        public Builder(Context context) {
        }

        public CenterPopupView asCustom(CenterPopupView popup) {
            return popup;
        }
    }
}
