/*
 * Records search words with a timestamp in a SQLite table, so past searches can be listed, removed
 * one word at a time or cleared. Each public method opens the writable database and runs one
 * statement. queryAll lists rows with the newest TIME first, and clearAll deletes every row and
 * then resets the autoincrement counter so the next _id is 1.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SearchWordsDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "searchWordsNew.db";
    private static final String TABLE_NAME = "searchWordsTable";//表名
    private static final int DB_VERSION = 1;
    private static final String CREATE_TABLE_SQL =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                    + "_id"+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "searchWords TEXT,"
                    + "TIME DateTime)";

    private SQLiteDatabase database;

    public SearchWordsDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        database = db;
        database.execSQL(CREATE_TABLE_SQL);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void insert3(ContentValues values) {
        //获取SQLiteDatabase实例
        SQLiteDatabase database = getWritableDatabase();
        //插入数据
        database.insert(TABLE_NAME, null, values);
    }
    //查询历史记录
    public Cursor queryAll() {
        //获取SQLiteDatabase实例
        SQLiteDatabase database = getWritableDatabase();
        //查询获得Cursor
        Cursor cursor = database.query(true,TABLE_NAME, null, null, null, null, null, "TIME desc", null);
        // Distinct does not merge repeated words because each row has its own _id; the caller must
        // close the cursor.
        return cursor != null ? cursor : null;
    }

    public void clearAll() {
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL("DELETE FROM "+TABLE_NAME+";");
        resetSequence();
    }



    private void resetSequence() {
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL("update sqlite_sequence set seq=0 where name='" + TABLE_NAME + "'");
    }
    public void deleteBySearchWord(String searchWord) {
        SQLiteDatabase database = getWritableDatabase();

        // Removes every row whose word matches exactly, so repeated entries of one word are
        // deleted together.
        database.delete(TABLE_NAME, "searchWords=?", new String[]{searchWord});
    }



}
