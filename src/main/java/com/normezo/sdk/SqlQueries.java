package com.normezo.sdk;

/**
 * SQLite statement text, shared across tables. Each table repeats the same shape: an aa column
 * used as a scope key and indexed, and a flag column ff that inserts set to 0 and updates set to
 * 1.
 */
final class SqlQueries {

	private static final String SELECT_ALL = " SELECT " + '*';
	/**
	 * SQLite reads "LIMIT x, y" as offset x, then count y. With 20 and 10 bound, rows 21 to 30
	 * come back. The cast lets string-bound values act as integers.
	 */
	private static final String LIMIT_OFFSET_CLAUSE = " LIMIT " + " cast(? as integer) " + ','
			+ " cast(? as integer) ";
	static final String SET_FLAG_ON_CLAUSE = " SET " + "ff" + "=1 ";
	static final String AA_EQUALS_PARAM = "aa" + "=?";
	/**
	 * Pair it only with tables that have a bb column. TR5 has no bb and uses DELETE_TR5_BY_B
	 * instead.
	 */
	static final String WHERE_BB_PARAM = " WHERE " + "bb" + "=?";
	static final String FF_FALSE_CONDITION = "ff" + "=0";
	static final String SET_FLAG_WHERE_BB = SET_FLAG_ON_CLAUSE + " WHERE bb=?";
	static final String CREATE_INDEX_TR8 = "CREATE INDEX IF NOT EXISTS " + "TR8" + "IS" + " ON " + "TR8" + '('
			+ "aa" + ')';
	static final String SELECT_BB_BY_A = " SELECT bb FROM TR8 WHERE a=? AND " + AA_EQUALS_PARAM;
	static final String SELECT_BB_BY_A_AND_C = " SELECT bb FROM TR8 WHERE a=? AND c=? AND " + AA_EQUALS_PARAM;
	static final String DELETE_TR8_BY_BB = "DELETE FROM TR8" + WHERE_BB_PARAM;
	/**
	 * bb is left null so AUTOINCREMENT assigns it, and ff starts at 0. The four placeholders bind
	 * aa, a, b, c, cc in the order listed.
	 */
	static final String INSERT_TR8 = "INSERT INTO " + "TR8" + '(' + "aa" + ',' + "a" + ',' + "b" + ',' + "bb" + ','
			+ "c" + ',' + "cc" + ',' + "ff" + ')' + " VALUES " + '(' + "?,?,?,null,?,?,0" + ')';
	/**
	 * Pages through rows of one aa whose ff is still 0. Parameters: aa, offset, count. There is no
	 * ORDER BY, so the row order between pages is up to SQLite.
	 */
	static final String SELECT_TR8_PAGE = SqlQueries.SELECT_ALL + " FROM TR8" + " WHERE " + AA_EQUALS_PARAM
			+ " AND " + FF_FALSE_CONDITION + LIMIT_OFFSET_CLAUSE;
	static final String CREATE_TABLE_TR8 = "CREATE TABLE IF NOT EXISTS " + "TR8" + " (" + "bb"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + "a" + " TEXT," + "b" + " TEXT," + "c" + " TEXT," + "aa" + " TEXT,"
			+ "cc" + " INTEGER ," + "ff" + " INTEGER " + ')';
	static final String UPDATE_TR8_FLAG = "UPDATE " + "TR8" + SET_FLAG_WHERE_BB;

	static final String SELECT_TR7_PAGE = SELECT_ALL + " FROM TR7 WHERE " + AA_EQUALS_PARAM + " AND "
			+ FF_FALSE_CONDITION + LIMIT_OFFSET_CLAUSE;
	static final String INSERT_TR7 = "INSERT INTO TR7" + '(' + "aa" + ',' + "bb" + ',' + "dd" + ',' + "cc" + ','
			+ "ee" + ',' + "ff" + ')' + " VALUES " + '(' + "?,?,?,?,?,0" + ')';
	static final String DELETE_TR7 = "DELETE FROM TR7" + WHERE_BB_PARAM;
	static final String CREATE_TABLE_TR7 = "CREATE TABLE IF NOT EXISTS " + "TR7" + " (" + "bb"
			+ " TEXT PRIMARY KEY," + "aa" + " TEXT," + "ee" + " TEXT," + "dd" + " INTEGER ," + "cc" + " INTEGER ,"
			+ "ff" + " INTEGER " + ')';
	static final String CREATE_INDEX_TR7 = "CREATE INDEX IF NOT EXISTS " + "TR7" + "IS" + " ON " + "TR7" + '(' + "aa"
			+ ')';

