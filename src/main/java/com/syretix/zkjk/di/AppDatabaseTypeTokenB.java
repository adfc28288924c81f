package com.syretix.zkjk.di;

import com.syretix.zkjk.db.AppDatabase;

import org.kodein.di.TypeReference;

/**
 * Type reference for the created {@link AppDatabase}.
 */
public final class AppDatabaseTypeTokenB extends TypeReference<AppDatabase> {
}
