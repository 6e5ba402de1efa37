package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's centred popup: show() inflates getImplLayoutId() into the view, runs
 * onCreate() and shows the view in a Dialog; dismiss() closes it.
 */
public abstract class CenterPopupView extends FrameLayout {
    private Dialog dialog;

    public CenterPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    public CenterPopupView show() {
        inflate(getContext(), getImplLayoutId(), this);
        dialog = new Dialog(getContext());
        dialog.setContentView(this);
        onCreate();
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
