package com.aminography.primedatepicker.picker.theme;

import com.aminography.primedatepicker.picker.theme.base.ThemeFactory;

/**
 * Stand-in for PrimeDatePicker's LightThemeFactory (the library is not served): the light look, which the app
 * subclasses to name its font.
 */
public class LightThemeFactory extends ThemeFactory {
}
