package com.rentario.lib_common;

/**
 * Ids of the binding variables of this module's layouts, equal to the app's ids for the same names.
 */
public class BR {
    public static final int _all = 0;

    public static final int item = 1;

    public static final int listener = 2;
}
