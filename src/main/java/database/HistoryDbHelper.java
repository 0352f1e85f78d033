/*
 * Keeps a history of goods in the SQLite table history inside history.db, one row per entry with
 * goods id, name, description, prices, image path, date, time and goods type. Every public method
 * gets the writable database from SQLiteOpenHelper and runs one statement. queryAll returns
 * distinct rows ordered by TIME descending, and clearAll empties the table and then resets its
 * autoincrement counter.
 */
package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class HistoryDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "history.db";
    private static final String TABLE_NAME = "history";//表名
    private static final int DB_VERSION = 1;
    /**
     * TIME has no declared type, so SQLite stores its values unchanged and orders them by storage
     * class, then by value.
     */
    private static final String CREATE_TABLE_SQL =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "("
                    + "_id"+ " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "goods_id"+ " TEXT,"
                    + "name" + " TEXT,"
                    + "introduce"+ " TEXT,"
                    + "OriginalPrice"+ " TEXT,"
                    + "SpecialPrice"+ " TEXT,"
                    + "ImagePath"+ " TEXT,"
                    +"DATE TEXT,TIME ,GoodsType TEXT)";
    /**
     * Assigned only in onCreate, so it stays null when the database file already existed, and
     * closeDatabase then does nothing.
     */
    private SQLiteDatabase database;

    public HistoryDbHelper(Context context) {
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

    public void insert2(ContentValues values) {
        //获取SQLiteDatabase实例
        SQLiteDatabase database = getWritableDatabase();
        //插入数据
        database.insert(TABLE_NAME, null, values);
    }

    public Cursor queryAll() {
        //获取SQLiteDatabase实例
        SQLiteDatabase database = getWritableDatabase();
        //查询获得Cursor
        Cursor cursor = database.query(true,TABLE_NAME, null, null, null, null, null, "TIME desc", null);
        // The caller must close the returned cursor.
        return cursor != null ? cursor : null;
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }

    public void deleteByGoodsId(String goodsId) {
        SQLiteDatabase database = getWritableDatabase();

        database.delete(TABLE_NAME, "goods_id=?", new String[]{goodsId});
    }

    public void replace2(ContentValues values) {
        SQLiteDatabase database = getWritableDatabase();
        // REPLACE deletes rows that clash on a unique column before inserting; only _id is unique
        // here, so values without _id simply add a row.
        database.replace(TABLE_NAME,null,values);

    }

    public void clearAll() {
        SQLiteDatabase database = getWritableDatabase();
        database.execSQL("DELETE FROM "+TABLE_NAME+";");
        resetSequence();
    }


    private void resetSequence() {
        SQLiteDatabase database = getWritableDatabase();
        // sqlite_sequence stores the last AUTOINCREMENT value per table; setting it to 0 makes the
        // next _id 1.
        database.execSQL("update sqlite_sequence set seq=0 where name='" + TABLE_NAME + "'");
    }
}
