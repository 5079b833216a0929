package com.renlerel.secure;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Row of four dots for a PIN being typed: a dot is filled for each digit entered. Holds the
 * digits; the caller feeds them with input and delete.
 */
public class PinPFCodeView extends LinearLayout {
    public static final int CODE_LENGTH = 4;
    public final StringBuilder mCode = new StringBuilder();
    public final View[] mDots = new View[CODE_LENGTH];

    public PinPFCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = dp(14), margin = dp(8);
        for (int i = 0; i < CODE_LENGTH; i++) {
            mDots[i] = new View(context);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(mDots[i], params);
        }
        refresh();
    }

    /**
     * Appends digit while fewer than four are entered; returns the new length.
     */
    public int input(String digit) {
        if (mCode.length() < CODE_LENGTH) {
            mCode.append(digit);
            refresh();
        }
        return mCode.length();
    }

    /**
     * Removes the last digit, if any; returns the new length.
     */
    public int delete() {
        if (mCode.length() > 0) {
            mCode.deleteCharAt(mCode.length() - 1);
            refresh();
        }
        return mCode.length();
    }

    public void clearCode() {
        mCode.setLength(0);
        refresh();
    }

    public String getCode() {
        return mCode.toString();
    }

    private void refresh() {
        for (int i = 0; i < CODE_LENGTH; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setStroke(dp(1), Color.DKGRAY);
            dot.setColor(i < mCode.length() ? Color.DKGRAY : Color.TRANSPARENT);
            mDots[i].setBackground(dot);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
