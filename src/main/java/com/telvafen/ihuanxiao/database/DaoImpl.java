/*
 * Wraps ORMLite DAO calls for one entity class so callers can list all rows, filter by equality,
 * search with LIKE, sort, insert, update and delete without handling SQLException. Every method
 * fetches the DAO afresh from the shared helper in PgyApplication.dbHelper, so that helper must be
 * set before any call. Failures are printed and swallowed: the query methods then return an empty
 * list and the write methods simply do nothing.
 */
package com.telvafen.ihuanxiao.database;

import com.j256.ormlite.dao.Dao;
import com.telvafen.ihuanxiao.app.PgyApplication;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据库帮助类数据操作接口的实现
 */

public class DaoImpl<T> {

    /**
     * Entity class handed to getDao on every call; nothing checks it against T, so the caller must
     * pass the class whose rows T describes.
     */
    private Class entityClass ;

    public DaoImpl(Class entityClass) {
        this.entityClass = entityClass;
    }

    /**
     * 默认返回所有的集合
     * @return
     */
    public List<T> query(){
        // Starting from an empty list means an exception still yields an empty, non-null result
        // rather than null.
        List<T> list = new ArrayList<>();
        try {
            Dao<T, Integer> mDao = PgyApplication.dbHelper.getDao(entityClass);
            list = mDao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * 根据条件修饰返回的集合
     * @param columnName 查询的列名
     * @param pattern 要匹配的值
     * @return
     */
    public List<T> query(String columnName, Object pattern) {
        List<T> list = new ArrayList<>();
        try {
            // Builds WHERE columnName = pattern; a column name not mapped on the entity raises
            // SQLException, which leaves the empty list.
            Dao<T, Integer> mDao = PgyApplication.dbHelper.getDao(entityClass);
            //查询对应的条目
            list = mDao.queryBuilder().where().eq(columnName, pattern).query();
        }catch (SQLException e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 删除操作
     * @param object
     */
    public void delete(T object){
        try{
            // ORMLite deletes by the entity's id field, so the object must carry the id of an
            // existing row; other fields are not compared.
            Dao<T, Integer> mdao = PgyApplication.dbHelper.getDao(entityClass);
            //删除相应的条目
            mdao.delete(object);
        }catch (SQLException e){
            e.printStackTrace();
        }
    }

    /**
     * 添加条目的操作
     * @param object
     */
    public void add(T object){
        try {
            Dao<T, Integer> mdao = PgyApplication.dbHelper.getDao(entityClass);
            mdao.create(object);
        }catch (SQLException e){
            e.printStackTrace();
        }
    }

    /**
     * 更新数据的操作
     * @param object
     */
    public void update(T object){
        try {
            Dao<T, Integer> mdao = PgyApplication.dbHelper.getDao(entityClass);
            // The row to change is found by the object's id, and all its mapped columns are
            // written from the object.
            mdao.update(object);
        }catch (SQLException e){
            e.printStackTrace();
        }
    }

    /**
     * 带模糊查询的查询数据库的操作
     * @param columnName
     * @param pattern
     * @return
     */
    public List<T> like(String columnName, String pattern){
        List<T> list = new ArrayList<>();
        try {
            Dao<T, Integer> mDao = PgyApplication.dbHelper.getDao(entityClass);
            // pattern goes to LIKE unchanged, so the caller adds wildcards: "%abc%" matches any
            // value containing abc, while "abc" alone behaves like an equality test.
            list = mDao.queryBuilder().where().like(columnName, pattern).query();
        }catch (SQLException e){
            e.printStackTrace();
        }
        return list;
    }
    /**
     * 带排序的条件查询数据库的操作
     * @param columnName
     * @param pattern
     * @param orderby 排序的列名
     * @param isUp 是否升序
     * @return
     */
    public List<T> query(String columnName, String pattern,String orderby,boolean isUp){
        List<T> list = new ArrayList<>();
        try {
            Dao<T, Integer> mDao = PgyApplication.dbHelper.getDao(entityClass);
            // orderBy is set on the builder before where(); isUp true sorts ascending and false
            // descending, over the rows whose columnName equals pattern.
            list = mDao.queryBuilder().orderBy(orderby,isUp).where().eq(columnName, pattern).query();
        }catch (SQLException e){
            e.printStackTrace();
        }
        return list;
    }
}
