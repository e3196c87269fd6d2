/*
 * Maps OrderNotDoneHistoryInfo objects to rows of one SQLite table through greenDAO's AbstractDao,
 * which calls the hook methods here whenever it inserts, updates, loads or keys an entity. Writing
 * goes from the entity through bindValues into a prepared statement whose parameters 1 to 41
 * follow the table's column order. Reading goes from a cursor through readEntity, which takes the
 * same columns at offsets 0 to 40 from a given start. The column order in createTable, the
 * ordinals in Properties, the bind indexes and the cursor offsets form one shared layout, so
 * adding, removing or moving a field means changing all four together.
 */
package com.meltavan.immigrationwh.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.meltavan.immigrationwh.function.person_order.bean.OrderNotDoneHistoryInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO keyed by Long, whose value is the entity's id held in the "_id" column. The base class
 * drives the hooks below to turn entities into statement bindings and cursor rows back into
 * entities; none of them run SQL on their own except createTable and dropTable.
 */
public class OrderNotDoneHistoryInfoDao extends AbstractDao<OrderNotDoneHistoryInfo, Long> {

    /**
     * Table name as the library knows it; it must match the quoted name in createTable and
     * dropTable, which spell the name out instead of using this constant.
     */
    public static final String TABLENAME = "ORDER_NOT_DONE_HISTORY_INFO";

