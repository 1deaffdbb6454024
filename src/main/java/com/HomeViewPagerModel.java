/*
 * Holds a fragment with an associated number, and has no methods beyond the empty constructor.
 */
package com;

import androidx.fragment.app.Fragment;

public class HomeViewPagerModel {
    Fragment fragment;
    int number;

    public HomeViewPagerModel() {

    }
}
