/*
 * Runs the message DAO against a fresh in-memory Room database for each test. It inserts rows,
 * reads LiveData queries back synchronously and compares message ids in order.
 */
package com.syretix.zkjk.db;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.data.model.SystemMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The queries of the shipped SystemMessageDaoImpl (Room, through the shipped AppDatabase_Impl). */
@RunWith(RobolectricTestRunner.class)
public class SystemMessageDaoTest {
    private AppDatabase db;
    private SystemMessageDao dao;

    @Before
    public void setUp() {
        // Main-thread queries and an inline query executor let the LiveData queries run on the
        // test thread once the looper idles.
        db = Room.inMemoryDatabaseBuilder(AppHost.app(), AppDatabase.class)
                .allowMainThreadQueries().setQueryExecutor(Runnable::run).build();
        dao = db.systemMessageDao();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Arguments follow the entity constructor: id, type, user, status, title, time, a second
     * derived string, then null extras.
     */
    private static SystemMessage msg(String id, int type, int user, int status, long time) {
        return new SystemMessage(id, type, user, status, "t" + id, time, "c" + id, null);
    }

    /**
     * Observes the query, lets the main looper run, then takes the last emitted value; no emission
     * and an emitted null both give null.
     */
    private static <T> T read(LiveData<T> live) {
        List<T> got = new ArrayList<>();
        live.observeForever(got::add);
        AppHost.idle();
        return got.isEmpty() ? null : got.get(got.size() - 1);
    }

    private static List<String> ids(List<SystemMessage> list) {
        List<String> out = new ArrayList<>();
        for (SystemMessage m : list) {
            out.add(m.getId());
        }
        return out;
    }

    @Test
    public void unreadMessagesAreThoseOfTheUserWithStatusZero() {
        // Only a and d are user 7 with status 0, since b is read and c belongs to user 8; this
        // query's order is not asserted, hence the sort.
        dao.insert(msg("a", 3, 7, 0, 100), msg("b", 4, 7, 1, 200), msg("c", 3, 8, 0, 300), msg("d", 1, 7, 0, 400));
        assertEquals(List.of("a", "d"), sorted(ids(read(dao.queryByUserId("7")))));
        // The message-list query keeps a (type 3) but not d (type 1).
        assertEquals(List.of("a"), ids(read(dao.queryMessageListByUserId("7"))));
        SystemMessage readOne = msg("a", 3, 7, 1, 100);
        // Rewriting a with status 1 marks it read, so only d stays unread.
        dao.update(readOne);
        assertEquals(List.of("d"), ids(read(dao.queryByUserId("7"))));
    }

    @Test
    public void typeQueriesAreNewestFirstAndTheOneQueriesTakeTheNewest() {
        // Times are old 100, rep 300, new 500 and sys 900. Type queries list the newest first and
        // ignore status, so the read "new" still counts, while sys (type 1) is left out even
        // though it is newest.
        dao.insert(msg("old", 3, 7, 0, 100), msg("new", 3, 7, 1, 500), msg("rep", 4, 7, 0, 300), msg("sys", 1, 7, 0, 900));
        assertEquals(List.of("new", "old"), ids(read(dao.queryByType("7", 3))));
        assertEquals(List.of("new", "rep", "old"), ids(read(dao.queryByTypeRange("7", 3, 4))));
        assertEquals(List.of("new", "rep", "old"), ids(read(dao.queryByTypes("7", 3, 4))));
        assertEquals("new", read(dao.queryOneByType("7", 3)).getId());
        // The order of the two types does not matter; the newest row among them wins.
        assertEquals("new", read(dao.queryOneByTypes("7", 4, 3)).getId());
        assertNull(read(dao.queryOneByType("8", 3)));
    }

    @Test
    public void insertingTheSameIdReplacesAndDeleteRemoves() {
        // Inserting the same id again overwrites the whole row, including the null extras.
        dao.insert(msg("x", 3, 7, 0, 100));
        dao.insert(new SystemMessage("x", 3, 7, 0, "changed", 100L, "c", "{}"));
        SystemMessage stored = read(dao.queryById("x"));
        assertEquals("changed", stored.getTitle());
        assertEquals("{}", stored.getExtras());
        dao.delete(stored);
        assertNull(read(dao.queryById("x")));
    }

    private static List<String> sorted(List<String> in) {
        List<String> out = new ArrayList<>(in);
        java.util.Collections.sort(out);
        return out;
    }
}
