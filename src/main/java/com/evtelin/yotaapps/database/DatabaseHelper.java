/*
 * Manages the local SQLite database yota.db through ORMLite at schema version 7. It creates the
 * TableChat and ServiceTakenModel tables when the database is first made and hands out a runtime
 * DAO per class for inserts. clearDatabase drops both tables, then rebuilds them with the same
 * createTable routine used at creation. isFieldExist checks a table's columns with a raw one-row
 * query.
 */
package com.evtelin.yotaapps.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.evtelin.yotaapps.model.ServiceTakenModel;

import java.util.List;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String TAG = "FlowDatabaseHelper";

    private static final String DATABASE_NAME = "yota.db";

    private static final int DATABASE_VERSION = 7;

    private RuntimeExceptionDao simpleRuntimeDao;
    private Dao simpleDao = null;
    ConnectionSource connectionSource;
    private Context context;


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Opening the database here makes SQLiteOpenHelper run onCreate at once on a fresh
        // install, so the tables exist before any DAO is requested.
        getWritableDatabase();
        this.context = context;
    }


    @Override
    public SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase sqLiteDatabase = super.getWritableDatabase();
        return sqLiteDatabase;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {

        this.connectionSource = connectionSource;


        try {
            createTable(connectionSource);
        } catch (Exception e) {
        }

    }


    public RuntimeExceptionDao getSimpleDataDao(Class<?> c) {
        simpleRuntimeDao = null;
        // getRuntimeExceptionDao wraps checked SQLExceptions in RuntimeExceptions, so callers such
        // as addData need no try block.
        simpleRuntimeDao = getRuntimeExceptionDao(c);
        return simpleRuntimeDao;
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    public void createTable(ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, TableChat.class);
            TableUtils.createTableIfNotExists(connectionSource, ServiceTakenModel.class);
        } catch (Exception ex) {
            Log.d("exception", ex.getMessage());
        }
    }

    @Override
    public void close() {
        super.close();
    }

    public int addData(Object data) {
        // The DAO is chosen from the object's runtime class, so data must be non-null and of a
        // class with an ORMLite table. create returns the number of rows inserted, which is 1 on
        // success.
        return getSimpleDataDao(data.getClass()).create(data);
    }

    public int updateData(Class<?> c, String[] field, String[] data) {
        return 0;
    }


    public void clearDatabase() {

        try {
            // Passing true ignores errors such as a missing table. The finally block recreates
            // both tables whether or not dropping succeeded.
            TableUtils.dropTable(getConnectionSource(), TableChat.class, true);
            TableUtils.dropTable(getConnectionSource(), ServiceTakenModel.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        } catch (java.sql.SQLException e) {
            e.printStackTrace();
        } finally {
            try {
                createTable(getConnectionSource());
            } catch (Exception ex) {
            }
        }
    }


    public boolean isFieldExist(String tableName, String fieldName) {

        boolean isExist = false;


        Cursor res = null;
        try {
            // Column names come from the shape of the result, not its rows, so the check works
            // even on an empty table. For a table with columns a and b, fieldName b gives index 1
            // and true, while c gives -1 and false. A missing table throws, and the result stays
            // false.
            res = getReadableDatabase().rawQuery("Select * from " + tableName + " limit 1", null);
            if (res.getColumnIndex(fieldName) != -1) {
                isExist = true;
            }
        } catch (Exception Exp) {
        } finally {
            if (res != null) {
                try {
                    res.close();
                } catch (Exception e) {

                }
            }
        }

        return isExist;
    }


    public List<TableChat> getUnreadChat() {
        return null;
    }

    public List<TableChat> getReadChat() {
        return null;
    }

    SQLiteDatabase db;
    Cursor cursor;
    String query;

    void getNotificationByDate() {
    }

}
