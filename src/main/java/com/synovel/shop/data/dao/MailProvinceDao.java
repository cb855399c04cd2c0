/*
 * Maps MailProvince objects to MAIL_PROVINCE rows for the greenDAO base class. The Properties
 * ordinals fix each field's column position, which bindValues and readEntity both follow. The
 * statement index is the position plus one, and the cursor column is the offset plus the position.
 * DaoMaster calls the static createTable and dropTable outside any session.
 */
package com.synovel.shop.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table MAIL_PROVINCE.
 */
public class MailProvinceDao extends AbstractDao<MailProvince, Long> {

    public static final String TABLENAME = "MAIL_PROVINCE";

    /**
     * Ordinals 0 to 5 follow the column order in createTable, so moving a column means changing
     * these, bindValues and readEntity together.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ProvinceId = new Property(1, String.class, "provinceId", false, "PROVINCE_ID");
        public final static Property City = new Property(2, String.class, "city", false, "CITY");
        public final static Property CityId = new Property(3, String.class, "cityId", false, "CITY_ID");
        public final static Property District = new Property(4, String.class, "district", false, "DISTRICT");
        public final static Property DistrictId = new Property(5, String.class, "districtId", false, "DISTRICT_ID");
    }

    public MailProvinceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Declaring _id as INTEGER PRIMARY KEY makes SQLite use it as the rowid and fill it
        // whenever an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "'MAIL_PROVINCE' (" +
                "'_id' INTEGER PRIMARY KEY ," +
                "'PROVINCE_ID' TEXT," +
                "'CITY' TEXT," +
                "'CITY_ID' TEXT," +
                "'DISTRICT' TEXT," +
                "'DISTRICT_ID' TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'MAIL_PROVINCE'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, MailProvince entity) {
        // Clearing first makes any parameter left unbound below, such as a null id or a null
        // field, go in as NULL instead of keeping a value from the previous row.
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        DaoMaster.bind(stmt, 2, entity.provinceId);
        DaoMaster.bind(stmt, 3, entity.city);
        DaoMaster.bind(stmt, 4, entity.cityId);
        DaoMaster.bind(stmt, 5, entity.district);
        DaoMaster.bind(stmt, 6, entity.districtId);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Checks isNull first, so a NULL key is read back as null rather than as a number.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected MailProvince readEntity(Cursor cursor, int offset) {
        MailProvince entity = new MailProvince();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, MailProvince entity, int offset) {
        // With offset 0 this reads column 0 (_id) through column 5 (DISTRICT_ID); a larger offset
        // shifts every read by the same amount.
        entity.id = readKey(cursor, offset);
        entity.provinceId = cursor.getString(offset + 1);
        entity.city = cursor.getString(offset + 2);
        entity.cityId = cursor.getString(offset + 3);
        entity.district = cursor.getString(offset + 4);
        entity.districtId = cursor.getString(offset + 5);
    }

    @Override
    protected Long updateKeyAfterInsert(MailProvince entity, long rowId) {
        // Copies the SQLite rowid into the entity, so an object inserted with a null id carries
        // its generated key afterwards.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(MailProvince entity) {
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
