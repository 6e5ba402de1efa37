package com.garrario.onegametrade.view.pop;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;

import com.garrario.onegametrade.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * The pops' one plain layout: a text, a list of choices, a cancel button and a confirm button (none
 * when confirm is null). Confirm closes the pop and runs onConfirm, when there is one.
 */
public class BasePop extends CenterPopupView {
    private final String text;
    private final String confirm;
    private final Runnable onConfirm;
    private final Map<String, Runnable> items = new LinkedHashMap<>();

    public BasePop(Context context, String text, String confirm, Runnable onConfirm) {
        super(context);
        this.text = text;
        this.confirm = confirm;
        this.onConfirm = onConfirm;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_common;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_content)).setText(text);
        TextView btnConfirm = findViewById(R.id.btn_confirm);
        btnConfirm.setText(confirm);
        btnConfirm.setVisibility(confirm == null ? GONE : VISIBLE);
        btnConfirm.setOnClickListener(v -> {
            dismiss();
            if (onConfirm != null) {
                onConfirm.run();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        for (Map.Entry<String, Runnable> entry : items.entrySet()) {
            TextView item = new TextView(getContext());
            item.setText(entry.getKey());
            item.setPadding(0, 24, 0, 24);
            item.setOnClickListener(v -> {
                dismiss();
                entry.getValue().run();
            });
            ((LinearLayout) findViewById(R.id.lin_list)).addView(item);
        }
    }

    /** A choice in the list: closes the pop and runs action. */
    protected void addItem(String name, Runnable action) {
        items.put(name, action);
    }
}
