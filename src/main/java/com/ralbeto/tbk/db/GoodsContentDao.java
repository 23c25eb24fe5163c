/*
 * Maps GoodsContent objects to the GOODS_CONTENT table for greenDAO, keyed by the text column
 * NUM_IID. Each field's ordinal in Properties is also its column position in createTable and its
 * cursor offset in readEntity. Plus one, it is the field's bind index in bindValues, so changing
 * one of these without the others shifts every later column. The two bindValues overloads serve
 * greenDAO's wrapped statement and the raw SQLite statement and must stay identical. The key is
 * the goods id itself, so inserts never take a generated key.
 */
package com.ralbeto.tbk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbeto.tbk.db.module.GoodsContent;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GOODS_CONTENT".
 */
public class GoodsContentDao extends AbstractDao<GoodsContent, String> {

    public static final String TABLENAME = "GOODS_CONTENT";

    /**
     * Properties of entity GoodsContent.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag mark the primary key, and the last argument is the column
         * name used in generated SQL.
         */
        public final static Property NumIid = new Property(0, String.class, "num_iid", true, "NUM_IID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property PicUrl = new Property(2, String.class, "pic_url", false, "PIC_URL");
        public final static Property ShopType = new Property(3, String.class, "shop_type", false, "SHOP_TYPE");
        /**
         * price, coupon_price, commission_fee and volume are primitives, so an entity always holds
         * a value (0 by default), and their columns are NOT NULL.
         */
        public final static Property Price = new Property(4, double.class, "price", false, "PRICE");
        public final static Property CouponPrice = new Property(5, double.class, "coupon_price", false, "COUPON_PRICE");
        public final static Property CommissionFee = new Property(6, double.class, "commission_fee", false, "COMMISSION_FEE");
        public final static Property Quan = new Property(7, String.class, "quan", false, "QUAN");
        public final static Property Volume = new Property(8, int.class, "volume", false, "VOLUME");
        public final static Property Shopname = new Property(9, String.class, "shopname", false, "SHOPNAME");
    }


    public GoodsContentDao(DaoConfig config) {
        super(config);
    }

    public GoodsContentDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so a second
        // call does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GOODS_CONTENT\" (" + //
                "\"NUM_IID\" TEXT PRIMARY KEY NOT NULL," + // 0: num_iid
                "\"TITLE\" TEXT," + // 1: title
                "\"PIC_URL\" TEXT," + // 2: pic_url
                "\"SHOP_TYPE\" TEXT," + // 3: shop_type
                "\"PRICE\" REAL NOT NULL," + // 4: price
                "\"COUPON_PRICE\" REAL NOT NULL," + // 5: coupon_price
                "\"COMMISSION_FEE\" REAL NOT NULL," + // 6: commission_fee
                "\"QUAN\" TEXT," + // 7: quan
                "\"VOLUME\" INTEGER NOT NULL," + // 8: volume
                "\"SHOPNAME\" TEXT );"); // 9: shopname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GOODS_CONTENT\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GoodsContent entity) {
        // The statement is reused from one entity to the next. Clearing it first makes a null
        // field bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        String num_iid = entity.getNum_iid();
        if (num_iid != null) {
            // A null num_iid leaves index 1 unbound, so the NOT NULL primary key rejects the row.
            stmt.bindString(1, num_iid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(3, pic_url);
        }

        String shop_type = entity.getShop_type();
        if (shop_type != null) {
            stmt.bindString(4, shop_type);
        }
        // Doubles are always bound because they cannot be null, so a price that was never set is
        // stored as 0.0.
        stmt.bindDouble(5, entity.getPrice());
        stmt.bindDouble(6, entity.getCoupon_price());
        stmt.bindDouble(7, entity.getCommission_fee());

        String quan = entity.getQuan();
        if (quan != null) {
            stmt.bindString(8, quan);
        }
        // The int volume is widened to long for bindLong, and every int value fits.
        stmt.bindLong(9, entity.getVolume());

        String shopname = entity.getShopname();
        if (shopname != null) {
            stmt.bindString(10, shopname);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GoodsContent entity) {
        // Does the same bindings as the overload above, but for a raw SQLiteStatement, so keep the
        // two in step.
        stmt.clearBindings();

        String num_iid = entity.getNum_iid();
        if (num_iid != null) {
            stmt.bindString(1, num_iid);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String pic_url = entity.getPic_url();
        if (pic_url != null) {
            stmt.bindString(3, pic_url);
        }

        String shop_type = entity.getShop_type();
        if (shop_type != null) {
            stmt.bindString(4, shop_type);
        }
        stmt.bindDouble(5, entity.getPrice());
        stmt.bindDouble(6, entity.getCoupon_price());
        stmt.bindDouble(7, entity.getCommission_fee());

        String quan = entity.getQuan();
        if (quan != null) {
            stmt.bindString(8, quan);
        }
        stmt.bindLong(9, entity.getVolume());

        String shopname = entity.getShopname();
        if (shopname != null) {
            stmt.bindString(10, shopname);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor. With offset 3, for example,
        // the key is read from column 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public GoodsContent readEntity(Cursor cursor, int offset) {
        // The arguments follow the constructor order, which matches the column order. Text columns
        // are checked with isNull so that NULL becomes null, and the NOT NULL numeric columns are
        // read directly. With offset 3, shopname comes from column 12.
        GoodsContent entity = new GoodsContent( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // num_iid
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // pic_url
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shop_type
                cursor.getDouble(offset + 4), // price
                cursor.getDouble(offset + 5), // coupon_price
                cursor.getDouble(offset + 6), // commission_fee
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // quan
                cursor.getInt(offset + 8), // volume
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // shopname
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GoodsContent entity, int offset) {
        // Refills an existing entity in place, so a cached object keeps its identity while taking
        // the row's current values.
        entity.setNum_iid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPic_url(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShop_type(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrice(cursor.getDouble(offset + 4));
        entity.setCoupon_price(cursor.getDouble(offset + 5));
        entity.setCommission_fee(cursor.getDouble(offset + 6));
        entity.setQuan(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setVolume(cursor.getInt(offset + 8));
        entity.setShopname(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    protected final String updateKeyAfterInsert(GoodsContent entity, long rowId) {
        // rowId is ignored because the key is the text num_iid rather than SQLite's row id, so the
        // entity's own value is returned.
        return entity.getNum_iid();
    }

    @Override
    public String getKey(GoodsContent entity) {
        // A null entity gives a null key instead of an exception.
        if (entity != null) {
            return entity.getNum_iid();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GoodsContent entity) {
        // Expects a non-null entity, and tells greenDAO whether the entity already carries its
        // key.
        return entity.getNum_iid() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO refresh and update entities in place through
        // readEntity(cursor, entity, offset).
        return true;
    }

}
