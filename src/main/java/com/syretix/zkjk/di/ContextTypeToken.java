package com.syretix.zkjk.di;

import android.content.Context;

import q.h.a.a1;

/**
 * Type reference used to look up the {@link Context} dependency.
 */
public final class ContextTypeToken extends a1<Context> {
}
