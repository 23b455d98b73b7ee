package com.normezo.sdk;

/**
 * Table and index statements of the SDK database, in the names the open helper uses; the SQL text is
 * kept in {@link SqlQueries}.
 */
final class DbSchema {

    /**
     * Aliases only: the SQL text lives in SqlQueries, so a schema change is made there.
     */
    static final String TR1_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR1;
    static final String TR2_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR2;
    static final String TR2_CREATE_INDEX = SqlQueries.CREATE_INDEX_TR2;
    static final String TR3_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR3;
    static final String TR4_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR4;
    static final String TR4_CREATE_INDEX = SqlQueries.CREATE_INDEX_TR4;
    static final String TR5_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR5;
    static final String TR5_CREATE_INDEX = SqlQueries.CREATE_INDEX_TR5;
    static final String TR6_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR6;
    static final String TR6_CREATE_INDEX = SqlQueries.CREATE_INDEX_TR6;
    static final String TR7_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR7;
    static final String TR7_CREATE_INDEX = SqlQueries.CREATE_INDEX_TR7;
    static final String TR8_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR8;
    static final String TR8_CREATE_INDEX = SqlQueries.CREATE_INDEX_TR8;
    static final String TR9_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR9;
    static final String TR10_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR10;
    static final String TR10_CREATE_INDEX = SqlQueries.CREATE_INDEX_TR10;
    static final String TR12_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR12;
    static final String TR13_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR13;
    static final String TR13_CREATE_INDEX = SqlQueries.CREATE_INDEX_TR13;
    static final String TR14_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR14;
    static final String TR14_CREATE_INDEX = SqlQueries.CREATE_INDEX_TR14;
    static final String TR15_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR15;
    static final String TR15_CREATE_INDEX = SqlQueries.CREATE_INDEX_TR15;
    static final String TR16_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR16;
    static final String TR17_CREATE_TABLE = SqlQueries.CREATE_TABLE_TR17;
    static final String TR17_CREATE_INDEX = SqlQueries.CREATE_INDEX_TR17;

    /**
     * Holds constants only and is never instantiated.
     */
    private DbSchema() {
    }
}
