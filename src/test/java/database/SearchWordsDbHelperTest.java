/*
 * Robolectric test of SearchWordsDbHelper: words go in through insert3 with a TIME, are read back
 * through queryAll, and deleteBySearchWord is checked against a word stored twice.
 */
package database;

import android.content.ContentValues;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SearchWordsDbHelperTest {

    private static void insert(SearchWordsDbHelper helper, String word, String time) {
        ContentValues values = new ContentValues();
        values.put("searchWords", word);
        values.put("TIME", time);
        helper.insert3(values);
    }

    private static List<String> words(SearchWordsDbHelper helper) {
        List<String> words = new ArrayList<>();
        Cursor cursor = helper.queryAll();
        while (cursor.moveToNext()) {
            words.add(cursor.getString(cursor.getColumnIndex("searchWords")));
        }
        cursor.close();
        return words;
    }

    @Test
    public void wordsComeBackNewestFirstAndDeleteRemovesEveryMatch() {
        SearchWordsDbHelper helper = new SearchWordsDbHelper(RuntimeEnvironment.getApplication());
        // Unpadded times like 10:1:5; these three sort the same as text as they do as times.
        insert(helper, "油画", "10:1:5");
        insert(helper, "版画", "10:2:0");
        insert(helper, "油画", "10:3:9");
        // Newest first: 油画 at 10:3:9, 版画, then 油画 at 10:1:5; the duplicate is kept.
        assertEquals(Arrays.asList("油画", "版画", "油画"), words(helper));

        // Both 油画 rows go, not just one.
        helper.deleteBySearchWord("油画");
        assertEquals(Arrays.asList("版画"), words(helper));
    }
}
