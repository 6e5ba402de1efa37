/*
 * Builds each screen's layout in code and runs the subclass hooks in a fixed order. A vertical
 * root holds the title bar hook's views, then a frame with the subclass's layout under a full-size
 * state label. Subclasses override only the empty hooks they need. loadData() is also what a tap
 * on the failure label calls again.
 */
package com.garrario.onegametrade.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The content view sits under a state view: statLoad() shows it as loading, loadFailure() as a
 * failure whose tap loads again, loadSuccess() hides it. The presenter comes from getPersenter()
 * before initView(), then initData() and loadData() run.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {
    public Activity mActivity;
    public Context mContext;
    public P mPersenter;
    private TextView tvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        addTitleBar(root);
        FrameLayout content = new FrameLayout(this);
        // Zero, the default, means no layout, so the frame then holds only the hidden state label.
        if (getContentView() != 0) {
            getLayoutInflater().inflate(getContentView(), content);
        }
        tvState = new TextView(this);
        tvState.setGravity(Gravity.CENTER);
        tvState.setBackgroundColor(Color.WHITE);
        tvState.setVisibility(View.GONE);
        // Added after the inflated layout so it lies on top and covers it, filling the frame (-1
        // is MATCH_PARENT).
        content.addView(tvState, -1, -1);
        root.addView(content, -1, -1);
        setContentView(root);

        // The presenter is set before initView() so the hooks can use it; it stays null when
        // getPersenter() is not overridden.
        mPersenter = getPersenter();
        initView(savedInstanceState);
        initData();
        loadData();
    }

    protected void addTitleBar(LinearLayout root) {
    }

    public P getPersenter() {
        return null;
    }

    public int getContentView() {
        return 0;
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void statLoad() {
        tvState.setText("加载中…");
        // Clears any retry listener left by loadFailure(), so taps while loading start nothing.
        tvState.setOnClickListener(null);
        tvState.setVisibility(View.VISIBLE);
    }

    public void loadSuccess() {
        tvState.setVisibility(View.GONE);
    }

    public void loadFailure() {
        tvState.setText("加载失败，点击重试");
        tvState.setOnClickListener(v -> loadData());
        tvState.setVisibility(View.VISIBLE);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }
}
