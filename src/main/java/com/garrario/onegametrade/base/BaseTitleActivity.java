/*
 * Adds a row above the screen's content holding a back label, which acts like the system back key,
 * and the title text.
 */
package com.garrario.onegametrade.base;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen under a title bar: a back button and getTitleName(), by default the activity's label.
 */
public abstract class BaseTitleActivity<P extends BasePresenter> extends BaseActivity<P> {

    public String getTitleName() {
        return getTitle().toString();
    }

    @Override
    protected void addTitleBar(LinearLayout root) {
        LinearLayout bar = new LinearLayout(this);
        TextView back = new TextView(this);
        back.setText("返回");
        back.setPadding(36, 36, 36, 36);
        back.setOnClickListener(v -> onBackPressed());
        TextView title = new TextView(this);
        // Read during BaseActivity.onCreate(), before initView(), so an override may use only what
        // is ready then, such as the intent.
        title.setText(getTitleName());
        title.setPadding(36, 36, 36, 36);
        bar.addView(back);
        bar.addView(title);
        root.addView(bar);
    }
}