	/**
	 * Same paging as the other tables, but ordered by cc. This keeps the pages in a fixed
	 * sequence.
	 */
	static final String SELECT_TR6_PAGE_ORDERED = SqlQueries.SELECT_ALL + " FROM TR6 WHERE " + AA_EQUALS_PARAM
			+ " AND " + FF_FALSE_CONDITION + " ORDER BY cc ASC " + LIMIT_OFFSET_CLAUSE;
	static final String SELECT_TR6_ORDERED = SqlQueries.SELECT_ALL + " FROM TR6 WHERE " + AA_EQUALS_PARAM
			+ " ORDER BY cc ASC ";
	static final String DELETE_TR6 = "DELETE FROM TR6" + WHERE_BB_PARAM;
	static final String INSERT_TR6 = "INSERT INTO " + "TR6" + '(' + "aa" + ',' + "bb" + ',' + "dd" + ',' + "cc" + ','
			+ "ee" + ',' + "e" + ',' + "ff" + ')' + " VALUES " + '(' + "?,?,?,?,?,?,0" + ')';
	static final String CREATE_INDEX_TR6 = "CREATE INDEX IF NOT EXISTS " + "TR6" + "IS" + " ON " + "TR6" + '('
			+ "aa" + ')';
	static final String CREATE_TABLE_TR6 = "CREATE TABLE IF NOT EXISTS " + "TR6" + " (" + "bb" + " TEXT PRIMARY KEY,"
			+ "aa" + " TEXT," + "ee" + " TEXT," + "dd" + " INTEGER ," + "cc" + " INTEGER ," + "e" + " INTEGER ,"
			+ "ff" + " INTEGER " + ')';

