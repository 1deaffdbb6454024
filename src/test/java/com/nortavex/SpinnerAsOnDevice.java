/*
 * Shadows AbsSpinner so that only setSelection(int) changes, while everything else keeps
 * ShadowAbsSpinner's behaviour.
 */
package com.nortavex;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's spinner reports every setSelection(int) to the item-selected listener at once, even for
 * the position already selected, which a device does not: the walkdown form's attendee spinner resets
 * itself to its header row from that listener, and would call itself without end. This shadow selects
 * the way the platform does and leaves the listener to the platform's own notification.
 */
@Implements(AbsSpinner.class)
public class SpinnerAsOnDevice extends ShadowAbsSpinner {

    /**
     * Robolectric sets this to the spinner this shadow belongs to.
     */
    @RealObject
    private AbsSpinner spinner;

    @Implementation
    @Override
    protected void setSelection(int position) {
        // Goes through the @Direct reflector so the framework's body runs; calling
        // spinner.setSelection here would land back in this shadow.
        reflector(Platform.class, spinner).setSelection(position);
    }

    @ForType(AbsSpinner.class)
    interface Platform {
        @Direct
        void setSelection(int position);
    }
}
