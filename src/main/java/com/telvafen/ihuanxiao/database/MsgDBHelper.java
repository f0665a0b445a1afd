/*
 * Stores message records as MsgBean rows in the SQLite file message.db, table msg, with insert,
 * update and delete keyed on the msg_id column and a read of the whole table into a list. The
 * column constants shared by the read and write methods must match the CREATE statement in
 * onCreate. The first call to getWritableDatabase or getReadableDatabase creates the table;
 * onUpgrade leaves the schema as it is.
 */
package com.telvafen.ihuanxiao.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.telvafen.ihuanxiao.bean.MsgBean;

import java.util.ArrayList;

public class MsgDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "message.db";
    static final String TABLE_NAME = "msg";
    static final String ID = "_id";
    static final String MSGID = "msg_id";
    static final String ICON = "icon";
    static final String NAME = "name";
    static final String CODE = "code";
    static final String CONTENT = "content";
    static final String SENDTIME = "send_time";
    static final String READ = "read";

    public MsgDBHelper(Context context) {
        // Version 1 with an empty onUpgrade, so raising the number later would leave the table
        // untouched.
        super(context,DB_NAME,null,1);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id autoincrements and is left out of inserts; send_time's declared type datetext
        // contains TEXT, which gives it text affinity in SQLite.
        String sql="create table if not exists msg(_id integer primary key autoincrement," +
                "msg_id varchar(100)," +
                "icon varchar(100)," +
                "name varchar(100)," +
                "code varchar(100)," +
                "content varchar(1000)," +
                "send_time datetext," +
                "read varchar(50))";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }


    /**
     * 添加操作
     * @param bean
     * @return
     */
    public int insertRecored(MsgBean bean) {
        // All columns but _id come from the bean, so the database picks the _id value.
        ContentValues values=new ContentValues();
        values.put(MSGID,bean.getMsg_id());
        values.put(ICON,bean.getIcon());
        values.put(NAME,bean.getName());
        values.put(CODE,bean.getCode());
        values.put(CONTENT,bean.getContent());
        values.put(SENDTIME,bean.getSend_time());
        values.put(READ,bean.getRead());

        // insert returns the new row id or -1 on failure, narrowed to int on return.
        long count=getWritableDatabase().insert(TABLE_NAME,null,values);

        return (int) count;
    }

    /**
     * 删除操作
     * @param msgID
     * @return
     */
    public int deleteRecord(String msgID){
        SQLiteDatabase db=getWritableDatabase();
        // Removes every row whose msg_id equals the argument and returns the count, which is 0
        // when nothing matches.
        int count=db.delete(TABLE_NAME,MSGID+"=?",new String[]{msgID});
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

        // Matches rows on the bean's msg_id, so every row with that id is overwritten with the
        // bean's values; the count of changed rows is returned.
        int count=db.update(TABLE_NAME,values,MSGID+"=?",new String[]{bean.getMsg_id()});

        return  count;
    }

    /**
     * 查询操作
     * @return
     */
    public ArrayList<MsgBean> queryAll(){
        SQLiteDatabase db=getReadableDatabase();
        // Null arguments read all columns of all rows without filtering or sorting.
        Cursor c=db.query(TABLE_NAME,null,null,null,null,null,null);
        ArrayList<MsgBean> messageList=new ArrayList<>();
        //遍历查询到的数据
        while(c.moveToNext()){
            // Indexes are resolved by column name for each row, so the table's column order does
            // not matter.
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
        // Closes the cursor but leaves the database open for later calls through this helper.
        c.close();
        return messageList;
    }
}