	static final String AA_LIKE_CONDITION = AA_EQUALS_PARAM + " AND a LIKE ?";
	static final String SELECT_TR5_PAGE_ORDERED = SqlQueries.SELECT_ALL + " FROM TR5 WHERE " + AA_EQUALS_PARAM
			+ " AND " + FF_FALSE_CONDITION + " ORDER BY c ASC " + LIMIT_OFFSET_CLAUSE;
	static final String SELECT_TR5_B_BY_G = " SELECT b FROM TR5 WHERE " + AA_EQUALS_PARAM + " AND g=?";
	/**
	 * Has three %s slots that must be filled with comparison operators through String.format
	 * before use. The placeholders bind in order: aa, one value compared with d-c, then a value
	 * from which c is subtracted, the bound for that difference, and last a. Rows with d=0 take
	 * their end from the bound value instead of d.
	 */
	static final String SELECT_TR5_A_IN_RANGE = " SELECT a FROM TR5 WHERE " + AA_EQUALS_PARAM
			+ " AND ((d<>0 AND d-c%s cast(? as integer) ) OR (d=0 AND  cast(? as integer) -c%s cast(? as integer) )) AND a%s?";
	/**
	 * The %s slot needs a comparison operator filled in through String.format. The parameters are
	 * aa, then the value compared with a.
	 */
	static final String SELECT_TR5_A_COMPARED = " SELECT a FROM TR5 WHERE " + AA_EQUALS_PARAM + " AND a%s?";
	static final String SELECT_TR5_SYNC_COLUMNS = " SELECT a,c,d,f,i FROM TR5 WHERE " + AA_EQUALS_PARAM
			+ " AND c>= cast(? as integer) ";
	static final String SELECT_TR5_DISTINCT_G = " SELECT  DISTINCT g FROM TR5 WHERE " + AA_EQUALS_PARAM
			+ " AND g IS NOT NULL ";
	/**
	 * Returns max(d) - min(c) over rows matching aa and a LIKE pattern, or 0 when there are none.
	 * The second select replaces d=0 with the bound value, so a row with d still 0 counts as
	 * ending at that value. Parameters, in order: aa, pattern, end value, aa, pattern.
	 */
	static final String SELECT_TR5_SPAN = " SELECT ifnull(max(d) - min(c),0) FROM ( SELECT ifnull(min(c),0)  as c,d FROM TR5 WHERE "
			+ AA_EQUALS_PARAM
			+ " AND a LIKE ? UNION  SELECT ifnull(max(c),0)  as c, case when d<>0 then d when d=0 then ? end as d FROM TR5 WHERE "
			+ AA_EQUALS_PARAM + " AND a LIKE ?)";
	static final String DELETE_TR5_BY_B = "DELETE FROM " + "TR5" + " WHERE " + "b" + "=?";
	static final String UPDATE_TR5_FLAG_BY_B = "UPDATE TR5" + SET_FLAG_ON_CLAUSE + " WHERE b=?";
	/**
	 * b is left null so AUTOINCREMENT assigns it, and ff is fixed at 0. The nine placeholders
	 * follow the column order from a to i, skipping ff.
	 */
	static final String INSERT_TR5 = "INSERT INTO " + "TR5" + '(' + "b" + ',' + "a" + ',' + "aa" + ',' + "c"
			+ ',' + "d" + ',' + "e" + ',' + "f" + ',' + "g" + ',' + "ff" + ',' + "h" + ',' + "i"
			+ ')' + " VALUES " + '(' + "null,?,?,?,?,?,?,?,0,?,?" + ')';
	static final String UPDATE_TR5_D_BY_I = "UPDATE TR5 SET d=? WHERE i=?" + " AND " + AA_EQUALS_PARAM;
	static final String CREATE_TABLE_TR5 = "CREATE TABLE IF NOT EXISTS " + "TR5" + '(' + "b"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + "a" + " TEXT," + "aa" + " TEXT," + "c"
			+ " INTEGER DEFAULT 0," + "d" + " INTEGER DEFAULT 0," + "e" + " INTEGER ," + "f"
			+ " INTEGER ," + "g" + " TEXT," + "ff" + " INTEGER ," + "h" + " INTEGER ," + "i"
			+ " TEXT" + ')';
	static final String CREATE_INDEX_TR5 = "CREATE INDEX IF NOT EXISTS " + "TR5" + "IS" + " ON " + "TR5" + '('
			+ "aa" + ')';

	static final String SELECT_TR2_PAGE = SELECT_ALL + " FROM TR2" + " WHERE " + AA_EQUALS_PARAM + " AND "
			+ FF_FALSE_CONDITION + LIMIT_OFFSET_CLAUSE;
	static final String INSERT_TR2 = "INSERT INTO " + "TR2" + '(' + "aa" + ',' + "bb" + ',' + "dd"
			+ ',' + "cc" + ',' + "ee" + ',' + "ff" + ')' + " VALUES " + '(' + "?,?,?,?,?,0"
			+ ')';
	static final String DELETE_TR2 = "DELETE FROM TR2" + WHERE_BB_PARAM;
	static final String CREATE_TABLE_TR2 = "CREATE TABLE IF NOT EXISTS " + "TR2" + '(' + "bb"
			+ " TEXT PRIMARY KEY," + "aa" + " TEXT," + "ee" + " TEXT," + "dd" + " INTEGER ,"
			+ "cc" + " INTEGER ," + "ff" + " INTEGER " + ')';
	static final String CREATE_INDEX_TR2 = "CREATE INDEX IF NOT EXISTS " + "TR2" + "IS" + " ON "
			+ "TR2" + '(' + "aa" + ')';
	static final String CREATE_TABLE_TR3 = "CREATE TABLE IF NOT EXISTS " + "TR3" + " (" + "a"
			+ " INTEGER PRIMARY KEY," + "b" + " INTEGER ," + "c" + " INTEGER ," + "e"
			+ " INTEGER ," + "aa" + " TEXT," + "d" + " INTEGER ," + "f" + " TEXT," + "g"
			+ " INTEGER ," + "h" + " INTEGER ," + "bb" + " TEXT," + "i" + " INTEGER ," + "j"
			+ " TEXT," + "k" + " INTEGER ," + "l" + " INTEGER ," + "m" + " TEXT" + ')';
	static final String SELECT_TR3_ALL = SELECT_ALL + " FROM TR3";

