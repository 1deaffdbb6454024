/*
 * Both roles must be wired to the same EditText, through setFilters and setOnFocusChangeListener;
 * the filter alone enforces only the upper bound.
 */
package com.nortavex;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

/**
 * Keeps a number field within min..max: typing that would go past max is refused, and a value
 * under min (which can still grow while being typed) is cleared when the field loses focus.
 */
public class InputFilterRange implements InputFilter, View.OnFocusChangeListener {
    private final int min;
    private final int max;

    public InputFilterRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the text as it would be after the edit. For example, with dest "12", "5" typed at
        // the end and max 100, the input is "125", which parses to more than 100, so the edit is
        // refused.
        String input = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        // Deleting everything is allowed, so the field can be emptied.
        if (input.isEmpty()) {
            return null;
        }
        try {
            if (Integer.parseInt(input) <= max) {
                return null;
            }
        } catch (NumberFormatException e) {
            // not a number: refused below
        }
        // Returning "" drops the inserted characters. A lone "-", a non-digit, or a number too
        // large for an int fails to parse and is refused too.
        return "";
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            EditText editText = (EditText) view;
            String text = editText.getText().toString();
            try {
                // For example, with min 10, text "5" is cleared when focus leaves; empty text is
                // left as it is.
                if (!text.isEmpty() && Integer.parseInt(text) < min) {
                    editText.setText("");
                }
            } catch (NumberFormatException e) {
                // Text that is not a valid int, such as one set directly without the filter, is
                // cleared.
                editText.setText("");
            }
        }
    }
}
