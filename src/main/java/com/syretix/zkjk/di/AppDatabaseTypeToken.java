package com.syretix.zkjk.di;

import com.syretix.zkjk.db.AppDatabase;

import org.kodein.di.TypeReference;

/**
 * Type reference used to look up the {@link AppDatabase} dependency.
 */
public final class AppDatabaseTypeToken extends TypeReference<AppDatabase> {
}
