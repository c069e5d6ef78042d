// Stand-in for com.sasank.roundedhorizontalprogress.RoundedHorizontalProgressBar, the rounded progress bar of a
// library not served here: a plain ProgressBar, used in layouts with style ?android:attr/progressBarStyleHorizontal.
package com.sasank.roundedhorizontalprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class RoundedHorizontalProgressBar extends ProgressBar {
    public RoundedHorizontalProgressBar(Context context) {
        super(context);
    }

    public RoundedHorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