	/**
	 * The cast makes a value bound as a string compare as an integer against the integer column a.
	 * Without it, SQLite's type rules could make the comparison fail.
	 */
	private static final String WHERE_A_PARAM = " WHERE " + "a" + '=' + " cast(? as integer) ";
	static final String SELECT_TR3_BY_A = SELECT_TR3_ALL + WHERE_A_PARAM;
	static final String INSERT_TR3 = "INSERT INTO " + "TR3" + '(' + "a" + ',' + "c" + ',' + "e" + ',' + "aa"
			+ ',' + "d" + ',' + "f" + ',' + "g" + ',' + "h" + ',' + "bb" + ','
			+ "i" + ',' + "j" + ',' + "k" + ',' + "l" + ',' + "m" + ')' + " VALUES " + '('
			+ "?,?,?,?,?,?,?,?,?,?,?,?,?,?" + ')';

	/**
	 * Every non-key column goes in this order. The last parameter is the key a used by
	 * WHERE_A_PARAM.
	 */
	static final String UPDATE_TR3_BY_A = "UPDATE TR3 SET c=?,e=?,aa=?,d=?,f=?,g=?,h=?,bb=?,i=?,j=?,k=?,l=?,m=?"
			+ WHERE_A_PARAM;
	static final String UPDATE_TR3_DGK_BY_A = "UPDATE TR3 SET d=?,g=?,k=?" + WHERE_A_PARAM;
	/**
	 * This filters on the aa column, not on b.
	 */
	static final String SELECT_TR3_BY_B = SELECT_TR3_ALL + " WHERE " + AA_EQUALS_PARAM;

	static final String CREATE_TABLE_TR9 = "CREATE TABLE IF NOT EXISTS " + "TR9" + '(' + "a"
			+ " INTEGER ," + "c" + " INTEGER DEFAULT 0," + "d" + " INTEGER ," + "b" + " TEXT,"
			+ "i" + " INTEGER DEFAULT 0" + ')';

	static final String SELECT_TR10_PAGE = SELECT_ALL + " FROM TR10" + " WHERE " + AA_EQUALS_PARAM + " AND "
			+ FF_FALSE_CONDITION + LIMIT_OFFSET_CLAUSE;
	static final String INSERT_TR10 = "INSERT INTO " + "TR10" + '(' + "aa" + ',' + "c" + ',' + "b"
			+ ',' + "cc" + ',' + "ee" + ',' + "bb" + ',' + "ff" + ')' + " VALUES " + '('
			+ "?,?,?,?,?,?,0" + ')';
	static final String DELETE_TR10 = "DELETE FROM TR10" + WHERE_BB_PARAM;
	static final String CREATE_TABLE_TR10 = "CREATE TABLE IF NOT EXISTS " + "TR10" + '(' + "c"
			+ " INTEGER ," + "cc" + " INTEGER ," + "b" + " TEXT," + "ee" + " TEXT,"
			+ "bb" + " TEXT," + "aa" + " TEXT," + "ff" + " INTEGER " + ')';

	static final String CREATE_INDEX_TR10 = "CREATE INDEX IF NOT EXISTS " + "TR10" + "IS" + " ON "
			+ "TR10" + '(' + "aa" + ')';
	/**
	 * Both %s slots need comparison operators filled in through String.format. The parameters are
	 * aa, then b, then c.
	 */
	static final String COUNT_TR10 = " SELECT  count(aa) FROM TR10 WHERE " + AA_EQUALS_PARAM + " AND b%s?"
			+ " AND c%s cast(? as integer) ";

	static final String UPDATE_TR1_C = "UPDATE TR1" + " SET " + "c" + '=' + "? WHERE " + AA_EQUALS_PARAM;
	/**
	 * A new row gets d from the quoted default. In SQLite, a double-quoted token that matches no
	 * column falls back to being a string literal.
	 */
	static final String CREATE_TABLE_TR1 = "CREATE TABLE IF NOT EXISTS " + "TR1" + '(' + "aa"
			+ " TEXT PRIMARY KEY," + "a" + " INTEGER ," + "b" + " INTEGER ," + "c"
			+ " INTEGER ," + "d" + " TEXT" + " DEFAULT " + '\"' + "1.0.19" + '\"' + ','
			+ "e" + " INTEGER ," + "f" + " INTEGER DEFAULT 0," + "g"
			+ " INTEGER DEFAULT 0" + ')';

