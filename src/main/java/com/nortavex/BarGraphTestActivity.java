/*
 * Declares an empty class with no fields or methods.
 */
package com.nortavex;

public class BarGraphTestActivity {
}
