/*
 * Declares an empty public class with no fields or methods.
 */
package com.nortavex;

public class MSrGrandChildAdapter {
}
