package com.syretix.zkjk.di;

import com.syretix.zkjk.db.AppDatabase;

import q.h.a.a1;

/**
 * Type reference for the bound {@link AppDatabase}.
 */
public final class AppDatabaseTypeTokenA extends a1<AppDatabase> {
}
