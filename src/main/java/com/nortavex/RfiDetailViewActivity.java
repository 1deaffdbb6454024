/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.nortavex;

public class RfiDetailViewActivity {
}
