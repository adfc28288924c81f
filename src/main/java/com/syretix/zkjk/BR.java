package com.syretix.zkjk;

/**
 * Ids of the binding variables used by the app's layouts; the same ids as in
 * DataBinderMapperImpl.VariableNames.
 */
public class BR {
    public static final int _all = 0;

    public static final int item = 1;

    public static final int listener = 2;

    public static final int mModel = 3;

    public static final int viewModel = 4;
}