    /**
     * Query-builder handles, one per entity field. The first argument is the column's position,
     * which equals the cursor offset used in readEntity and is one less than the parameter index
     * used in bindValues.
     */
    public static class Properties {
        /**
         * Only property flagged as primary key (the true argument). Its Java field "id" maps to
         * the column "_id", while every other property here uses the same text for field and
         * column name.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        /**
         * String properties like this one map to nullable TEXT columns; a null field is stored as
         * SQL NULL and read back as null.
         */
        public final static Property IdNum = new Property(1, String.class, "idNum", false, "idNum");
        public final static Property PhoneNum = new Property(2, String.class, "phoneNum", false, "phoneNum");
        public final static Property Surname = new Property(3, String.class, "surname", false, "surname");
        public final static Property Name = new Property(4, String.class, "name", false, "name");
        /**
         * Int index properties like this one map to INTEGER NOT NULL columns, so the database
         * always holds a number for them and readEntity reads them without a null check.
         */
        public final static Property BornPlaceIndex = new Property(5, int.class, "bornPlaceIndex", false, "bornPlaceIndex");
        public final static Property NationIndex = new Property(6, int.class, "nationIndex", false, "nationIndex");
        public final static Property OccupationIndex = new Property(7, int.class, "occupationIndex", false, "occupationIndex");
        public final static Property UrgencyPersonName = new Property(8, String.class, "urgencyPersonName", false, "urgencyPersonName");
        public final static Property UrgencyPersonNum = new Property(9, String.class, "urgencyPersonNum", false, "urgencyPersonNum");
        public final static Property RegisterAddressItem1Index = new Property(10, int.class, "registerAddressItem1Index", false, "registerAddressItem1Index");
        public final static Property RegisterAddressItem2Index = new Property(11, int.class, "registerAddressItem2Index", false, "registerAddressItem2Index");
        public final static Property RegisterAddressItem3Index = new Property(12, int.class, "registerAddressItem3Index", false, "registerAddressItem3Index");
        /**
         * Boolean properties are stored as INTEGER NOT NULL holding 1 for true and 0 for false.
         * This one, ordinal 13, is bound at parameter 14 and read with getShort at offset + 13.
         */
        public final static Property IscheckLivePermit = new Property(13, boolean.class, "ischeckLivePermit", false, "ischeckLivePermit");
        public final static Property IscheckIdentityType = new Property(14, boolean.class, "ischeckIdentityType", false, "ischeckIdentityType");
        public final static Property LivePermitNum = new Property(15, String.class, "livePermitNum", false, "livePermitNum");
        public final static Property LivePermitTerm = new Property(16, String.class, "livePermitTerm", false, "livePermitTerm");
        public final static Property IdentityTypeIndex = new Property(17, int.class, "identityTypeIndex", false, "identityTypeIndex");
        public final static Property IscheckCommonPassport = new Property(18, boolean.class, "ischeckCommonPassport", false, "ischeckCommonPassport");
        public final static Property CommonPassportPermitTypecIndex = new Property(19, int.class, "commonPassportPermitTypecIndex", false, "commonPassportPermitTypecIndex");
        /**
         * Highest ordinal, 40, gives 41 columns in all; bindValues ends at parameter 41 and
         * readEntity at offset + 40, so a new property appended here would take ordinal 41,
         * parameter 42 and offset + 41.
         */
        public final static Property CountryTypeIndex = new Property(20, int.class, "countryTypeIndex", false, "countryTypeIndex");
        public final static Property ExitAndEntryReasonIndex = new Property(21, int.class, "exitAndEntryReasonIndex", false, "exitAndEntryReasonIndex");
        public final static Property OldPassportPermitNum = new Property(22, String.class, "oldPassportPermitNum", false, "oldPassportPermitNum");
        public final static Property OldPassportPermitDate = new Property(23, String.class, "oldPassportPermitDate", false, "oldPassportPermitDate");
        public final static Property IscheckHkMacaoPassport = new Property(24, boolean.class, "ischeckHkMacaoPassport", false, "ischeckHkMacaoPassport");
        public final static Property IscheckHongkongEndorsement = new Property(25, boolean.class, "ischeckHongkongEndorsement", false, "ischeckHongkongEndorsement");
        public final static Property IscheckMacaoEndorsement = new Property(26, boolean.class, "ischeckMacaoEndorsement", false, "ischeckMacaoEndorsement");
        public final static Property HkMacPermitTypeIndex = new Property(27, int.class, "hkMacPermitTypeIndex", false, "hkMacPermitTypeIndex");
        public final static Property OldHongkongMacaoPassportNum = new Property(28, String.class, "oldHongkongMacaoPassportNum", false, "oldHongkongMacaoPassportNum");
        public final static Property OldHongkongMacaoPassportDate = new Property(29, String.class, "oldHongkongMacaoPassportDate", false, "oldHongkongMacaoPassportDate");
        public final static Property HongkongEndorsementTypeItem1Index = new Property(30, int.class, "hongkongEndorsementTypeItem1Index", false, "hongkongEndorsementTypeItem1Index");
        public final static Property HongkongEndorsementTypeItem2Index = new Property(31, int.class, "hongkongEndorsementTypeItem2Index", false, "hongkongEndorsementTypeItem2Index");
        public final static Property MacaoEndorsementTypeItem1Index = new Property(32, int.class, "macaoEndorsementTypeItem1Index", false, "macaoEndorsementTypeItem1Index");
        public final static Property MacaoEndorsementTypeItem2Index = new Property(33, int.class, "macaoEndorsementTypeItem2Index", false, "macaoEndorsementTypeItem2Index");
        public final static Property IscheckTaiwanPassport = new Property(34, boolean.class, "ischeckTaiwanPassport", false, "ischeckTaiwanPassport");
        public final static Property IscheckTaiwanEndorsement = new Property(35, boolean.class, "ischeckTaiwanEndorsement", false, "ischeckTaiwanEndorsement");
        public final static Property TaiwanPermitTypeIndex = new Property(36, int.class, "taiwanPermitTypeIndex", false, "taiwanPermitTypeIndex");
        public final static Property OldTaiwanPassportNum = new Property(37, String.class, "oldTaiwanPassportNum", false, "oldTaiwanPassportNum");
        public final static Property OldTaiwanPassportDate = new Property(38, String.class, "oldTaiwanPassportDate", false, "oldTaiwanPassportDate");
        public final static Property TaiwanEndorsementTypetItem1Index = new Property(39, int.class, "taiwanEndorsementTypetItem1Index", false, "taiwanEndorsementTypetItem1Index");
        public final static Property TaiwanEndorsementTypetItem2Index = new Property(40, int.class, "taiwanEndorsementTypetItem2Index", false, "taiwanEndorsementTypetItem2Index");
    }

