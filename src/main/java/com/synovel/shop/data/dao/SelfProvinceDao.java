/*
 * Maps SelfProvince objects to SELF_PROVINCE rows for the greenDAO base class. Each field's column
 * position comes from the Properties ordinals: bindValues binds at the position plus one, and
 * readEntity reads at the offset plus the position. DaoMaster calls the static createTable and
 * dropTable before any session exists, and it also seeds this table through its own insert.
 */
package com.synovel.shop.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table SELF_PROVINCE.
 */
public class SelfProvinceDao extends AbstractDao<SelfProvince, Long> {

    public static final String TABLENAME = "SELF_PROVINCE";

    /**
     * Ordinals 0 to 9 match the column order in createTable and the order of the values in
     * DaoMaster.SELF_PROVINCES, so all three must change together.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProvinceId = new Property(1, String.class, "provinceId", false, "PROVINCE_ID");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
        public final static Property CityId = new Property(3, String.class, "cityId", false, "CITY_ID");
        public final static Property District = new Property(4, String.class, "district", false, "DISTRICT");
        public final static Property DistrictId = new Property(5, String.class, "districtId", false, "DISTRICT_ID");
        public final static Property Self = new Property(6, String.class, "self", false, "SELF");
        public final static Property SelfId = new Property(7, String.class, "selfId", false, "SELF_ID");
        public final static Property SelfAddress = new Property(8, String.class, "selfAddress", false, "SELF_ADDRESS");
        public final static Property SelfTel = new Property(9, String.class, "selfTel", false, "SELF_TEL");
    }

    public SelfProvinceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes SQLite use it as the rowid and assign one
        // when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "'SELF_PROVINCE' (" +
                "'_id' INTEGER PRIMARY KEY ," +
                "'PROVINCE_ID' TEXT," +
                "'CITY' TEXT," +
                "'CITY_ID' TEXT," +
                "'DISTRICT' TEXT," +
                "'DISTRICT_ID' TEXT," +
                "'SELF' TEXT," +
                "'SELF_ID' TEXT," +
                "'SELF_ADDRESS' TEXT," +
                "'SELF_TEL' TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'SELF_PROVINCE'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, SelfProvince entity) {
        // Clearing first ensures that every parameter skipped below is written as NULL rather than
        // as a value left over from the previous entity.
        stmt.clearBindings();
        // A null id stays unbound, so SQLite assigns the next rowid on insert.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        DaoMaster.bind(stmt, 2, entity.provinceId);
        DaoMaster.bind(stmt, 3, entity.city);
        DaoMaster.bind(stmt, 4, entity.cityId);
        DaoMaster.bind(stmt, 5, entity.district);
        DaoMaster.bind(stmt, 6, entity.districtId);
        DaoMaster.bind(stmt, 7, entity.self);
        DaoMaster.bind(stmt, 8, entity.selfId);
        DaoMaster.bind(stmt, 9, entity.selfAddress);
        // Index 10 is SELF_TEL, the tenth column, because statement indexes are the Properties
        // ordinals plus one.
        DaoMaster.bind(stmt, 10, entity.selfTel);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected SelfProvince readEntity(Cursor cursor, int offset) {
        SelfProvince entity = new SelfProvince();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, SelfProvince entity, int offset) {
        // With offset 0 this reads column 0 (_id) through column 9 (SELF_TEL); a larger offset
        // shifts all ten reads.
        entity.id = readKey(cursor, offset);
        entity.provinceId = cursor.getString(offset + 1);
        entity.city = cursor.getString(offset + 2);
        entity.cityId = cursor.getString(offset + 3);
        entity.district = cursor.getString(offset + 4);
        entity.districtId = cursor.getString(offset + 5);
        entity.self = cursor.getString(offset + 6);
        entity.selfId = cursor.getString(offset + 7);
        entity.selfAddress = cursor.getString(offset + 8);
        entity.selfTel = cursor.getString(offset + 9);
    }

    @Override
    protected Long updateKeyAfterInsert(SelfProvince entity, long rowId) {
        // Writes the rowid SQLite produced back into the entity, so a newly inserted object knows
        // its key.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(SelfProvince entity) {
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