	static final String DELETE_TR1 = "DELETE FROM TR1" + " WHERE " + AA_EQUALS_PARAM;
	private static final String WHERE_C_PARAM = " WHERE " + "c" + '=' + " cast(? as integer) ";
	static final String SELECT_TR12_BY_C = SELECT_ALL + " FROM TR12" + WHERE_C_PARAM;
	static final String DELETE_TR12_BY_C = "DELETE FROM TR12" + WHERE_C_PARAM;
	static final String INSERT_TR12 = "INSERT INTO " + "TR12" + '(' + "a" + ',' + "b" + ',' + "c"
			+ ',' + "d" + ')' + " VALUES " + '(' + "?,?,?,?" + ')';
	/**
	 * Column d is declared without a type, so it keeps whatever type is bound.
	 */
	static final String CREATE_TABLE_TR12 = "CREATE TABLE IF NOT EXISTS " + "TR12" + '(' + "b"
			+ " TEXT," + "a" + " INTEGER ," + "c" + " INTEGER ," + "d" + ')';

	static final String SELECT_TR13_PAGE = SELECT_ALL + " FROM TR13" + " WHERE " + AA_EQUALS_PARAM + " AND "
			+ FF_FALSE_CONDITION + LIMIT_OFFSET_CLAUSE;
	static final String INSERT_TR13 = "INSERT INTO " + "TR13" + '(' + "aa" + ',' + "bb" + ',' + "dd"
			+ ',' + "cc" + ',' + "a" + ',' + "b" + ',' + "ee" + ',' + "ff" + ')' + " VALUES " + '('
			         + "?,?,?,?,?,?,?,0" + ')';
   static final String       DELETE_TR13 = "DELETE FROM TR13" + WHERE_BB_PARAM;
	static final String CREATE_TABLE_TR13 = "CREATE TABLE IF NOT EXISTS " + "TR13" + '(' + "bb"
			+ " TEXT PRIMARY KEY," + "aa" + " TEXT," + "ee" + " TEXT," + "dd" + " INTEGER ,"
			+ "a" + " INTEGER ," + "b" + " INTEGER ," + "cc" + " INTEGER ," + "ff" + " INTEGER "
			+ ')';

	static final String CREATE_INDEX_TR13 = "CREATE INDEX IF NOT EXISTS " + "TR13" + "IS" + " ON " + "TR13"
			+ '(' + "aa" + ')';

	/**
	 * Removes TR14 rows that belong to the TR13 rows of one aa. Run this before deleting those
	 * TR13 rows, or the subquery finds nothing to match.
	 */
	static final String DELETE_TR14_BY_TR13 = "DELETE FROM TR14 WHERE bb IN ( SELECT bb FROM TR13 WHERE "
			+ AA_EQUALS_PARAM + ")";
	static final String INSERT_TR14 = "INSERT INTO " + "TR14" + '(' + "a" + ',' + "b" + ',' + "c"
			+ ',' + "d" + ',' + "e" + ',' + "f" + ',' + "bb" + ')' + " VALUES " + '(' + "?,?,?,?,?,?,?"
					+ ')';
   static final String       DELETE_TR14 = "DELETE FROM TR14" + WHERE_BB_PARAM;
	static final String CREATE_TABLE_TR14 = "CREATE TABLE IF NOT EXISTS " + "TR14" + '(' + "bb"
			+ " TEXT," + "a" + " INTEGER ," + "b" + " REAL ," + "c" + " REAL ," + "e"
			+ " REAL ," + "f" + " INTEGER ," + "d" + " REAL " + ')';

   /**
    * The index suffix here is IE, not IS, and the index is on bb rather than aa.
    */
   static final String       CREATE_INDEX_TR14 = "CREATE INDEX IF NOT EXISTS " + "TR14" + "IE" + " ON " + "TR14"
         + '(' + "bb" + ')';
	/**
	 * Despite the name, this filters on bb.
	 */
	static final String SELECT_TR14_BY_C = SqlQueries.SELECT_ALL + " FROM TR14" + SqlQueries.WHERE_BB_PARAM;

