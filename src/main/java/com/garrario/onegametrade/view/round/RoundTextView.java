/*
 * Builds a new GradientDrawable on each colour call and gives it a fixed corner radius before
 * setting it as the background.
 */
package com.garrario.onegametrade.view.round;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view on a rounded background: one colour, or a left-to-right gradient.
 */
public class RoundTextView extends AppCompatTextView {
    /**
     * Only the attribute-set constructor exists, so the view is built by layout inflation or with
     * explicit attrs.
     */
    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroungColor(int color) {
        setRound(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{color, color}));
    }

    public void setGraColor(int startColor, int endColor) {
        setRound(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor}));
    }

    private void setRound(GradientDrawable drawable) {
        // The radius is 20 scaled by screen density, so at density 2.0 it is 40 pixels.
        drawable.setCornerRadius(getResources().getDisplayMetrics().density * 20);
        setBackground(drawable);
    }
}
