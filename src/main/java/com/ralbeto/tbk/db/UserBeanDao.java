/*
 * Maps UserBean objects to rows of a thirteen-column SQLite table through greenDAO's AbstractDao,
 * with no primary key (key type Void). Properties fixes each field's ordinal and column name.
 * createTable lays the columns out in that same order, bindValues writes an entity into a
 * statement at index ordinal + 1, and both readEntity methods read a cursor row at offset +
 * ordinal. These three orders must agree: moving a column in one place only would shift every
 * later value into the wrong field. The four primitive fields map to NOT NULL columns and are
 * always bound, while the nine String fields may be NULL.
 */
package com.ralbeto.tbk.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ralbeto.tbk.bean.UserBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_BEAN".
 */
public class UserBeanDao extends AbstractDao<UserBean, Void> {

    /**
     * createTable and dropTable write "USER_BEAN" inline instead of using this constant, so a
     * rename has to change all three.
     */
    public static final String TABLENAME = "USER_BEAN";

    /**
     * Properties of entity UserBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * None of the thirteen Property entries is a primary key (fourth argument false), which
         * matches the Void key type.
         */
        public final static Property Money = new Property(0, double.class, "money", false, "MONEY");
        public final static Property Invitecode = new Property(1, String.class, "invitecode", false, "INVITECODE");
        public final static Property Mobile = new Property(2, String.class, "mobile", false, "MOBILE");
        public final static Property Level = new Property(3, int.class, "level", false, "LEVEL");
        /**
         * Worked example: UserId has ordinal 4, so it lives in column USER_ID, is bound at
         * statement index 5 and is read at cursor offset + 4.
         */
        public final static Property UserId = new Property(4, long.class, "userId", false, "USER_ID");
        public final static Property Username = new Property(5, String.class, "username", false, "USERNAME");
        public final static Property Token = new Property(6, String.class, "token", false, "TOKEN");
        public final static Property UserImg = new Property(7, String.class, "userImg", false, "USER_IMG");
        public final static Property Wxopenid = new Property(8, String.class, "wxopenid", false, "WXOPENID");
        /**
         * The Java names alipay_account, child_count and relation_id keep their underscores,
         * matching getters such as getAlipay_account.
         */
        public final static Property AlipayAccount = new Property(9, String.class, "alipay_account", false, "ALIPAY_ACCOUNT");
        public final static Property ChildCount = new Property(10, int.class, "child_count", false, "CHILD_COUNT");
        public final static Property Realname = new Property(11, String.class, "realname", false, "REALNAME");
        public final static Property RelationId = new Property(12, String.class, "relation_id", false, "RELATION_ID");
    }


    public UserBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Same as the first constructor, but also hands the DaoSession to AbstractDao.
     */
    public UserBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so running it against a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here must equal the Property ordinals. The NOT NULL columns are exactly the
        // four backed by primitive fields.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_BEAN\" (" + //
                "\"MONEY\" REAL NOT NULL," + // 0: money
                "\"INVITECODE\" TEXT," + // 1: invitecode
                "\"MOBILE\" TEXT," + // 2: mobile
                "\"LEVEL\" INTEGER NOT NULL," + // 3: level
                "\"USER_ID\" INTEGER NOT NULL," + // 4: userId
                "\"USERNAME\" TEXT," + // 5: username
                "\"TOKEN\" TEXT," + // 6: token
                "\"USER_IMG\" TEXT," + // 7: userImg
                "\"WXOPENID\" TEXT," + // 8: wxopenid
                "\"ALIPAY_ACCOUNT\" TEXT," + // 9: alipay_account
                "\"CHILD_COUNT\" INTEGER NOT NULL," + // 10: child_count
                "\"REALNAME\" TEXT," + // 11: realname
                "\"RELATION_ID\" TEXT );"); // 12: relation_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL raise a SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserBean entity) {
        // Clearing first resets every parameter to NULL. A null String that is skipped below is
        // therefore stored as NULL and cannot keep a value left over from the statement's previous
        // use.
        stmt.clearBindings();
        // Bind indices are 1-based and equal the Property ordinal + 1, so money (ordinal 0) goes
        // to parameter 1.
        stmt.bindDouble(1, entity.getMoney());

        String invitecode = entity.getInvitecode();
        // Null strings are not bound. The parameter stays NULL from clearBindings, which the TEXT
        // columns allow.
        if (invitecode != null) {
            stmt.bindString(2, invitecode);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
        // level is an int widened to long. Both level and userId are bound on every call because
        // their columns are NOT NULL.
        stmt.bindLong(4, entity.getLevel());
        stmt.bindLong(5, entity.getUserId());

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }

        String userImg = entity.getUserImg();
        if (userImg != null) {
            stmt.bindString(8, userImg);
        }

        String wxopenid = entity.getWxopenid();
        if (wxopenid != null) {
            stmt.bindString(9, wxopenid);
        }

        String alipay_account = entity.getAlipay_account();
        if (alipay_account != null) {
            stmt.bindString(10, alipay_account);
        }
        // child_count has ordinal 10, so it binds at index 11.
        stmt.bindLong(11, entity.getChild_count());

        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(12, realname);
        }

        String relation_id = entity.getRelation_id();
        if (relation_id != null) {
            stmt.bindString(13, relation_id);
        }
    }

    /**
     * Binds the same values for the Android SQLiteStatement path. Both bindValues overloads must
     * change together or the two paths store rows differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserBean entity) {
        stmt.clearBindings();
        stmt.bindDouble(1, entity.getMoney());

        String invitecode = entity.getInvitecode();
        if (invitecode != null) {
            stmt.bindString(2, invitecode);
        }

        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(3, mobile);
        }
        stmt.bindLong(4, entity.getLevel());
        stmt.bindLong(5, entity.getUserId());

        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(6, username);
        }

        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(7, token);
        }

        String userImg = entity.getUserImg();
        if (userImg != null) {
            stmt.bindString(8, userImg);
        }

        String wxopenid = entity.getWxopenid();
        if (wxopenid != null) {
            stmt.bindString(9, wxopenid);
        }

        String alipay_account = entity.getAlipay_account();
        if (alipay_account != null) {
            stmt.bindString(10, alipay_account);
        }
        stmt.bindLong(11, entity.getChild_count());

        String realname = entity.getRealname();
        if (realname != null) {
            stmt.bindString(12, realname);
        }

        String relation_id = entity.getRelation_id();
        if (relation_id != null) {
            stmt.bindString(13, relation_id);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        return null;
    }

    @Override
    public UserBean readEntity(Cursor cursor, int offset) {
        UserBean entity = new UserBean( //
                cursor.getDouble(offset + 0), // money
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // invitecode
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mobile
                cursor.getInt(offset + 3), // level
                cursor.getLong(offset + 4), // userId
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // username
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // token
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // userImg
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // wxopenid
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // alipay_account
                cursor.getInt(offset + 10), // child_count
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // realname
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12) // relation_id
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserBean entity, int offset) {
        entity.setMoney(cursor.getDouble(offset + 0));
        entity.setInvitecode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setMobile(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLevel(cursor.getInt(offset + 3));
        entity.setUserId(cursor.getLong(offset + 4));
        entity.setUsername(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setToken(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUserImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setWxopenid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAlipay_account(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChild_count(cursor.getInt(offset + 10));
        entity.setRealname(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setRelation_id(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    }

    @Override
    protected final Void updateKeyAfterInsert(UserBean entity, long rowId) {
        // Unsupported or missing PK type
        return null;
    }

    @Override
    public Void getKey(UserBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(UserBean entity) {
        // TODO
        return false;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
