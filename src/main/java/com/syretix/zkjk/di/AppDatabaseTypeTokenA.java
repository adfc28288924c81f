package com.syretix.zkjk.di;

import com.syretix.zkjk.db.AppDatabase;

import org.kodein.di.TypeReference;

/**
 * Type reference for the bound {@link AppDatabase}.
 */
public final class AppDatabaseTypeTokenA extends TypeReference<AppDatabase> {
}