	static final String CREATE_INDEX_TR4 = "CREATE INDEX IF NOT EXISTS " + "TR4" + "IE" + " ON " + "TR4" + '('
			+ "bb" + ')';
	/**
	 * Binds aa twice, once for each side of the UNION. Run it before the TR2 or TR13 rows are
	 * deleted.
	 */
	static final String DELETE_TR4_BY_TR2_TR13 = "DELETE FROM TR4 WHERE bb IN ( SELECT bb FROM TR2 WHERE "
			+ SqlQueries.AA_EQUALS_PARAM + " UNION  SELECT bb FROM TR13 WHERE " + SqlQueries.AA_EQUALS_PARAM
			+ ")";
	static final String INSERT_TR4 = "INSERT INTO " + "TR4" + '(' + "h" + ',' + "a" + ',' + "b" + ',' + "c"
			+ ',' + "d" + ',' + "e" + ',' + "f" + ',' + "g" + ',' + "bb" + ')' + " VALUES " + '('
			+ "null,?,?,?,?,?,?,?,?" + ')';
   static final String    DELETE_TR4 = "DELETE FROM TR4"+WHERE_BB_PARAM;
	static final String CREATE_TABLE_TR4 = "CREATE TABLE IF NOT EXISTS " + "TR4" + " (" + "h"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + "bb" + " TEXT," + "a" + " TEXT," + "b"
			+ " TEXT," + "c" + " INTEGER ," + "d" + " INTEGER ," + "f" + " INTEGER ," + "e"
			+ " INTEGER ," + "g" + " INTEGER " + ')';

	static final String WHERE_B_AND_FF = AA_EQUALS_PARAM + " AND " + FF_FALSE_CONDITION;
	/**
	 * Both %s slots need comparison operators filled in through String.format. The parameters are
	 * aa, ee, dd, then TR4.b. The join matches rows on bb.
	 */
	static final String COUNT_TR2_TR4_JOIN = " SELECT " + " count(" + "aa" + ')' + " FROM " + "TR2" + ',' + "TR4"
			+ " WHERE " + "TR2" + '.' + "aa" + "=?" + " AND " + "TR2" + '.' + "ee" + "%s" + "? " + " AND "
			+ "TR2" + '.' + "dd" + '=' + " cast(? as integer) " + " AND " + "TR2" + '.' + "bb"
			+ '=' + "TR4" + '.' + "bb" + " AND " + "TR4" + '.' + "b" + "%s" + '?';
	static final String SELECT_TR15_PAGE = SELECT_ALL + " FROM TR15" + " WHERE " + AA_EQUALS_PARAM + " AND "
			+ FF_FALSE_CONDITION + LIMIT_OFFSET_CLAUSE;
   static final String       INSERT_TR15 = "INSERT INTO " + "TR15" + '(' + "a" + ',' + "b" + ',' + "c"
			+ ',' + "d" + ',' + "dd" + ',' + "aa" + ',' + "cc" + ',' + "bb"
			+ ',' + "ff" + ')' + " VALUES " + '(' + "?,?,?,?,?,?,?,?,0" + ')';
	static final String CREATE_TABLE_TR15 = "CREATE TABLE IF NOT EXISTS " + "TR15" + '(' + "a"
			+ " TEXT," + "b" + " TEXT," + "c" + " TEXT," + "d" + " TEXT," + "dd"
			+ " INTEGER ," + "cc" + " INTEGER ," + "bb" + " TEXT," + "aa" + " TEXT," + "ff"
			+ " INTEGER " + ')';

	static final String CREATE_INDEX_TR15 = "CREATE INDEX IF NOT EXISTS " + "TR15" + "IS" + " ON "
			+ "TR15" + '(' + "aa" + ')';
	static final String DELETE_TR15 = "DELETE FROM TR15" + WHERE_BB_PARAM;

