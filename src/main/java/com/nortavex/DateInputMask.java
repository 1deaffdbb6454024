/*
 * Attached by its own constructor, the watcher rebuilds the field's text from its digits after
 * every change and writes it back only when the result differs.
 */
package com.nortavex;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Masks a typed date as DD/MM/YYYY: it keeps the digits the user types (at most eight) and puts the
 * slashes in after the day and the month, so "05012021" reads "05/01/2021".
 */
public class DateInputMask implements TextWatcher {

    private final EditText input;
    private boolean editing = false;

    public DateInputMask(EditText input) {
        this.input = input;
        this.input.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Writing the masked text back fires afterTextChanged again; this flag makes that nested
        // call return at once.
        if (editing) return;
        String digits = s.toString().replaceAll("[^0-9]", "");
        if (digits.length() > 8) digits = digits.substring(0, 8);
        StringBuilder masked = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 2 || i == 4) masked.append('/');
            masked.append(digits.charAt(i));
        }
        // Deleting a slash also comes back here: "05/" has digits "05", masks to "05" and is
        // replaced, so a slash only shows once a digit follows it.
        if (!masked.toString().equals(s.toString())) {
            editing = true;
            s.replace(0, s.length(), masked);
            editing = false;
            // After a rewrite the cursor always moves to the end, even if the edit was made in the
            // middle.
            input.setSelection(s.length());
        }
    }
}
