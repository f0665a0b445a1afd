/*
 * Opens the ORMLite-backed SQLite database ihuanxiao.db at version 1 and creates the
 * CommonAreaEntity table when the file is first created; onUpgrade leaves the schema as it is.
 */
package com.telvafen.ihuanxiao.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.telvafen.ihuanxiao.bean.CommonAreaEntity;

public class MaDbHelper extends OrmLiteSqliteOpenHelper {
    public static String databaseName = "ihuanxiao.db";
    /**
     * Raising this number makes Android call onUpgrade on existing installs, which changes no
     * tables.
     */
    private static int databaseVersion = 1;


    public MaDbHelper(Context context) {
        super(context, databaseName, null, databaseVersion);

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // IfNotExists keeps a repeat call from failing when the table is already there; any
            // other error is only printed.
            TableUtils.createTableIfNotExists(connectionSource, CommonAreaEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVer, int newVer) {

    }
}
