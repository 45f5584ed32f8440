/*
 * Adds nothing to AppCompatTextView; it has only the two-argument constructor that layout
 * inflation calls.
 */
package com.solviza.fingercricket.customwidget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class CNTextView extends AppCompatTextView {

    public CNTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
