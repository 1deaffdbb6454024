/*
 * Only the two-argument constructor is provided, the one used when the view is inflated from XML.
 */
package com;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A spinner for choosing several entries (the RFI form declares one).
 */
public class multispinner extends AppCompatSpinner {

    public multispinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
