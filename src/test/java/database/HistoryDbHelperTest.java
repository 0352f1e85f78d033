/*
 * Robolectric test of HistoryDbHelper on the application context: records go in through insert2,
 * come back through queryAll, and the test checks their order and that clearAll restarts the row
 * ids.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HistoryDbHelperTest {

    /**
     * Rows differ only in goods_id, name and TIME; DATE is the same for all, so TIME decides the
     * order.
     */
    private static ContentValues record(String goodsId, String time) {
        ContentValues values = new ContentValues();
        values.put("goods_id", goodsId);
        values.put("name", "画" + goodsId);
        values.put("DATE", "2026-12-16");
        values.put("TIME", time);
        values.put("GoodsType", "1");
        return values;
    }

    private static List<String> goodsIds(HistoryDbHelper helper) {
        List<String> ids = new ArrayList<>();
        Cursor cursor = helper.queryAll();
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(cursor.getColumnIndex("goods_id")));
        }
        cursor.close();
        return ids;
    }

    @Test
    public void recordsComeBackNewestFirstAndIdsRestartAfterClear() {
        HistoryDbHelper helper = new HistoryDbHelper(RuntimeEnvironment.getApplication());
        helper.insert2(record("7", "10:05"));
        helper.insert2(record("8", "11:30"));
        helper.insert2(record("9", "10:45"));
        // Insertion order reversed would be 9, 8, 7; TIME descending, 11:30, 10:45, 10:05, gives
        // 8, 9, 7.
        assertEquals(java.util.Arrays.asList("8", "9", "7"), goodsIds(helper));

        helper.clearAll();
        helper.insert2(record("5", "12:00"));
        Cursor cursor = helper.queryAll();
        cursor.moveToFirst();
        // Expects _id 1 after clearAll, so deleting the rows alone would not pass; the id counter
        // must start over.
        assertEquals(1, cursor.getInt(cursor.getColumnIndex("_id")));
        cursor.close();
    }
}
