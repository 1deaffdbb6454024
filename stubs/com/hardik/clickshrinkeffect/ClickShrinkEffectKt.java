package com.hardik.clickshrinkeffect;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the ClickShrinkEffect library (not served): a view shrinks a little while it is pressed and
 * springs back when released; its clicks are handled as before.
 */
public final class ClickShrinkEffectKt {

    private ClickShrinkEffectKt() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void applyClickShrink(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    v.animate().scaleX(0.95f).scaleY(0.95f).setDuration(100).start();
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    v.animate().scaleX(1f).scaleY(1f).setDuration(100).start();
                }
                return false;
            }
        });
    }
}
