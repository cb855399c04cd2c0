/*
 * Creates the schema of three lookup tables, fills them from the static arrays when the database
 * is first created, and hands out sessions over them through the greenDAO base classes.
 * OpenHelper.onCreate runs table creation and then seeding. The constructor registers each DAO
 * class so that newSession can pass their configs to DaoSession. The DAOs call the package-level
 * bind helper when writing rows.
 */
package com.synovel.shop.data.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs. The tables are created and seeded with the
 * plain choices the pickers offer when the database is first opened.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both SQLiteOpenHelper and AbstractDaoMaster; raising it sends an existing database
     * through onUpgrade, which in DevOpenHelper rebuilds and reseeds the tables.
     */
    public static final int SCHEMA_VERSION = 1;

    /** 品牌、车型、排量、品牌id、车型id、排量id */
    private static final String[][] CARS = {
            {"大众", "朗逸", "1.5L", "1", "101", "1001"},
            {"大众", "朗逸", "1.4T", "1", "101", "1002"},
            {"大众", "帕萨特", "2.0T", "1", "102", "1003"},
            {"丰田", "卡罗拉", "1.2T", "2", "201", "2001"},
            {"本田", "雅阁", "1.5T", "3", "301", "3001"},
    };

    /** 省id、市、市id、区、区id */
    private static final String[][] MAIL_PROVINCES = {
            {"350000", "福州市", "350100", "鼓楼区", "350102"},
            {"350000", "福州市", "350100", "台江区", "350103"},
            {"350000", "厦门市", "350200", "思明区", "350203"},
            {"350000", "厦门市", "350200", "湖里区", "350206"},
    };

    /** 省id、市、市id、区、区id、网点、网点id、网点地址、网点电话 */
    private static final String[][] SELF_PROVINCES = {
            {"350000", "福州市", "350100", "鼓楼区", "350102", "鼓楼网点", "1", "福州市鼓楼区五四路1号", "0591-00000001"},
            {"350000", "福州市", "350100", "台江区", "350103", "台江网点", "2", "福州市台江区工业路1号", "0591-00000002"},
            {"350000", "厦门市", "350200", "思明区", "350203", "思明网点", "3", "厦门市思明区湖滨南路1号", "0592-00000001"},
    };

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // With false, as onCreate passes it, MailProvinceDao and SelfProvinceDao issue a plain
        // CREATE TABLE, which fails on a table that already exists.
        CarDao.createTable(db, ifNotExists);
        MailProvinceDao.createTable(db, ifNotExists);
        SelfProvinceDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        CarDao.dropTable(db, ifExists);
        MailProvinceDao.dropTable(db, ifExists);
        SelfProvinceDao.dropTable(db, ifExists);
    }

    private static void seed(SQLiteDatabase db) {
        // Each column list names the columns in the same order as the values in every array row:
        // CARS rows hold 6 values, MAIL_PROVINCES rows 5 and SELF_PROVINCES rows 9. The ids go in
        // as text.
        insertRows(db, CarDao.TABLENAME, "BRAND, TYPE, VOLUME, BRAND_ID, TYPE_ID, VOLUME_ID", CARS);
        insertRows(db, MailProvinceDao.TABLENAME, "PROVINCE_ID, CITY, CITY_ID, DISTRICT, DISTRICT_ID", MAIL_PROVINCES);
        insertRows(db, SelfProvinceDao.TABLENAME, "PROVINCE_ID, CITY, CITY_ID, DISTRICT, DISTRICT_ID, SELF, SELF_ID, SELF_ADDRESS, SELF_TEL", SELF_PROVINCES);
    }

    /** The values are bound as parameters. */
    private static void insertRows(SQLiteDatabase db, String table, String columns, String[][] rows) {
        // Makes one placeholder per value, counted from the first row, so rows must not be empty;
        // for CARS a width of 6 yields "?, ?, ?, ?, ?, ?".
        StringBuilder marks = new StringBuilder("?");
        for (int i = 1; i < rows[0].length; i++) {
            marks.append(", ?");
        }
        String sql = "INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")";
        for (String[] row : rows) {
            // Runs one execSQL per row with that row's strings bound as arguments, so the values
            // are stored exactly as given.
            db.execSQL(sql, row);
        }
    }

    /**
     * Leaves a null value unbound; because bindValues calls clearBindings first, that column is
     * written as NULL. Indexes start at 1.
     */
    static void bind(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    public static abstract class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
            seed(db);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The drop must come first because onCreate uses a plain CREATE TABLE; rows added at
            // runtime are lost and the seed rows come back.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    /**
     * Registering fills daoConfigMap, which DaoSession reads once per DAO class; a class left out
     * here leaves DaoSession with a null config.
     */
    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CarDao.class);
        registerDaoClass(MailProvinceDao.class);
        registerDaoClass(SelfProvinceDao.class);
    }

    public DaoSession newSession() {
        // The default Session scope means that loading the same key twice in one session returns
        // the same entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