	static final String CREATE_TABLE_TR16 = "CREATE TABLE IF NOT EXISTS " + "TR16" + " (" + "a"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + "b" + " INTEGER DEFAULT 0," + "c"
			+ " INTEGER DEFAULT 0," + "d" + " INTEGER DEFAULT 0" + ')';
	/**
	 * sum returns NULL rather than 0 when no row matches.
	 */
	static final String SELECT_TR16_SUM_D = " SELECT " + "sum (" + "d" + ')' + " FROM " + "TR16" + " WHERE " + "b"
			+ '=' + " cast(? as integer) ";
	static final String SELECT_TR16_D_BY_C = " SELECT " + "d" + " FROM " + "TR16" + " WHERE " + "c" + '=' + " cast(? as integer) ";
	/**
	 * a comes from AUTOINCREMENT, and the counter d starts at 0. INCREMENT_TR16_D then raises it
	 * by one for every row whose c matches.
	 */
	static final String INSERT_TR16 = "INSERT INTO " + "TR16" + '(' + "a" + ',' + "b" + ',' + "c" + ',' + "d"
			+ ')' + " VALUES " + '(' + "null,?,?,0" + ')';
	static final String INCREMENT_TR16_D = "UPDATE " + "TR16" + " SET " + "d" + '=' + "d" + "+1" + " WHERE "
			+ "c" + '=' + " cast(? as integer) ";

	static final String CREATE_TABLE_TR17 = "CREATE TABLE IF NOT EXISTS " + "TR17" + '(' + "a"
			+ " INTEGER PRIMARY KEY AUTOINCREMENT," + "b" + " INTEGER DEFAULT 0," + "c"
			+ " INTEGER DEFAULT 0," + "d" + " INTEGER DEFAULT 0," + "aa" + " TEXT," + "ff"
			+ " INTEGER DEFAULT 0" + ')';

	static final String CREATE_INDEX_TR17 = "CREATE INDEX IF NOT EXISTS " + "TR17" + "IS" + " ON "
			+ "TR17" + '(' + "aa" + ')';
	static final String INSERT_TR17 = "INSERT INTO " + "TR17" + '(' + "a" + ',' + "b" + ',' + "c"
			+ ',' + "d" + ',' + "aa" + ',' + "ff" + ')' + " VALUES " + '('
			+ "null,?,?,?,?,0" + ')';
	static final String DELETE_TR17_BY_B = "DELETE FROM TR17" + " WHERE " + AA_EQUALS_PARAM;
	static final String SELECT_TR17_PAGE = SELECT_ALL + " FROM TR17" + " WHERE " + AA_EQUALS_PARAM + " AND "
			+ FF_FALSE_CONDITION + LIMIT_OFFSET_CLAUSE;

	static final String UPDATE_TR17_FLAG_BY_A = "UPDATE TR17" + SET_FLAG_ON_CLAUSE + " WHERE a= cast(? as integer) ";
	static final String DELETE_TR17_BY_A = "DELETE FROM " + "TR17" + " WHERE " + "a" + '=' + " cast(? as integer) ";

	/**
	 * The parameters are c, d, then b, then aa, so the UPDATE changes only rows of that aa.
	 */
	static final String UPDATE_TR17_CD_BY_B = "UPDATE TR17" + " SET " + "c" + '=' + "?," + "d" + '=' + "? WHERE "
			+ "b" + '=' + " cast(? as integer) " + " AND " + AA_EQUALS_PARAM;

	/**
	 * Statement per record type, as DbRecordWriter writes its batches: 1 taps (TR2), 2 errors
	 * (TR8), 3 keys (TR7), 4 keyboard (TR6), 7 raw touches (TR13), 8 page entered (TR5), 9 page left
	 * (TR5 update), 10 in-app billing (TR15). Type 5, custom events, uses INSERT_TR10 directly.
	 */
	static final String STATEMENT_TYPE_1 = INSERT_TR2;
	static final String STATEMENT_TYPE_2 = INSERT_TR8;
	static final String STATEMENT_TYPE_3 = INSERT_TR7;
	static final String STATEMENT_TYPE_4 = INSERT_TR6;
	static final String STATEMENT_TYPE_7 = INSERT_TR13;
	static final String STATEMENT_TYPE_8 = INSERT_TR5;
	static final String STATEMENT_TYPE_9 = UPDATE_TR5_D_BY_I;
	static final String STATEMENT_TYPE_10 = INSERT_TR15;

}
