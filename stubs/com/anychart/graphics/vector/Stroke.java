package com.anychart.graphics.vector;

/** Stand-in for AnyChart's Stroke (the library is not served): the code only passes it as null, for no line. */
public class Stroke {
}
