package com.syretix.zkjk.di;

import com.syretix.zkjk.db.AppDatabase;

import q.h.a.a1;

/**
 * Type reference for the created {@link AppDatabase}.
 */
public final class AppDatabaseTypeTokenB extends a1<AppDatabase> {
}
