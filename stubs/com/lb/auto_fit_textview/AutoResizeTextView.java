/*
 * Stands for com.lb.auto_fit_textview.AutoResizeTextView (the AutoFitTextView library by
 * AndroidDeveloperLB), which no registry serves: here a plain TextView that keeps its text size.
 */
package com.lb.auto_fit_textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AutoResizeTextView extends TextView {

    public AutoResizeTextView(Context context) {
        super(context);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
