/*
 * Maps Car objects to rows of the CAR table for the greenDAO base class. The Properties ordinals,
 * the column order in createTable, the bind indexes in bindValues and the cursor offsets in
 * readEntity all follow one order, with id first, so changing a column means changing all four
 * together.
 */
package com.synovel.shop.data.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * DAO for table CAR.
 */
public class CarDao extends AbstractDao<Car, Long> {

    public static final String TABLENAME = "CAR";

    public static class Properties {
        /**
         * Ordinals 0 to 6 match bind indexes 1 to 7 and cursor offsets +0 to +6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Brand = new Property(1, String.class, "brand", false, "BRAND");
        public final static Property Type = new Property(2, String.class, "type", false, "TYPE");
        public final static Property Volume = new Property(3, String.class, "volume", false, "VOLUME");
        public final static Property BrandId = new Property(4, String.class, "brandId", false, "BRAND_ID");
        public final static Property TypeId = new Property(5, String.class, "typeId", false, "TYPE_ID");
        public final static Property VolumeId = new Property(6, String.class, "volumeId", false, "VOLUME_ID");
    }

    public CarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept and no error is raised.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "'CAR' (" +
                "'_id' INTEGER PRIMARY KEY ," +
                "'BRAND' TEXT," +
                "'TYPE' TEXT," +
                "'VOLUME' TEXT," +
                "'BRAND_ID' TEXT," +
                "'TYPE_ID' TEXT," +
                "'VOLUME_ID' TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'CAR'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Car entity) {
        // Clearing first stops a value bound for an earlier entity, above all the id, from
        // carrying over into this one.
        stmt.clearBindings();
        // A null id is left unbound and so goes in as NULL, which lets the INTEGER PRIMARY KEY
        // column take a new row id.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        DaoMaster.bind(stmt, 2, entity.brand);
        DaoMaster.bind(stmt, 3, entity.type);
        DaoMaster.bind(stmt, 4, entity.volume);
        DaoMaster.bind(stmt, 5, entity.brandId);
        DaoMaster.bind(stmt, 6, entity.typeId);
        DaoMaster.bind(stmt, 7, entity.volumeId);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL key column reads as null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected Car readEntity(Cursor cursor, int offset) {
        Car entity = new Car();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Car entity, int offset) {
        // offset is the index of the id column in the cursor; the other columns follow it in
        // Properties order.
        entity.id = readKey(cursor, offset);
        entity.brand = cursor.getString(offset + 1);
        entity.type = cursor.getString(offset + 2);
        entity.volume = cursor.getString(offset + 3);
        entity.brandId = cursor.getString(offset + 4);
        entity.typeId = cursor.getString(offset + 5);
        entity.volumeId = cursor.getString(offset + 6);
    }

    @Override
    protected Long updateKeyAfterInsert(Car entity, long rowId) {
        // Copies the assigned row id back into the entity so that later updates and deletes find
        // the row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    protected Long getKey(Car entity) {
        // A null entity gives a null key rather than an exception.
        return entity == null ? null : entity.id;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
