/*
 * Wraps one static LiteOrm instance behind generic helpers for saving, querying, updating and
 * deleting beans. init must run before any other method, because they all use liteOrm, which init
 * creates. Only the first init call opens a database; later calls keep it whatever name they pass.
 * Where-helpers build a condition from a column name and bind the values through "?".
 */
package com.valletix.sports.utils;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.List;

public class DatabaseUtil {
    public static String dbName;
    public static LiteOrm liteOrm;

    public static void init(Context context,String dbName){
        String fileName = dbName +".db";
        if (liteOrm == null) {
            // The file name is dbName plus ".db", so init(context, "SampleStepCount") opens
            // "SampleStepCount.db".
            liteOrm = LiteOrm.newSingleInstance(context, fileName);
            liteOrm.setDebugged(true);
        }
    }

    public static LiteOrm getDatabase() {
        return liteOrm;
    }

    //插入新数据
    public static <T> void save(T bean) {
        liteOrm.save(bean);
    }

    /**
     * 保存一个list的数据
     */
    public static <T> void saveList(List<T> list) {
        liteOrm.save(list);
    }

    /**
     * 删除一个表中全部数据
     */
    public static <T> void deleteAll(Class<T> tClass) {
        liteOrm.deleteAll(tClass);
    }

    /**
     * 查询全部数据
     */
    public static <T> List<T> queryAll(Class<T> tClass) {
        return liteOrm.query(tClass);
    }

    /**
     * 查询字段等于给定值的数据
     */
    public static <T> List<T> queryWhere(Class<T> tClass, String where, String[] args) {
        // The column name goes into the SQL text while args are bound, so
        // queryWhere(StepData.class, "today", {day}) gives "today=?" with day bound.
        QueryBuilder<T> builder = new QueryBuilder<>(tClass).where(where + "=?", args);
        return liteOrm.query(builder);
    }

    /**
     * 分页查询
     */
    public static <T> List<T> queryPage(Class<T> tClass, String where, String[] args, int offset, int count) {
        // Same condition as queryWhere, then limit(offset, count) returns at most count rows
        // starting at offset.
        QueryBuilder<T> builder = new QueryBuilder<>(tClass).where(where + "=?", args).limit(offset, count);
        return liteOrm.query(builder);
    }

    /**
     * 删除一个表中字段不等于给定值的数据
     */
    public static <T> int deleteWhere(Class<T> t, String where, String[] args) {
        // Deletes rows whose field differs from the value, so passing one day key keeps only that
        // day's rows; returns how many were deleted.
        return liteOrm.delete(t, (new WhereBuilder(t)).where(where + "!=?", args));
    }

    /**
     * 更新list 的数据
     */
    public static <T> void updateList(List<T> list) {
        liteOrm.update(list);
    }

    //保存数据
    public static <T> void saveOrReplace(T bean) {
        // A row whose key conflicts with an existing one replaces it, which is how StepService
        // updates a day's row.
        liteOrm.insert(bean, ConflictAlgorithm.Replace);
    }

    //关闭数据库
    public static void closeDatabase() {
        liteOrm.close();
    }

}
