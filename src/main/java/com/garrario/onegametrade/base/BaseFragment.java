/*
 * Gives fragments one start-up path. The layout from setContentView() is inflated in
 * onCreateView(). Once the view exists, the presenter is fetched, then initView() and loadData()
 * run in that order.
 */
package com.garrario.onegametrade.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * The presenter comes from getPersenter() before initView(), then loadData() runs.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {
    public Activity mActivity;
    public Context mContext;
    public P mPersenter;
    private View rootView;

    protected abstract int setContentView();

    protected abstract void initView();

    public abstract P getPersenter();

    protected void loadData() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        mContext = getContext();
        // Passing false leaves attaching to the fragment manager; the root is kept for
        // findViewById() below.
        rootView = inflater.inflate(setContentView(), container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Runs after onCreateView() has returned, so findViewById() already finds views of the
        // inflated layout.
        mPersenter = getPersenter();
        initView();
        loadData();
    }

    /**
     * Searches only this fragment's own layout; calling it before onCreateView() fails because
     * rootView is still null.
     */
    public <T extends View> T findViewById(int id) {
        return rootView.findViewById(id);
    }

    public int getColor(int id) {
        return ContextCompat.getColor(mContext, id);
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(mContext, cls));
    }
}
