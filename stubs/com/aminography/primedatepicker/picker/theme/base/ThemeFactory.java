package com.aminography.primedatepicker.picker.theme.base;

/**
 * Stand-in for PrimeDatePicker's ThemeFactory (the library is not served): the picker's look; the app only
 * gives the path of a font in its assets, which is kept.
 */
public abstract class ThemeFactory {

    public String getTypefacePath() {
        return null;
    }
}
