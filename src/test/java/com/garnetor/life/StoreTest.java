/*
 * Robolectric tests for the app's local storage and one touch helper: the schedule store is driven
 * through insert, lookup by creation time, listing and delete; the city store runs on a table the
 * test builds itself; and Record.getDegrees is checked at fixed points across a width of 400.
 */
package com.garnetor.life;

import static org.junit.Assert.*;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garnetor.life.dao.MySqlite;
import com.garnetor.life.dao.schedule.MydbHeler;
import com.garnetor.life.util.Record;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    @Test
    public void scheduleAddListFindDelete() {
        SQLiteDatabase db = new MydbHeler(RuntimeEnvironment.getApplication()).getWritableDatabase();
        com.garnetor.life.dao.schedule.MySqlite store = new com.garnetor.life.dao.schedule.MySqlite(db);
        ContentValues values = new ContentValues();
        values.put("_content", "开会");
        values.put("_createTime", "2026-12-16 09:00");
        // The same ContentValues is inserted twice with only _createTime changed, so the rows
        // differ only in time; the first id is kept for lookup and delete.
        int id = store.insert(values);
        values.put("_createTime", "2026-12-16 10:00");
        store.insert(values);

        assertEquals(id, store.querid("2026-12-16 09:00"));
        Cursor all = store.quer();
        assertEquals(2, all.getCount());
        store.delete(id);
        assertEquals(1, store.quer().getCount());
    }

    @Test
    public void citySearchByChineseOrPinyinPrefix() {
        // SQLiteDatabase.create(null) opens an in-memory database, so the city table exists only
        // for this test and is built by hand.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE city (_id INTEGER PRIMARY KEY, _name TEXT, _py TEXT)");
        MySqlite cities = new MySqlite(db);
        for (String[] city : new String[][] { { "北京", "beijing" }, { "北海", "beihai" }, { "上海", "shanghai" } }) {
            ContentValues values = new ContentValues();
            values.put("_name", city[0]);
            values.put("_py", city[1]);
            assertTrue(cities.insert(values) > 0);
        }
        // Inserting null must return 0 rather than throw, and must add no row, as the count of 3
        // then shows.
        assertEquals(0, cities.insert(null));
        assertEquals(3, cities.querall().getCount());

        Cursor byName = cities.quer("北");
        assertEquals(2, byName.getCount());
        Cursor byPinyin = cities.quer("sh");
        assertTrue(byPinyin.moveToFirst());
        assertEquals("上海", byPinyin.getString(byPinyin.getColumnIndex("_name")));
        // 海 appears in 北海 and 上海 but begins neither name, so zero matches shows the search matches
        // a prefix, not any substring.
        assertEquals(0, cities.quer("海").getCount());
    }

    @Test
    public void touchDegreesFallFromTheEdgesInward() {
        Record record = new Record();
        assertEquals(10, record.getDegrees(5, 400));
        assertEquals(5, record.getDegrees(55, 400));
        assertEquals(2, record.getDegrees(95, 400));
        assertEquals(10, record.getDegrees(200, 400));
        assertEquals(9, record.getDegrees(385, 400));
        assertEquals(10, record.getDegrees(395, 400));
    }
}
