/*
 * Keeps one shared manager that opens the SDK's SQLite database through an inner open helper,
 * builds its tables and indexes on first use and migrates older schemas one version at a time.
 * Callers run init once with a context and then reach the database through
 * getInstance().getDatabase(). The first getDatabase call is what makes the helper create or
 * upgrade the schema. The insert and update helpers log unexpected results rather than throw, and
 * the static cursor readers turn SQL nulls and read errors into defaults. Two static helpers turn
 * numeric operator codes and rule parameters into SQL fragments.
 */
package com.normezo.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;

import java.lang.ref.WeakReference;

class DatabaseManager {

    /**
     * Set once in the constructor; every database access goes through this helper, so all callers
     * share one connection.
     */
    private DatabaseOpenHelper helper;

    /**
     * Stays null until init runs, so getInstance returns null before then.
     */
    private static DatabaseManager instance;

    /**
     * Only the first call has an effect; later calls keep the existing instance even if they pass
     * a different context. On HONEYCOMB and later the instance is the UpdateCountingStatement
     * subtype, which can override the protected execute hooks below.
     */
    static void init(final WeakReference<Context> context) {
        if (instance == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                instance = new UpdateCountingStatement(context);
            } else {
                instance = new DatabaseManager(context);
            }
        }
    }

    protected DatabaseManager(final WeakReference<Context> context) {
        // The weak reference is read only here, so the helper keeps whatever context it held at
        // construction time.
        this.helper = new DatabaseOpenHelper(context.get());
    }

    static DatabaseManager getInstance() {
        return instance;
    }

    /**
     * getWritableDatabase opens or creates the file on first use, and that first open is what runs
     * onCreate or onUpgrade in the helper below.
     */
    SQLiteDatabase getDatabase() {
        return helper.getWritableDatabase();
    }

    /**
     * Close failures are logged and not rethrown, so this can be called from finally blocks
     * without hiding an earlier exception; a null cursor is ignored.
     */
    static void closeCursor(final Cursor c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                Logger2.warn(e);
            }
        }
    }

    /**
     * Catches Throwable, which is wider than closeCursor, so any failure while closing is only
     * logged.
     */
    void closeStatement(final SQLiteStatement statement) {
        if (statement != null) {
            try {
                statement.close();
            } catch (Throwable e) {
                Logger2.warn(e);
            }
        }
    }

    /**
     * Protected so the subtype chosen in init can change how statements run; this base version
     * just executes them.
     */
    protected void executeStatement(final SQLiteStatement statement) {
        statement.execute();
    }

    /**
     * The base version ignores recordCount and behaves like executeStatement; the argument is
     * there for subtypes that override this method.
     */
    protected void executeStatementWithArg(final SQLiteStatement statement, final int recordCount) {
        statement.execute();
    }
    
    void executeInsertStatement(final SQLiteStatement statement) {
        // executeInsert returns -1 when no row was inserted; the failure is reported only on
        // JELLY_BEAN and later, and on older releases it passes silently.
        long result = statement.executeInsert();
        if (result == -1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Logger2.reportError(statement.toString());
        }
    }
    
    void insertRow(final String table, final ContentValues values) {
        // insert returns -1 on failure instead of throwing, and the new Throwable records the call
        // stack for the report.
        long result = getDatabase().insert(table, null, values);
        if (result == -1L) {
            Logger2.reportError(table, new Throwable());
        }        
    }
    
    void updateRows(final String table, final ContentValues values, final String whereClause, 
                String[] whereArgs, final int expectedRows) {
        // update returns how many rows changed; if 1 was expected but none matched, the report
        // reads "table-0<>1".
        int rows = getDatabase().update(table, values, whereClause, whereArgs);
        if (rows != expectedRows) {
            Logger2.reportError(table + "-" + rows + "<>" + expectedRows, new Throwable());
        }        
    }    

    static boolean getBoolean(final Cursor c, final int index) {
        return SdkUtils.intToBool(getInt(c, index));
    }

    /**
     * A SQL NULL gives 0, as does any read error, which is reported along with the column index;
     * this means callers cannot tell NULL apart from a stored 0.
     */
    static int getInt(final Cursor c, final int index) {
        int value = 0;
        try {
            if (!c.isNull(index)) {
                value = c.getInt(index);
            }
        } catch (Throwable e) {
            Logger2.reportError("[c] - " + index, e);
        }
        return value;
    }

    static float getFloat(final Cursor c, final int index) {
        float value = 0;
        try {
            if (!c.isNull(index)) {
                value = c.getFloat(index);
            }
        } catch (Throwable e) {
            Logger2.reportError("[c] - " + index, e);
        }
        return value;
    }

    /**
     * Keeps only the low 8 bits of the int, so a stored 300 comes back as 44.
     */
    static byte getByte(final Cursor c, final int index) {
        return (byte) getInt(c, index);
    }

    static long getLong(final Cursor c, final int index) {
        long value = 0;
        try {
            if (!c.isNull(index)) {
                value = c.getLong(index);
            }
        } catch (Throwable e) {
            Logger2.reportError("[c] - " + index, e);
        }
        return value;
    }

    /**
     * Unlike the numeric readers, both NULL and a read failure give null here.
     */
    static String getString(final Cursor c, final int index) {
        String value = null;
        try {
            if (!c.isNull(index)) {
                value = c.getString(index);
            }
        } catch (Throwable e) {
            Logger2.reportError("[c] - " + index, e);
        }
        return value;
    }

    /**
     * The database file name and schema version are fixed in the super call. Raising the version
     * makes onUpgrade run a step for each new number, so every new version needs its own case in
     * upgradeToVersion.
     */
    private static class DatabaseOpenHelper extends SQLiteOpenHelper {

        DatabaseOpenHelper(final Context context) {
            super(context, "TRDB", null, 13);
        }

        @Override
        public void onCreate(final SQLiteDatabase db) {
            // Any SQLException stops the remaining statements and is only logged, so a failure
            // part way through leaves just the tables created before it.
            try {
                db.execSQL(DbSchema.TR8_CREATE_TABLE);
                db.execSQL(DbSchema.TR8_CREATE_INDEX);
                db.execSQL(DbSchema.TR7_CREATE_TABLE);
                db.execSQL(DbSchema.TR7_CREATE_INDEX);
                db.execSQL(DbSchema.TR6_CREATE_TABLE);
                db.execSQL(DbSchema.TR6_CREATE_INDEX);
                db.execSQL(DbSchema.TR5_CREATE_TABLE);
                db.execSQL(DbSchema.TR5_CREATE_INDEX);
                db.execSQL(DbSchema.TR4_CREATE_TABLE);
                db.execSQL(DbSchema.TR4_CREATE_INDEX);
                db.execSQL(DbSchema.TR3_CREATE_TABLE);
                db.execSQL(DbSchema.TR2_CREATE_TABLE);
                db.execSQL(DbSchema.TR2_CREATE_INDEX);
                db.execSQL(DbSchema.TR9_CREATE_TABLE);
                db.execSQL(DbSchema.TR10_CREATE_TABLE);
                db.execSQL(DbSchema.TR10_CREATE_INDEX);
                db.execSQL(DbSchema.TR1_CREATE_TABLE);
                db.execSQL(DbSchema.TR12_CREATE_TABLE);
                db.execSQL(DbSchema.TR13_CREATE_TABLE);
                db.execSQL(DbSchema.TR13_CREATE_INDEX);
                db.execSQL(DbSchema.TR14_CREATE_TABLE);
                db.execSQL(DbSchema.TR14_CREATE_INDEX);
                db.execSQL(DbSchema.TR15_CREATE_TABLE);
                db.execSQL(DbSchema.TR15_CREATE_INDEX);
                db.execSQL(DbSchema.TR16_CREATE_TABLE);
                db.execSQL(DbSchema.TR17_CREATE_TABLE);
                db.execSQL(DbSchema.TR17_CREATE_INDEX);
                        
            } catch (SQLException e) {
                Logger2.error("Exception while creating db", e);
            }
        }

        @Override
        public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
            int version = oldVersion;
            boolean isUpgrade = true;
            // Each step raises version by one and applies that step's migration. Any step that is
            // not handled, or that throws, drops and rebuilds every table and ends the loop. For
            // example, going from 9 to 13 runs steps 10 through 13, but going from 3 to 13
            // rebuilds at step 4 and stops there.
            while (version < newVersion && isUpgrade) {
                version++;
                try {
                    isUpgrade = upgradeToVersion(db, version);
                    if (!isUpgrade) {
                        recreateDatabase(db);
                    }
                } catch (Throwable e) {
                    Logger2.error(e);
                    recreateDatabase(db);
                    isUpgrade = false;
                }
            }
        }

        /**
         * Returns true only for versions 6 through 13, which have cases; any other version falls
         * to default and returns false, which makes onUpgrade rebuild the database.
         */
        private boolean upgradeToVersion(final SQLiteDatabase db, final int version) {
            boolean isUpgrade = false;

            if (Logger2.isDebugEnabled()) {
                Logger2.debug("Start DB upgrade for version " + version);
            }

            switch (version) {
                case 6:
                    db.execSQL(" ALTER TABLE TR9 ADD COLUMN e INTEGER DEFAULT 0");
                    db.execSQL(" ALTER TABLE TR9 ADD COLUMN f INTEGER DEFAULT 0");
                    isUpgrade = true;
                    break;

                case 7:
                    db.execSQL(" ALTER TABLE TR3 ADD COLUMN bb TEXT");
                    ContentValues values = new ContentValues();
                    values.put("bb", SdkUtils.randomUuid());
                    // The UUID is made once, so every matching row gets the same value. The cast
                    // is there because whereArgs are bound as text while column a holds integers.
                    db.update("TR3", values, "a" + '=' + " cast(? as integer) ",
                            new String[] {String.valueOf(NormeZoAdvancedListener.NormeZoEventTypes.REQUEST_FOR_RATE_EVENT.getId())});
                    // TR12 and TR5 are dropped and rebuilt from the current schema, so their
                    // existing rows are discarded.
                    db.execSQL("DROP TABLE IF EXISTS TR12");
                    db.execSQL(DbSchema.TR12_CREATE_TABLE);
                    db.execSQL(" DROP INDEX IF EXISTS TR5IS");
                    db.execSQL("DROP TABLE IF EXISTS TR5");
                    db.execSQL(DbSchema.TR5_CREATE_TABLE);
                    db.execSQL(DbSchema.TR5_CREATE_INDEX);
                    isUpgrade = true;
                    break;

                case 8:

                    db.execSQL(DbSchema.TR15_CREATE_TABLE);
                    db.execSQL(DbSchema.TR15_CREATE_INDEX);

                    Cursor c = null;
                    try {
                        // A query with every argument null reads the whole table, and
                        // getColumnNames works even when there are no rows; it is used here only
                        // to see which columns TR3 already has.
                        c = db.query("TR3", null, null, null, null, null, null);
                        final String[] columns = c.getColumnNames();
                        // Each column has its own try block, so a failure adding one column still
                        // lets the others be checked. The exists check matters because ADD COLUMN
                        // on a column that already exists would throw.
                        try {
                            boolean isExists = false;
                            for (String column : columns) {
                                if (column.equals("i")) {
                                    isExists = true;
                                    break;
                                }
                            }
                            if (!isExists) {
                                db.execSQL(" ALTER TABLE TR3 ADD COLUMN i INTEGER ");
                            }
                        } catch (Exception exception) {
                            Logger2.error(exception);
                        }
                        try {
                            boolean isExists = false;
                            for (String column : columns) {
                                if (column.equals("j")) {
                                    isExists = true;
                                    break;
                                }
                            }
                            if (!isExists) {
                                db.execSQL(" ALTER TABLE TR3 ADD COLUMN j TEXT");
                            }
                        } catch (Exception exception) {
                            Logger2.error(exception);
                        }
                        try {
                            boolean isExists = false;
                            for (String column : columns) {
                                if (column.equals("k")) {
                                    isExists = true;
                                    break;
                                }
                            }
                            if (!isExists) {
                                db.execSQL(" ALTER TABLE TR3 ADD COLUMN k INTEGER ");
                            }
                        } catch (Exception exception) {
                            Logger2.error(exception);
                        }
                    } catch (Exception exception) {
                        Logger2.error(exception);
                    } finally {
                        closeCursor(c);
                    }
                    isUpgrade = true;
                    break;

                // Repeats the column checks from step 8, so running both steps adds each of i, j
                // and k at most once.
                case 9:
                    Cursor c1 = null;
                    try {
                        c1 = db.query("TR3", null, null, null, null, null, null);
                        final String[] columns = c1.getColumnNames();
                        try {
                            boolean isExists = false;
                            for (String column : columns) {
                                if (column.equals("i")) {
                                    isExists = true;
                                    break;
                                }
                            }
                            if (!isExists) {
                                db.execSQL(" ALTER TABLE TR3 ADD COLUMN i INTEGER ");
                            }
                        } catch (Exception exception) {
                            Logger2.error(exception);
                        }
                        try {
                            boolean isExists = false;
                            for (String column : columns) {
                                if (column.equals("j")) {
                                    isExists = true;
                                    break;
                                }
                            }
                            if (!isExists) {
                                db.execSQL(" ALTER TABLE TR3 ADD COLUMN j TEXT");
                            }
                        } catch (Exception exception) {
                            Logger2.error(exception);
                        }
                        try {
                            boolean isExists = false;
                            for (String column : columns) {
                                if (column.equals("k")) {
                                    isExists = true;
                                    break;
                                }
                            }
                            if (!isExists) {
                                db.execSQL(" ALTER TABLE TR3 ADD COLUMN k INTEGER ");
                            }
                        } catch (Exception exception) {
                            Logger2.error(exception);
                        }
                    } catch (Exception exception) {
                        Logger2.error(exception);
                    } finally {
                        closeCursor(c1);
                    }
                    isUpgrade = true;
                    break;

                case 10:
                    // TR1
                    db.execSQL(" ALTER TABLE TR1 RENAME TO TR1_TMP");
                    db.execSQL(DbSchema.TR1_CREATE_TABLE);

                    db.execSQL("INSERT INTO TR1(aa,a,b,c,d,e) SELECT aa,a,b,c,'1.0.19',0  FROM TR1_TMP");
                    db.execSQL("DROP TABLE IF EXISTS TR1_TMP");

                    // TR9
                    db.execSQL(" ALTER TABLE TR9 RENAME TO TR9_TMP");
                    db.execSQL(DbSchema.TR9_CREATE_TABLE);

                    db.execSQL("INSERT INTO TR9(a,c,d,b,e,f,g,h) SELECT a,c,d,b,e,0,null,0 FROM TR9_TMP");
                    db.execSQL("DROP TABLE IF EXISTS TR9_TMP");
                    isUpgrade = true;
                    break;

                case 11:
                    // TR9
                    db.execSQL(" ALTER TABLE TR9 RENAME TO TR9_TMP");
                    db.execSQL(DbSchema.TR9_CREATE_TABLE);

                    db.execSQL("INSERT INTO TR9(a,c,d,b,e,f,g,h,i) SELECT a,c,d,b,e,f,g,h,0 FROM TR9_TMP");
                    db.execSQL("DROP TABLE IF EXISTS TR9_TMP");

                    // TR3
                    db.execSQL(" ALTER TABLE TR3 RENAME TO TR3_TMP");
                    db.execSQL(DbSchema.TR3_CREATE_TABLE);

                    // Columns l and m are new in this layout and are filled with 0 and null, while
                    // every other column is copied from the renamed table.
                    db.execSQL("INSERT INTO TR3(a,c,e,aa,d,f,g,h,bb,i,j,k,l,m) SELECT a,c,e,aa,d,f,g,h,bb,i,j,k,0,null FROM TR3_TMP");
                    db.execSQL("DROP TABLE IF EXISTS TR3_TMP");
                    isUpgrade = true;
                    break;

                case 12:
                    // TR1
                    db.execSQL(" ALTER TABLE TR1 RENAME TO TR1_TMP");
                    db.execSQL(DbSchema.TR1_CREATE_TABLE);

                    db.execSQL("INSERT INTO TR1(aa,a,b,c,d,e,f,g) SELECT aa,a,b,c,d,e,0,0 FROM TR1_TMP");
                    db.execSQL("DROP TABLE IF EXISTS TR1_TMP");
                    isUpgrade = true;
                    break;
                case 13:
                    db.execSQL("DROP TABLE IF EXISTS TR11");
                    // TR9
                    db.execSQL(" ALTER TABLE TR9 RENAME TO TR9_TMP");
                    db.execSQL(DbSchema.TR9_CREATE_TABLE);

                    // Only these five columns are copied; the other columns in the new TR9 get
                    // whatever defaults its create statement gives them.
                    db.execSQL("INSERT INTO TR9(a,c,d,b,i) SELECT a,c,d,b,i FROM TR9_TMP");
                    db.execSQL("DROP TABLE IF EXISTS TR9_TMP");
                    
                    db.execSQL(DbSchema.TR16_CREATE_TABLE);
                    db.execSQL(DbSchema.TR17_CREATE_TABLE);
                    db.execSQL(DbSchema.TR17_CREATE_INDEX);

                    isUpgrade = true;
                // Version 13 has no break and runs into default, which only breaks, so isUpgrade
                // stays true.
                default:
                    // do nothing
                    break;
            }
            if (Logger2.isDebugEnabled()) {
                Logger2.debug("Finish DB upgrade for version " + version + " with result " + isUpgrade);
            }
            return isUpgrade;
        }

        /**
         * Indexes are dropped first and then tables, and IF EXISTS lets this work whatever state
         * the schema is in. onCreate then rebuilds everything empty, so all stored data is lost.
         */
        private void recreateDatabase(final SQLiteDatabase db) {
            // delete indexes
            db.execSQL(" DROP INDEX IF EXISTS TR8IS");
            db.execSQL(" DROP INDEX IF EXISTS TR7IS");
            db.execSQL(" DROP INDEX IF EXISTS TR13IS");
            db.execSQL(" DROP INDEX IF EXISTS TR6IS");
            db.execSQL(" DROP INDEX IF EXISTS TR5IS");
            db.execSQL(" DROP INDEX IF EXISTS TR10IS");
            db.execSQL(" DROP INDEX IF EXISTS TR2IS");
            db.execSQL(" DROP INDEX IF EXISTS TR15IS");
            db.execSQL(" DROP INDEX IF EXISTS TR4IE");
            db.execSQL(" DROP INDEX IF EXISTS TR14IE");
            db.execSQL(" DROP INDEX IF EXISTS TR17IE");

            // delete tables
            db.execSQL("DROP TABLE IF EXISTS TR8");
            db.execSQL("DROP TABLE IF EXISTS TR7");
            db.execSQL("DROP TABLE IF EXISTS TR6");
            db.execSQL("DROP TABLE IF EXISTS TR5");
            db.execSQL("DROP TABLE IF EXISTS TR4");
            db.execSQL("DROP TABLE IF EXISTS TR3");
            db.execSQL("DROP TABLE IF EXISTS TR2");
            db.execSQL("DROP TABLE IF EXISTS TR9");
            db.execSQL("DROP TABLE IF EXISTS TR10");
            db.execSQL("DROP TABLE IF EXISTS TR1");
            db.execSQL("DROP TABLE IF EXISTS TR12");
            db.execSQL("DROP TABLE IF EXISTS TR13");
            db.execSQL("DROP TABLE IF EXISTS TR14");
            db.execSQL("DROP TABLE IF EXISTS TR15");
            db.execSQL("DROP TABLE IF EXISTS TR16");            
            db.execSQL("DROP TABLE IF EXISTS TR17");            
            

            // recreate db
            onCreate(db);
        }
    }

    /**
     * Codes 1 to 8 map to SQL comparison operators padded with spaces so they can be placed
     * straight between a column and a value; any other code gives null.
     */
    static String operatorToSql(final short operator) {
        String ret = null;
        switch (operator) {
            case 1: {
                ret = " = ";
                break;
            }
            case 7: {
                ret = " > ";
                break;
            }
            case 8: {
                ret = " >= ";
                break;
            }
            case 3: {
                ret = " LIKE ";
                break;
            }
            case 2: {
                ret = " <> ";
                break;
            }
            case 4: {
                ret = " NOT LIKE ";
                break;
            }
            case 5: {
                ret = " < ";
                break;
            }
            case 6: {
                ret = " <= ";
                break;
            }
            default:
                break;
        }
        return ret;
    }

    /**
     * For example, text value abc with operator 3 gives %abc%, while operator 1 gives abc
     * unchanged.
     */
    static String formatLikeValue(final RuleStep.RuleParam<?> p) {
        final StringBuilder cond = new StringBuilder();
        // operators 3 and 4 are LIKE / NOT LIKE and need wildcards
        if (3 == p.getOperator()
                || 4 == p.getOperator()) {
            cond.append('%').append(p.getTextValue()).append('%');
        } else {
            cond.append(p.getTextValue());
        }
        return cond.toString();
    }

}
