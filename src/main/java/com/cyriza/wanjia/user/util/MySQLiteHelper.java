/*
 * Keeps a local SQLite table of phone call records. Each record is keyed by its add time and
 * carries the mobile number, type, car id, adviser id and a has_up flag. Rows are inserted with
 * has_up set to 1, select returns only such rows, and update changes the flag for one row. A row
 * therefore leaves the selection once its flag is set to anything other than 1.
 */
package com.cyriza.wanjia.user.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库工具类
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
    private final static int DATABASE_VERSION = 1;
    private final static String TABLE_NAME = "phone_record";
    private final static String DATABASE_NAME = "BSD_DB";


    private static final String ADD_TIME = "add_time";
    private static final String MOBILE = "mobile";
    private static final String TYPE = "type";
    private static final String HAS_UP = "has_up";
    private static final String CAR_ID = "car_id";
    private static final String ADVISER_ID = "adviser_id";



    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // add_time is a text primary key, so the long times passed in are stored as text, and a
        // second insert with the same time is rejected.
        String sql = String.format("Create table %s (%s text primary key,%s integer,%s text,%s integer,%s text,%s text);", TABLE_NAME,ADD_TIME,TYPE,MOBILE,HAS_UP,CAR_ID,ADVISER_ID);
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading drops the table and every stored record before recreating it.
        String sql = "DROP TABLE IF EXISTS " + TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);

    }

    /**
     *
     * @return 获取表的cursor
     */
    public Cursor select() {
        SQLiteDatabase db = this.getReadableDatabase();
        // Rows come back in text order of add_time, e.g. 999 sorts after 1000. The caller owns the
        // returned cursor and must close it.
        Cursor cursor = db.query(TABLE_NAME, new String[]{ADD_TIME, MOBILE, TYPE, CAR_ID, ADVISER_ID}, HAS_UP+"=1", null, null, null, ADD_TIME);
        return cursor;
    }

    /**
     * 保存拨打记录
     * @param addTime
     * @return
     */
    public long insert(long addTime, String mobile, int type,String carId,String adviserId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        MyLog.out("save  time = "+addTime);
        cv.put(HAS_UP, 1);
        cv.put(ADD_TIME, addTime);
        cv.put(MOBILE, mobile);
        cv.put(TYPE, type);
        cv.put(CAR_ID, carId);
        cv.put(ADVISER_ID, adviserId);
        // Returns the new row id, or -1 when the insert fails, e.g. on a duplicate add time.
        long id = db.insert(TABLE_NAME, null, cv);
        return id;
    }
    /**
     * 删除表中所有数据
     */
    public void deleteAll(){
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_NAME, null, null);
    }

    /**
     * 删除表中数据
     * @param addTime
     *
     */
    public void delete(long addTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        // The time is matched as its decimal string, the same form insert stored it in.
        db.delete(TABLE_NAME, ADD_TIME+"= ?", new String[] { Long.toString(addTime) });
    }

    /**
     *  更新has_up状态
     * @param addTime
     * @param hasUp
     */
    public void update(long addTime,int hasUp) {
        SQLiteDatabase db = this.getWritableDatabase();
        String where =ADD_TIME+ "= ?";
        String[] whereValue = { String.valueOf(addTime) };
        ContentValues cv = new ContentValues();
        cv.put(HAS_UP, hasUp);
        db.update(TABLE_NAME, cv, where, whereValue);
    }

}
