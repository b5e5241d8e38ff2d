/*
 * Exercises HistoryDetailDao on the Robolectric application context: adding rows, reading them
 * back, deleting one pack and then deleting all.
 */
package com.evnedor.pangbo.activity.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evnedor.pangbo.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(AppTestRunner.class)
public class HistoryDetailDaoTest {
    private static HistoryDetailBeen item(String packId, String title) {
        HistoryDetailBeen b = new HistoryDetailBeen();
        b.setPackID(packId);
        b.setTitle(title);
        b.setImgUrl("http://media.example/" + packId + ".jpg");
        b.setTime("2026-12-01 10:00:00");
        return b;
    }

    @Test
    public void historyKeepsTheNewestRowOfEachPackAndDeletes() {
        HistoryDetailDao dao = new HistoryDetailDao(RuntimeEnvironment.getApplication());
        // add returns an increasing number on every call: 3 for the third add, even though it
        // repeats pack p1.
        assertEquals(1, dao.add(item("p1", "first")));
        assertEquals(2, dao.add(item("p2", "other")));
        assertEquals(3, dao.add(item("p1", "again")));
        List<HistoryDetailBeen> all = dao.getAll();
        // The repeated p1 leaves one row for that pack, and getAll lists the newest first:
        // "again", then "other".
        assertEquals(2, all.size());
        assertEquals("again", all.get(0).getTitle());
        assertEquals("other", all.get(1).getTitle());
        assertTrue(dao.DelateById("p1"));
        assertEquals(1, dao.getAll().size());
        // DeleteAll reports true when it removed rows and false on an already empty table.
        assertTrue(dao.DeleteAll());
        assertFalse(dao.DeleteAll());
        dao.closeDB();
    }
}
