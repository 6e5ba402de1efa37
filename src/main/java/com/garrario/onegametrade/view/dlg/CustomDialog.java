package com.garrario.onegametrade.view.dlg;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * A dialog of the given view, at the given size and gravity.
 */
public class CustomDialog extends Dialog {
    public CustomDialog(Activity activity, View view, int width, int height, int gravity) {
        super(activity);
        setContentView(view);
        getWindow().setLayout(width, height);
        getWindow().setGravity(gravity);
    }
}
