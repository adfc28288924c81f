// Stand-in for SwipeLayout: the served 1.2.0 lacks the API this code calls (later, unpublished version).
// Attributes.Mode: whether one row (Single) or any number of rows (Multiple) may stay open at a time.
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