    ;


    /**
     * Constructor for use without a session; it only hands the table and column configuration to
     * the base class.
     */
    public OrderNotDoneHistoryInfoDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor used when the DAO belongs to a DaoSession; the session is passed on to the base
     * class together with the configuration.
     */
    public OrderNotDoneHistoryInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table changes nothing; with false SQLite rejects
        // the statement when the table exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Column order here defines the layout that bindValues and readEntity depend on. Declaring
        // "_id" as INTEGER PRIMARY KEY makes it the SQLite rowid, so each row has a unique id; the
        // TEXT columns carry no NOT NULL, which is what lets null strings be stored.
        db.execSQL("CREATE TABLE " + constraint + "\"ORDER_NOT_DONE_HISTORY_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"idNum\" TEXT," + // 1: idNum
                "\"phoneNum\" TEXT," + // 2: phoneNum
                "\"surname\" TEXT," + // 3: surname
                "\"name\" TEXT," + // 4: name
                "\"bornPlaceIndex\" INTEGER NOT NULL ," + // 5: bornPlaceIndex
                "\"nationIndex\" INTEGER NOT NULL ," + // 6: nationIndex
                "\"occupationIndex\" INTEGER NOT NULL ," + // 7: occupationIndex
                "\"urgencyPersonName\" TEXT," + // 8: urgencyPersonName
                "\"urgencyPersonNum\" TEXT," + // 9: urgencyPersonNum
                "\"registerAddressItem1Index\" INTEGER NOT NULL ," + // 10: registerAddressItem1Index
                "\"registerAddressItem2Index\" INTEGER NOT NULL ," + // 11: registerAddressItem2Index
                "\"registerAddressItem3Index\" INTEGER NOT NULL ," + // 12: registerAddressItem3Index
                "\"ischeckLivePermit\" INTEGER NOT NULL ," + // 13: ischeckLivePermit
                "\"ischeckIdentityType\" INTEGER NOT NULL ," + // 14: ischeckIdentityType
                "\"livePermitNum\" TEXT," + // 15: livePermitNum
                "\"livePermitTerm\" TEXT," + // 16: livePermitTerm
                "\"identityTypeIndex\" INTEGER NOT NULL ," + // 17: identityTypeIndex
                "\"ischeckCommonPassport\" INTEGER NOT NULL ," + // 18: ischeckCommonPassport
                "\"commonPassportPermitTypecIndex\" INTEGER NOT NULL ," + // 19: commonPassportPermitTypecIndex
                "\"countryTypeIndex\" INTEGER NOT NULL ," + // 20: countryTypeIndex
                "\"exitAndEntryReasonIndex\" INTEGER NOT NULL ," + // 21: exitAndEntryReasonIndex
                "\"oldPassportPermitNum\" TEXT," + // 22: oldPassportPermitNum
                "\"oldPassportPermitDate\" TEXT," + // 23: oldPassportPermitDate
                "\"ischeckHkMacaoPassport\" INTEGER NOT NULL ," + // 24: ischeckHkMacaoPassport
                "\"ischeckHongkongEndorsement\" INTEGER NOT NULL ," + // 25: ischeckHongkongEndorsement
                "\"ischeckMacaoEndorsement\" INTEGER NOT NULL ," + // 26: ischeckMacaoEndorsement
                "\"hkMacPermitTypeIndex\" INTEGER NOT NULL ," + // 27: hkMacPermitTypeIndex
                "\"oldHongkongMacaoPassportNum\" TEXT," + // 28: oldHongkongMacaoPassportNum
                "\"oldHongkongMacaoPassportDate\" TEXT," + // 29: oldHongkongMacaoPassportDate
                "\"hongkongEndorsementTypeItem1Index\" INTEGER NOT NULL ," + // 30: hongkongEndorsementTypeItem1Index
                "\"hongkongEndorsementTypeItem2Index\" INTEGER NOT NULL ," + // 31: hongkongEndorsementTypeItem2Index
                "\"macaoEndorsementTypeItem1Index\" INTEGER NOT NULL ," + // 32: macaoEndorsementTypeItem1Index
                "\"macaoEndorsementTypeItem2Index\" INTEGER NOT NULL ," + // 33: macaoEndorsementTypeItem2Index
                "\"ischeckTaiwanPassport\" INTEGER NOT NULL ," + // 34: ischeckTaiwanPassport
                "\"ischeckTaiwanEndorsement\" INTEGER NOT NULL ," + // 35: ischeckTaiwanEndorsement
                "\"taiwanPermitTypeIndex\" INTEGER NOT NULL ," + // 36: taiwanPermitTypeIndex
                "\"oldTaiwanPassportNum\" TEXT," + // 37: oldTaiwanPassportNum
                "\"oldTaiwanPassportDate\" TEXT," + // 38: oldTaiwanPassportDate
                "\"taiwanEndorsementTypetItem1Index\" INTEGER NOT NULL ," + // 39: taiwanEndorsementTypetItem1Index
                "\"taiwanEndorsementTypetItem2Index\" INTEGER NOT NULL );"); // 40: taiwanEndorsementTypetItem2Index
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS so dropping a table that is absent is not an error; without it
        // SQLite rejects the statement in that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ORDER_NOT_DONE_HISTORY_INFO\"";
        // Dropping the table removes all its stored rows along with it; createTable must be called
        // again before the DAO can be used.
        db.execSQL(sql);
    }

    /**
     * Copies every field of the entity into a prepared statement through greenDAO's
     * DatabaseStatement wrapper; parameter n receives the field whose Properties ordinal is n - 1.
     * This body must stay identical to the SQLiteStatement overload below, since the base class
     * may bind through either one.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OrderNotDoneHistoryInfo entity) {
        // Old bindings are cleared first because a statement can be reused for many entities;
        // without this a null string would leave the previous entity's value bound instead of SQL
        // NULL.
        stmt.clearBindings();
        // The id is always bound, so the row's key is the entity's current id value; after an
        // insert updateKeyAfterInsert writes the rowid SQLite reports back onto the entity.
        stmt.bindLong(1, entity.getId());

        // A null string is skipped rather than bound, which, together with clearBindings above,
        // leaves parameter 2 as NULL in the idNum column. Every String field below follows the
        // same pattern.
        String idNum = entity.getIdNum();
        if (idNum != null) {
            stmt.bindString(2, idNum);
        }

        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(3, phoneNum);
        }

        String surname = entity.getSurname();
        if (surname != null) {
            stmt.bindString(4, surname);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        // Int fields go through bindLong, which widens the int without loss; readEntity narrows
        // them back with getInt, so any int value comes back unchanged.
        stmt.bindLong(6, entity.getBornPlaceIndex());
        stmt.bindLong(7, entity.getNationIndex());
        stmt.bindLong(8, entity.getOccupationIndex());

        String urgencyPersonName = entity.getUrgencyPersonName();
        if (urgencyPersonName != null) {
            stmt.bindString(9, urgencyPersonName);
        }

        String urgencyPersonNum = entity.getUrgencyPersonNum();
        if (urgencyPersonNum != null) {
            stmt.bindString(10, urgencyPersonNum);
        }
        stmt.bindLong(11, entity.getRegisterAddressItem1Index());
        stmt.bindLong(12, entity.getRegisterAddressItem2Index());
        stmt.bindLong(13, entity.getRegisterAddressItem3Index());
        // Booleans are written as 1L or 0L because SQLite has no boolean type; readEntity maps any
        // non-zero stored value back to true.
        stmt.bindLong(14, entity.getIscheckLivePermit() ? 1L : 0L);
        stmt.bindLong(15, entity.getIscheckIdentityType() ? 1L : 0L);

        String livePermitNum = entity.getLivePermitNum();
        if (livePermitNum != null) {
            stmt.bindString(16, livePermitNum);
        }

        String livePermitTerm = entity.getLivePermitTerm();
        if (livePermitTerm != null) {
            stmt.bindString(17, livePermitTerm);
        }
        stmt.bindLong(18, entity.getIdentityTypeIndex());
        // Types are interleaved in column order rather than grouped: this boolean at parameter 19
        // sits between the int at 18 and the int at 20, matching ordinals 17, 18 and 19.
        stmt.bindLong(19, entity.getIscheckCommonPassport() ? 1L : 0L);
        stmt.bindLong(20, entity.getCommonPassportPermitTypecIndex());
        stmt.bindLong(21, entity.getCountryTypeIndex());
        stmt.bindLong(22, entity.getExitAndEntryReasonIndex());

        String oldPassportPermitNum = entity.getOldPassportPermitNum();
        if (oldPassportPermitNum != null) {
            stmt.bindString(23, oldPassportPermitNum);
        }

        String oldPassportPermitDate = entity.getOldPassportPermitDate();
        if (oldPassportPermitDate != null) {
            stmt.bindString(24, oldPassportPermitDate);
        }
        // The three flags at parameters 25 to 27 correspond to ordinals 24 to 26 and are read back
        // at offset + 24 to offset + 26.
        stmt.bindLong(25, entity.getIscheckHkMacaoPassport() ? 1L : 0L);
        stmt.bindLong(26, entity.getIscheckHongkongEndorsement() ? 1L : 0L);
        stmt.bindLong(27, entity.getIscheckMacaoEndorsement() ? 1L : 0L);
        stmt.bindLong(28, entity.getHkMacPermitTypeIndex());

        String oldHongkongMacaoPassportNum = entity.getOldHongkongMacaoPassportNum();
        if (oldHongkongMacaoPassportNum != null) {
            stmt.bindString(29, oldHongkongMacaoPassportNum);
        }

        String oldHongkongMacaoPassportDate = entity.getOldHongkongMacaoPassportDate();
        if (oldHongkongMacaoPassportDate != null) {
            stmt.bindString(30, oldHongkongMacaoPassportDate);
        }
        stmt.bindLong(31, entity.getHongkongEndorsementTypeItem1Index());
        stmt.bindLong(32, entity.getHongkongEndorsementTypeItem2Index());
        stmt.bindLong(33, entity.getMacaoEndorsementTypeItem1Index());
        stmt.bindLong(34, entity.getMacaoEndorsementTypeItem2Index());
        stmt.bindLong(35, entity.getIscheckTaiwanPassport() ? 1L : 0L);
        stmt.bindLong(36, entity.getIscheckTaiwanEndorsement() ? 1L : 0L);
        stmt.bindLong(37, entity.getTaiwanPermitTypeIndex());

        String oldTaiwanPassportNum = entity.getOldTaiwanPassportNum();
        if (oldTaiwanPassportNum != null) {
            stmt.bindString(38, oldTaiwanPassportNum);
        }

        String oldTaiwanPassportDate = entity.getOldTaiwanPassportDate();
        if (oldTaiwanPassportDate != null) {
            stmt.bindString(39, oldTaiwanPassportDate);
        }
        stmt.bindLong(40, entity.getTaiwanEndorsementTypetItem1Index());
        // Last parameter, 41, pairs with the final column of createTable and with offset + 40 in
        // readEntity.
        stmt.bindLong(41, entity.getTaiwanEndorsementTypetItem2Index());
    }

    /**
     * Same binding as the DatabaseStatement overload above but against Android's SQLiteStatement
     * directly; any change to one must be made identically in the other, or rows written through
     * the two paths would differ.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OrderNotDoneHistoryInfo entity) {
        // Cleared first for the same reason as in the other overload, so each skipped null string
        // ends up as NULL rather than a stale value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());

        String idNum = entity.getIdNum();
        if (idNum != null) {
            stmt.bindString(2, idNum);
        }

        String phoneNum = entity.getPhoneNum();
        if (phoneNum != null) {
            stmt.bindString(3, phoneNum);
        }

        String surname = entity.getSurname();
        if (surname != null) {
            stmt.bindString(4, surname);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(5, name);
        }
        // Same index mapping as above: parameter 6 carries bornPlaceIndex, which readEntity takes
        // back from offset + 5.
        stmt.bindLong(6, entity.getBornPlaceIndex());
        stmt.bindLong(7, entity.getNationIndex());
        stmt.bindLong(8, entity.getOccupationIndex());

        String urgencyPersonName = entity.getUrgencyPersonName();
        if (urgencyPersonName != null) {
            stmt.bindString(9, urgencyPersonName);
        }

        String urgencyPersonNum = entity.getUrgencyPersonNum();
        if (urgencyPersonNum != null) {
            stmt.bindString(10, urgencyPersonNum);
        }
        stmt.bindLong(11, entity.getRegisterAddressItem1Index());
        stmt.bindLong(12, entity.getRegisterAddressItem2Index());
        stmt.bindLong(13, entity.getRegisterAddressItem3Index());
        stmt.bindLong(14, entity.getIscheckLivePermit() ? 1L : 0L);
        stmt.bindLong(15, entity.getIscheckIdentityType() ? 1L : 0L);

        String livePermitNum = entity.getLivePermitNum();
        if (livePermitNum != null) {
            stmt.bindString(16, livePermitNum);
        }

        String livePermitTerm = entity.getLivePermitTerm();
        if (livePermitTerm != null) {
            stmt.bindString(17, livePermitTerm);
        }
        stmt.bindLong(18, entity.getIdentityTypeIndex());
        stmt.bindLong(19, entity.getIscheckCommonPassport() ? 1L : 0L);
        stmt.bindLong(20, entity.getCommonPassportPermitTypecIndex());
        stmt.bindLong(21, entity.getCountryTypeIndex());
        stmt.bindLong(22, entity.getExitAndEntryReasonIndex());

        String oldPassportPermitNum = entity.getOldPassportPermitNum();
        if (oldPassportPermitNum != null) {
            stmt.bindString(23, oldPassportPermitNum);
        }

        String oldPassportPermitDate = entity.getOldPassportPermitDate();
        if (oldPassportPermitDate != null) {
            stmt.bindString(24, oldPassportPermitDate);
        }
        stmt.bindLong(25, entity.getIscheckHkMacaoPassport() ? 1L : 0L);
        stmt.bindLong(26, entity.getIscheckHongkongEndorsement() ? 1L : 0L);
        stmt.bindLong(27, entity.getIscheckMacaoEndorsement() ? 1L : 0L);
        stmt.bindLong(28, entity.getHkMacPermitTypeIndex());

        String oldHongkongMacaoPassportNum = entity.getOldHongkongMacaoPassportNum();
        if (oldHongkongMacaoPassportNum != null) {
            stmt.bindString(29, oldHongkongMacaoPassportNum);
        }

        String oldHongkongMacaoPassportDate = entity.getOldHongkongMacaoPassportDate();
        if (oldHongkongMacaoPassportDate != null) {
            stmt.bindString(30, oldHongkongMacaoPassportDate);
        }
        stmt.bindLong(31, entity.getHongkongEndorsementTypeItem1Index());
        stmt.bindLong(32, entity.getHongkongEndorsementTypeItem2Index());
        stmt.bindLong(33, entity.getMacaoEndorsementTypeItem1Index());
        stmt.bindLong(34, entity.getMacaoEndorsementTypeItem2Index());
        stmt.bindLong(35, entity.getIscheckTaiwanPassport() ? 1L : 0L);
        stmt.bindLong(36, entity.getIscheckTaiwanEndorsement() ? 1L : 0L);
        stmt.bindLong(37, entity.getTaiwanPermitTypeIndex());

        String oldTaiwanPassportNum = entity.getOldTaiwanPassportNum();
        if (oldTaiwanPassportNum != null) {
            stmt.bindString(38, oldTaiwanPassportNum);
        }

        String oldTaiwanPassportDate = entity.getOldTaiwanPassportDate();
        if (oldTaiwanPassportDate != null) {
            stmt.bindString(39, oldTaiwanPassportDate);
        }
        stmt.bindLong(40, entity.getTaiwanEndorsementTypetItem1Index());
        stmt.bindLong(41, entity.getTaiwanEndorsementTypetItem2Index());
    }

    /**
     * Reads just the primary key from a row without building an entity. The offset is the cursor
     * index of this table's first column: 0 when the row holds only this table's columns, higher
     * when columns of other tables come first in the same row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is "_id"; it is read with getLong and boxed into the Long key type.
        return cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public OrderNotDoneHistoryInfo readEntity(Cursor cursor, int offset) {
        // Builds a fresh entity through its all-fields constructor, so the argument order here
        // must match both that constructor's parameters and the column order. String columns are
        // tested with isNull so SQL NULL becomes Java null; int and boolean columns are read
        // without a test, relying on NOT NULL. For example, with offset 0, getShort(13) returning
        // 1 gives ischeckLivePermit true.
        OrderNotDoneHistoryInfo entity = new OrderNotDoneHistoryInfo( //
                cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // idNum
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // phoneNum
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // surname
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // name
                cursor.getInt(offset + 5), // bornPlaceIndex
                cursor.getInt(offset + 6), // nationIndex
                cursor.getInt(offset + 7), // occupationIndex
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // urgencyPersonName
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // urgencyPersonNum
                cursor.getInt(offset + 10), // registerAddressItem1Index
                cursor.getInt(offset + 11), // registerAddressItem2Index
                cursor.getInt(offset + 12), // registerAddressItem3Index
                cursor.getShort(offset + 13) != 0, // ischeckLivePermit
                cursor.getShort(offset + 14) != 0, // ischeckIdentityType
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // livePermitNum
                cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // livePermitTerm
                cursor.getInt(offset + 17), // identityTypeIndex
                cursor.getShort(offset + 18) != 0, // ischeckCommonPassport
                cursor.getInt(offset + 19), // commonPassportPermitTypecIndex
                cursor.getInt(offset + 20), // countryTypeIndex
                cursor.getInt(offset + 21), // exitAndEntryReasonIndex
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // oldPassportPermitNum
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // oldPassportPermitDate
                cursor.getShort(offset + 24) != 0, // ischeckHkMacaoPassport
                cursor.getShort(offset + 25) != 0, // ischeckHongkongEndorsement
                cursor.getShort(offset + 26) != 0, // ischeckMacaoEndorsement
                cursor.getInt(offset + 27), // hkMacPermitTypeIndex
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // oldHongkongMacaoPassportNum
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // oldHongkongMacaoPassportDate
                cursor.getInt(offset + 30), // hongkongEndorsementTypeItem1Index
                cursor.getInt(offset + 31), // hongkongEndorsementTypeItem2Index
                cursor.getInt(offset + 32), // macaoEndorsementTypeItem1Index
                cursor.getInt(offset + 33), // macaoEndorsementTypeItem2Index
                cursor.getShort(offset + 34) != 0, // ischeckTaiwanPassport
                cursor.getShort(offset + 35) != 0, // ischeckTaiwanEndorsement
                cursor.getInt(offset + 36), // taiwanPermitTypeIndex
                cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37), // oldTaiwanPassportNum
                cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // oldTaiwanPassportDate
                cursor.getInt(offset + 39), // taiwanEndorsementTypetItem1Index
                cursor.getInt(offset + 40) // taiwanEndorsementTypetItem2Index
        );
        return entity;
    }

    /**
     * Refreshes an existing entity in place from a cursor row instead of creating a new object,
     * using the same offsets as the constructor-based readEntity; every field is overwritten, the
     * id included, so the entity ends up mirroring that row exactly.
     */
    @Override
    public void readEntity(Cursor cursor, OrderNotDoneHistoryInfo entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        // A NULL column sets the field to null, so a string left in the entity from before is
        // cleared rather than kept.
        entity.setIdNum(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhoneNum(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSurname(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setBornPlaceIndex(cursor.getInt(offset + 5));
        entity.setNationIndex(cursor.getInt(offset + 6));
        entity.setOccupationIndex(cursor.getInt(offset + 7));
        entity.setUrgencyPersonName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setUrgencyPersonNum(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setRegisterAddressItem1Index(cursor.getInt(offset + 10));
        entity.setRegisterAddressItem2Index(cursor.getInt(offset + 11));
        entity.setRegisterAddressItem3Index(cursor.getInt(offset + 12));
        // Any non-zero stored value reads as true; bindValues only ever writes 1 or 0 here.
        entity.setIscheckLivePermit(cursor.getShort(offset + 13) != 0);
        entity.setIscheckIdentityType(cursor.getShort(offset + 14) != 0);
        entity.setLivePermitNum(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setLivePermitTerm(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIdentityTypeIndex(cursor.getInt(offset + 17));
        entity.setIscheckCommonPassport(cursor.getShort(offset + 18) != 0);
        entity.setCommonPassportPermitTypecIndex(cursor.getInt(offset + 19));
        entity.setCountryTypeIndex(cursor.getInt(offset + 20));
        entity.setExitAndEntryReasonIndex(cursor.getInt(offset + 21));
        entity.setOldPassportPermitNum(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setOldPassportPermitDate(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setIscheckHkMacaoPassport(cursor.getShort(offset + 24) != 0);
        entity.setIscheckHongkongEndorsement(cursor.getShort(offset + 25) != 0);
        entity.setIscheckMacaoEndorsement(cursor.getShort(offset + 26) != 0);
        entity.setHkMacPermitTypeIndex(cursor.getInt(offset + 27));
        entity.setOldHongkongMacaoPassportNum(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setOldHongkongMacaoPassportDate(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setHongkongEndorsementTypeItem1Index(cursor.getInt(offset + 30));
        entity.setHongkongEndorsementTypeItem2Index(cursor.getInt(offset + 31));
        entity.setMacaoEndorsementTypeItem1Index(cursor.getInt(offset + 32));
        entity.setMacaoEndorsementTypeItem2Index(cursor.getInt(offset + 33));
        entity.setIscheckTaiwanPassport(cursor.getShort(offset + 34) != 0);
        entity.setIscheckTaiwanEndorsement(cursor.getShort(offset + 35) != 0);
        entity.setTaiwanPermitTypeIndex(cursor.getInt(offset + 36));
        entity.setOldTaiwanPassportNum(cursor.isNull(offset + 37) ? null : cursor.getString(offset + 37));
        entity.setOldTaiwanPassportDate(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setTaiwanEndorsementTypetItem1Index(cursor.getInt(offset + 39));
        entity.setTaiwanEndorsementTypetItem2Index(cursor.getInt(offset + 40));
    }

    /**
     * Called by the base class after an insert with the rowid SQLite reports. Because "_id" is the
     * INTEGER PRIMARY KEY, that rowid is the id itself, so storing it on the entity keeps the
     * object and its row in step.
     */
    @Override
    protected final Long updateKeyAfterInsert(OrderNotDoneHistoryInfo entity, long rowId) {
        // Writing the key back matters for later updates and deletes, which locate the row by the
        // value getKey returns for this entity.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Returns the entity's id boxed as a Long, which the base class uses to find the row for
     * updates, deletes and refreshes.
     */
    @Override
    public Long getKey(OrderNotDoneHistoryInfo entity) {
        // A null entity yields a null key instead of throwing, so callers need not guard against a
        // missing entity themselves.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Returning true allows the base class to run updates for this entity, with bindValues
     * supplying the new column values and the key selecting the row.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
