/*
 * Stores message records as MsgBean rows in their own SQLite file, message02.db, table msg02, with
 * insert, update and delete keyed on the code column and a read of the whole table back into
 * MsgBean objects. The column constants used by the read and write methods must match the CREATE
 * statement in onCreate. Each call opens the database through getWritableDatabase or
 * getReadableDatabase, which also runs onCreate on first use.
 */
package com.telvafen.ihuanxiao.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvafen.ihuanxiao.Utils.LogUtil;
import com.telvafen.ihuanxiao.bean.MsgBean;

import java.util.ArrayList;

public class Msg02DBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "message02.db";
    static final String TABLE_NAME = "msg02";
    static final String ID = "_id";
    static final String MSGID = "msg_id";
    static final String ICON = "icon";
    static final String NAME = "name";
    static final String CODE = "code";
    static final String CONTENT = "content";
    static final String SENDTIME = "send_time";
    static final String READ = "read";

    public Msg02DBHelper(Context context) {
        // With version 1, onUpgrade runs only once this number is raised above the version stored
        // in the file.
        super(context,DB_NAME,null,1);
        LogUtil.d("lyz","创建数据库db");
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id autoincrements, so inserts leave it out and queryAll reads it back; the declared
        // type datetext contains TEXT, so SQLite gives send_time text affinity.
        String sql="create table if not exists msg02(_id integer primary key autoincrement," +
                "msg_id varchar(100)," +
                "icon varchar(100)," +
                "name varchar(100)," +
                "code varchar(100)," +
                "content varchar(1000)," +
                "send_time datetext," +
                "read varchar(50))";
        db.execSQL(sql);
        LogUtil.d("lyz","创建表msg02");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Switches on the old version: case 1 adds the Category table when moving up from version
        // 1, and as the last case it needs no break.
        switch (oldVersion) {
            case 1:
                db.execSQL(CREATE_MSG03);
                LogUtil.d("lyz","创建表Category");
        }
    }

    /**
     * Category table created in onUpgrade; it is separate from msg02 and none of the record
     * methods here read or write it.
     */
    public static final  String CREATE_MSG03="create table Category (" +
            "id integer primary key autoincrement, " +
            "name text, " +
            "code integer)";

    /**
     * 添加操作
     * @param bean
     * @return
     */
    public int insertRecored(MsgBean bean) {
        // Every column except _id is filled from the bean, so the database assigns _id.
        ContentValues values=new ContentValues();
        values.put(MSGID,bean.getMsg_id());
        values.put(ICON,bean.getIcon());
        values.put(NAME,bean.getName());
        values.put(CODE,bean.getCode());
        values.put(CONTENT,bean.getContent());
        values.put(SENDTIME,bean.getSend_time());
        values.put(READ,bean.getRead());

        // insert returns the new row id, or -1 on failure, and that long is narrowed to int on
        // return.
        long count=getWritableDatabase().insert(TABLE_NAME,null,values);

        return (int) count;
    }

    /**
     * 删除操作
     * @param code
     * @return
     */
    public int deleteRecord(String code){
        SQLiteDatabase db=getWritableDatabase();
        // Deletes every row whose code equals the argument and returns how many were removed, so
        // duplicate codes all go and 0 means no match.
        int count=db.delete(TABLE_NAME,CODE+"=?",new String[]{code});
        return count  ;
    }

    /**
     * 更新操作
     * @param bean
     * @return
     */
    public int updateRecored(MsgBean bean){
        ContentValues values=new ContentValues();
        values.put(MSGID,bean.getMsg_id());
        values.put(ICON,bean.getIcon());
        values.put(NAME,bean.getName());
        values.put(CODE,bean.getCode());
        values.put(CONTENT,bean.getContent());
        values.put(SENDTIME,bean.getSend_time());
        values.put(READ,bean.getRead());

        SQLiteDatabase db=getWritableDatabase();

        // Rows are matched by the bean's code and every matching row is overwritten with the
        // bean's values, code included; the return value is how many rows changed.
        int count=db.update(TABLE_NAME,values,CODE+"=?",new String[]{bean.getCode()});

        return  count;
    }

    /**
     * 查询操作
     * @return
     */
    public ArrayList<MsgBean> queryAll(){
        SQLiteDatabase db=getReadableDatabase();
        // All-null arguments select every column of every row with no WHERE or ORDER BY, so rows
        // come back in SQLite's storage order.
        Cursor c=db.query(TABLE_NAME,null,null,null,null,null,null);
        ArrayList<MsgBean> messageList=new ArrayList<>();
        //遍历查询到的数据
        while(c.moveToNext()){
            // Column indexes are looked up by name on each row, so the order of columns in the
            // table does not matter.
            int id=c.getInt(c.getColumnIndex(ID));
            String msg_id=c.getString(c.getColumnIndex(MSGID));
            String icon=c.getString(c.getColumnIndex(ICON));
            String name=c.getString(c.getColumnIndex(NAME));
            String code=c.getString(c.getColumnIndex(CODE));
            String content=c.getString(c.getColumnIndex(CONTENT));
            String send_time=c.getString(c.getColumnIndex(SENDTIME));
            String read=c.getString(c.getColumnIndex(READ));

            MsgBean sBean=new MsgBean(id,msg_id,icon,name,code,content,send_time,read);
            messageList.add(sBean);
        }
        // Closes only the cursor; the database stays open for later calls through this helper.
        c.close();
        return messageList;
    }
}
