package com.syretix.zkjk.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.syretix.zkjk.data.model.Information;
import com.syretix.zkjk.data.model.SystemMessage;

/**
 * The app's local database: pushed system messages and the information (article) history.
 */
@Database(entities = {SystemMessage.class, Information.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract SystemMessageDao systemMessageDao();

    public abstract InformationDao informationDao();
}
