package com.syretix.zkjk.di;

import com.syretix.zkjk.db.AppDatabase;

import q.h.a.a1;

/**
 * Type reference used to look up the {@link AppDatabase} dependency.
 */
public final class AppDatabaseTypeToken extends a1<AppDatabase> {
}
