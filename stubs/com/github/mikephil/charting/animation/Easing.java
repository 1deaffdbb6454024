package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart's easing curves (not served by the registry). The stand-in charts show
 * their data at once, so a curve is only named.
 */
public enum Easing {
    /**
     * Only this one curve exists here, whereas MPAndroidChart offers many easing curves.
     */
    EaseInOutQuad
}
