package com.syretix.zkjk.di;

import android.content.Context;

import org.kodein.di.TypeReference;

/**
 * Type reference used to look up the {@link Context} dependency.
 */
public final class ContextTypeToken extends TypeReference<Context> {
}
