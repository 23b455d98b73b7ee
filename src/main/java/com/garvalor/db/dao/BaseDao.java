/*
 * Lets callers use an ORMLite Android DAO for one entity type without handling checked
 * SQLException. Each Dao method is forwarded to a single private delegate, a subclass of
 * AndroidBaseDaoImpl. Where the delegate declares SQLException, the call is wrapped and the
 * exception is rethrown as the unchecked SQLRuntimeException. For queryForId, update and
 * getCursor, the delegate's own overrides already do that conversion, so the forwarding methods
 * call them directly. A few helpers built on the forwarded calls add bulk deletion, list
 * insertion, Android Cursor access and Loader access.
 */
package com.garvalor.db.dao;

import android.content.Context;
import android.content.Loader;
import android.database.Cursor;

import com.garvalor.db.SQLRuntimeException;
import com.garvalor.utils.guava.Lists;
import com.j256.ormlite.android.extras.AndroidBaseDaoImpl;
import com.j256.ormlite.android.extras.OrmliteCursorLoader;
import com.j256.ormlite.dao.CloseableIterator;
import com.j256.ormlite.dao.CloseableWrappedIterable;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.ObjectCache;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.FieldType;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.GenericRowMapper;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.PreparedUpdate;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.support.DatabaseResults;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.ObjectFactory;
import com.j256.ormlite.table.TableInfo;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Abstract so each entity gets its own subclass that fixes T and ID. It declares no abstract
 * methods itself, so a subclass only has to choose one of the constructors below.
 */
public abstract class BaseDao<T, ID> implements Dao<T, ID> {

    /**
     * The one delegate that does all database work. Every constructor assigns it and nothing
     * replaces it, so connection source, table config, object cache and initialization state all
     * live there rather than in this class.
     */
    private final MyAndroidBaseDaoImpl androidBaseDao;

    /**
     * Creates the delegate with only the entity class and no connection source, which is ORMLite's
     * two-step setup. setConnectionSource and then initialize must run before queries. A
     * SQLException from the delegate constructor is rethrown unchecked, so subclasses need not
     * declare it.
     */
    public BaseDao(Class<T> dataClass) {
        try {
            this.androidBaseDao = new MyAndroidBaseDaoImpl(dataClass);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    /**
     * Creates the delegate against the given source, then registers this wrapper with DaoManager.
     * DaoManager lookups for this source and table then return this object rather than a
     * separately built DAO. Registration must come after the field is assigned, because any call
     * DaoManager makes on this object is forwarded to the delegate.
     */
    public BaseDao(ConnectionSource connectionSource, Class<T> dataClass) {
        try {
            this.androidBaseDao = new MyAndroidBaseDaoImpl(connectionSource, dataClass);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
        DaoManager.registerDaoWithTableConfig(connectionSource, this);
    }

    /**
     * Unlike the other two constructors, this one lets a SQLException from the delegate escape as
     * a checked exception. It also does not register the wrapper with DaoManager.
     */
    public BaseDao(ConnectionSource connectionSource, DatabaseTableConfig<T> tableConfig) throws SQLException {
        androidBaseDao = new MyAndroidBaseDaoImpl(connectionSource, tableConfig);
    }

    /**
     * Completes the delegate's setup after the class-only constructor, once a connection source
     * has been set. Calling it earlier leaves no source to build against.
     */
    public void initialize() throws SQLRuntimeException {
        try {
            androidBaseDao.initialize();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public T queryForId(ID id) throws SQLRuntimeException {
        // No try block is needed because MyAndroidBaseDaoImpl.queryForId already converts
        // SQLException. That override is what allows its narrower throws clause.
        return androidBaseDao.queryForId(id);
    }

    @Override
    public T queryForFirst(PreparedQuery<T> preparedQuery) throws SQLRuntimeException {
        try {
            return androidBaseDao.queryForFirst(preparedQuery);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public List<T> queryForAll() throws SQLRuntimeException {
        try {
            return androidBaseDao.queryForAll();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public List<T> queryForEq(String fieldName, Object value) throws SQLRuntimeException {
        // fieldName is the database column name used in the equality test, and each matching row
        // becomes one list element.
        try {
            return androidBaseDao.queryForEq(fieldName, value);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public QueryBuilder<T, ID> queryBuilder() {
        return androidBaseDao.queryBuilder();
    }

    @Override
    public UpdateBuilder<T, ID> updateBuilder() {
        return androidBaseDao.updateBuilder();
    }

    @Override
    public DeleteBuilder<T, ID> deleteBuilder() {
        return androidBaseDao.deleteBuilder();
    }

    @Override
    public List<T> query(PreparedQuery<T> preparedQuery) throws SQLRuntimeException {
        try {
            return androidBaseDao.query(preparedQuery);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public List<T> queryForMatching(T matchObj) throws SQLRuntimeException {
        try {
            return androidBaseDao.queryForMatching(matchObj);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    /**
     * Same matching as queryForMatching, but the values are bound as query arguments instead of
     * being written into the SQL text. Use it for values holding quotes or other characters that
     * would break inline SQL.
     */
    @Override
    public List<T> queryForMatchingArgs(T matchObj) throws SQLRuntimeException {
        try {
            return androidBaseDao.queryForMatchingArgs(matchObj);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public List<T> queryForFieldValues(Map<String, Object> fieldValues) throws SQLRuntimeException {
        try {
            return androidBaseDao.queryForFieldValues(fieldValues);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    /**
     * Argument-bound counterpart of queryForFieldValues, just as queryForMatchingArgs pairs with
     * queryForMatching.
     */
    @Override
    public List<T> queryForFieldValuesArgs(Map<String, Object> fieldValues) throws SQLRuntimeException {
        try {
            return androidBaseDao.queryForFieldValuesArgs(fieldValues);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public T queryForSameId(T data) throws SQLRuntimeException {
        try {
            return androidBaseDao.queryForSameId(data);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public int create(T data) throws SQLRuntimeException {
        try {
            return androidBaseDao.create(data);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public T createIfNotExists(T data) throws SQLRuntimeException {
        try {
            return androidBaseDao.createIfNotExists(data);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public CreateOrUpdateStatus createOrUpdate(T data) throws SQLRuntimeException {
        try {
            return androidBaseDao.createOrUpdate(data);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public int update(T data) throws SQLRuntimeException {
        // As with queryForId, the delegate's override handles the SQLException, so this forwards
        // without a try block.
        return androidBaseDao.update(data);
    }

    @Override
    public int updateId(T data, ID newId) throws SQLRuntimeException {
        try {
            return androidBaseDao.updateId(data, newId);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public int update(PreparedUpdate<T> preparedUpdate) throws SQLRuntimeException {
        try {
            return androidBaseDao.update(preparedUpdate);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public int refresh(T data) throws SQLRuntimeException {
        try {
            return androidBaseDao.refresh(data);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public int delete(T data) throws SQLRuntimeException {
        try {
            return androidBaseDao.delete(data);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public int deleteById(ID id) throws SQLRuntimeException {
        try {
            return androidBaseDao.deleteById(id);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public int delete(Collection<T> datas) throws SQLRuntimeException {
        try {
            return androidBaseDao.delete(datas);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public int deleteIds(Collection<ID> ids) throws SQLRuntimeException {
        try {
            return androidBaseDao.deleteIds(ids);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public int delete(PreparedDelete<T> preparedDelete) throws SQLRuntimeException {
        try {
            return androidBaseDao.delete(preparedDelete);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public CloseableIterator<T> iterator() {
        return androidBaseDao.iterator();
    }

    @Override
    public CloseableIterator<T> closeableIterator() {
        return androidBaseDao.closeableIterator();
    }

    @Override
    public CloseableIterator<T> iterator(int resultFlags) {
        return androidBaseDao.iterator(resultFlags);
    }

    @Override
    public CloseableWrappedIterable<T> getWrappedIterable() {
        return androidBaseDao.getWrappedIterable();
    }

    @Override
    public CloseableWrappedIterable<T> getWrappedIterable(PreparedQuery<T> preparedQuery) {
        return androidBaseDao.getWrappedIterable(preparedQuery);
    }

    @Override
    public void closeLastIterator() throws SQLRuntimeException {
        try {
            androidBaseDao.closeLastIterator();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public CloseableIterator<T> iterator(PreparedQuery<T> preparedQuery) throws SQLRuntimeException {
        try {
            return androidBaseDao.iterator(preparedQuery);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public CloseableIterator<T> iterator(PreparedQuery<T> preparedQuery, int resultFlags) throws SQLRuntimeException {
        try {
            return androidBaseDao.iterator(preparedQuery, resultFlags);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public GenericRawResults<String[]> queryRaw(String query, String... arguments) throws SQLRuntimeException {
        try {
            return androidBaseDao.queryRaw(query, arguments);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public <GR> GenericRawResults<GR> queryRaw(String query, RawRowMapper<GR> rowMapper, String... arguments) throws SQLRuntimeException {
        try {
            return androidBaseDao.queryRaw(query, rowMapper, arguments);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public <UO> GenericRawResults<UO> queryRaw(String query, DataType[] columnTypes, RawRowObjectMapper<UO> rowMapper, String... arguments) throws SQLRuntimeException {
        try {
            return androidBaseDao.queryRaw(query, columnTypes, rowMapper, arguments);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public GenericRawResults<Object[]> queryRaw(String query, DataType[] columnTypes, String... arguments) throws SQLRuntimeException {
        try {
            return androidBaseDao.queryRaw(query, columnTypes, arguments);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public long queryRawValue(String query, String... arguments) throws SQLRuntimeException {
        try {
            return androidBaseDao.queryRawValue(query, arguments);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public int executeRaw(String statement, String... arguments) throws SQLRuntimeException {
        try {
            return androidBaseDao.executeRaw(statement, arguments);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public int executeRawNoArgs(String statement) throws SQLRuntimeException {
        try {
            return androidBaseDao.executeRawNoArgs(statement);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public int updateRaw(String statement, String... arguments) throws SQLRuntimeException {
        try {
            return androidBaseDao.updateRaw(statement, arguments);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public <CT> CT callBatchTasks(Callable<CT> callable) throws SQLRuntimeException {
        try {
            return androidBaseDao.callBatchTasks(callable);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public String objectToString(T data) {
        return androidBaseDao.objectToString(data);
    }

    @Override
    public boolean objectsEqual(T data1, T data2) throws SQLRuntimeException {
        try {
            return androidBaseDao.objectsEqual(data1, data2);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public ID extractId(T data) throws SQLRuntimeException {
        try {
            return androidBaseDao.extractId(data);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public Class<T> getDataClass() {
        return androidBaseDao.getDataClass();
    }

    @Override
    public FieldType findForeignFieldType(Class<?> clazz) {
        return androidBaseDao.findForeignFieldType(clazz);
    }

    @Override
    public boolean isUpdatable() {
        // Reports whether the table has an ID column, which update, refresh and deleteById depend
        // on.
        return androidBaseDao.isUpdatable();
    }

    @Override
    public boolean isTableExists() throws SQLRuntimeException {
        try {
            return androidBaseDao.isTableExists();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public long countOf() throws SQLRuntimeException {
        try {
            return androidBaseDao.countOf();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public long countOf(PreparedQuery<T> preparedQuery) throws SQLRuntimeException {
        try {
            return androidBaseDao.countOf(preparedQuery);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public void assignEmptyForeignCollection(T parent, String fieldName) throws SQLRuntimeException {
        try {
            androidBaseDao.assignEmptyForeignCollection(parent, fieldName);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public <FT> ForeignCollection<FT> getEmptyForeignCollection(String fieldName) throws SQLRuntimeException {
        try {
            return androidBaseDao.getEmptyForeignCollection(fieldName);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public void setObjectCache(boolean enabled) throws SQLRuntimeException {
        try {
            androidBaseDao.setObjectCache(enabled);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public void setObjectCache(ObjectCache objectCache) throws SQLRuntimeException {
        try {
            androidBaseDao.setObjectCache(objectCache);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public ObjectCache getObjectCache() {
        return androidBaseDao.getObjectCache();
    }

    @Override
    public void clearObjectCache() {
        androidBaseDao.clearObjectCache();
    }

    @Override
    public T mapSelectStarRow(DatabaseResults results) throws SQLRuntimeException {
        try {
            return androidBaseDao.mapSelectStarRow(results);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public GenericRowMapper<T> getSelectStarRowMapper() throws SQLRuntimeException {
        try {
            return androidBaseDao.getSelectStarRowMapper();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public RawRowMapper<T> getRawRowMapper() {
        return androidBaseDao.getRawRowMapper();
    }

    @Override
    public boolean idExists(ID id) throws SQLRuntimeException {
        try {
            return androidBaseDao.idExists(id);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public DatabaseConnection startThreadConnection() throws SQLRuntimeException {
        try {
            return androidBaseDao.startThreadConnection();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public void endThreadConnection(DatabaseConnection connection) throws SQLRuntimeException {
        try {
            androidBaseDao.endThreadConnection(connection);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public void setAutoCommit(boolean autoCommit) throws SQLRuntimeException {
        try {
            androidBaseDao.setAutoCommit(autoCommit);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public void setAutoCommit(DatabaseConnection connection, boolean autoCommit) throws SQLRuntimeException {
        try {
            androidBaseDao.setAutoCommit(connection, autoCommit);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public boolean isAutoCommit() throws SQLRuntimeException {
        try {
            return androidBaseDao.isAutoCommit();
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public boolean isAutoCommit(DatabaseConnection connection) throws SQLRuntimeException {
        try {
            return androidBaseDao.isAutoCommit(connection);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public void commit(DatabaseConnection connection) throws SQLRuntimeException {
        try {
            androidBaseDao.commit(connection);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    @Override
    public void rollBack(DatabaseConnection connection) throws SQLRuntimeException {
        try {
            androidBaseDao.rollBack(connection);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    /**
     * These getters and setters forward the delegate's configuration. setConnectionSource and
     * setTableConfig belong before initialize when the class-only constructor was used.
     */
    public ObjectFactory<T> getObjectFactory() {
        return androidBaseDao.getObjectFactory();
    }
    @Override
    public void setObjectFactory(ObjectFactory<T> objectFactory){
        androidBaseDao.setObjectFactory(objectFactory);
    }

    public DatabaseTableConfig<T> getTableConfig(){
        return androidBaseDao.getTableConfig();
    }
    public TableInfo<T, ID> getTableInfo(){
        return androidBaseDao.getTableInfo();
    }
    @Override
    public ConnectionSource getConnectionSource(){
        return androidBaseDao.getConnectionSource();
    }
    public void setConnectionSource(ConnectionSource connectionSource){
        androidBaseDao.setConnectionSource(connectionSource);
    }
    public void setTableConfig(DatabaseTableConfig<T> tableConfig) {
        androidBaseDao.setTableConfig(tableConfig);
    }

    /**
     * Callable from here only because MyAndroidBaseDaoImpl overrides it, which makes the protected
     * method reachable within this outer class.
     */
    protected void checkForInitialized() {
        androidBaseDao.checkForInitialized();
    }

    public Cursor getCursor(PreparedQuery<T> query) throws SQLRuntimeException {
        // Like queryForId and update, this relies on the delegate's override to turn SQLException
        // into SQLRuntimeException.
        return androidBaseDao.getCursor(query);
    }

    /**
     * Returns an Android Loader that runs the query and delivers the mapped entity list, keeping
     * the query off the caller's thread under the Loader framework.
     */
    public Loader<List<T>> getResultSetLoader(Context context, PreparedQuery<T> query) throws SQLRuntimeException {
        try {
            return androidBaseDao.getResultSetLoader(context, query);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    /**
     * Unlike getResultSetLoader, this loader delivers a Cursor built from the prepared query
     * rather than a mapped list.
     */
    public OrmliteCursorLoader<T> getSQLCursorLoader(Context context, PreparedQuery<T> query) throws SQLRuntimeException {
        try {
            return androidBaseDao.getSQLCursorLoader(context, query);
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    /**
     * A delete builder with no where clause removes every row in the table. Only prepare() can
     * throw the checked SQLException caught here, because delete(PreparedDelete) in this class
     * already converts it.
     */
    public void deleteAll() {
        try {
            delete( deleteBuilder().prepare() );
        } catch (SQLException e) {
            throw new SQLRuntimeException(e);
        }
    }

    /**
     * Inserts each object in order with the single-object createIfNotExists. The result keeps
     * input order, and each slot holds whatever that call returned. For [a, b, c] where only b's
     * ID is stored, the result is [a, stored b, c]. The calls run one after another with no
     * enclosing transaction, so a failure partway leaves the earlier inserts in place. An empty
     * list returns an empty list.
     */
    public List<T> createIfNotExists(List<T> objects) {
        List<T> res = Lists.newArrayList();
        for ( T t : objects ) {
            res.add( createIfNotExists(t) );
        }

        return res;
    }

    /**
     * Private subclass that narrows the throws clauses of three library methods and exposes
     * checkForInitialized to the outer class. It is an inner, non-static class, so it shares the
     * outer T and ID.
     */
    private class MyAndroidBaseDaoImpl extends AndroidBaseDaoImpl<T, ID> {

        public MyAndroidBaseDaoImpl(Class<T> dataClass) throws SQLException {
            super(dataClass);
        }

        public MyAndroidBaseDaoImpl(ConnectionSource connectionSource, Class<T> dataClass) throws SQLException {
            super(connectionSource, dataClass);
        }

        public MyAndroidBaseDaoImpl(ConnectionSource connectionSource, DatabaseTableConfig<T> tableConfig) throws SQLException {
            super(connectionSource, tableConfig);
        }

        /**
         * Converting here rather than in the outer class means any library code that calls
         * queryForId on the delegate also receives SQLRuntimeException.
         */
        @Override
        public T queryForId(ID id) throws SQLRuntimeException {
            try {
                return super.queryForId(id);
            } catch (SQLException e) {
                throw new SQLRuntimeException(e);
            }
        }

        /**
         * Same conversion for update(T). It is the reason the outer update(T) has no try block.
         */
        @Override
        public int update(T data) throws SQLRuntimeException {
            try {
                return super.update(data);
            } catch (SQLException e) {
                throw new SQLRuntimeException(e);
            }
        }

        /**
         * getCursor comes from AndroidBaseDaoImpl. Converting its exception here lets the outer
         * getCursor forward it directly.
         */
        @Override
        public Cursor getCursor(PreparedQuery<T> query) throws SQLRuntimeException {
            try {
                return super.getCursor(query);
            } catch (SQLException e) {
                throw new SQLRuntimeException(e);
            }
        }

        /**
         * Overridden only to change nothing but access: a member declared in this nested class is
         * visible to BaseDao, while the inherited protected one from another package is not.
         */
        @Override
        protected void checkForInitialized() {
            super.checkForInitialized();
        }
    }

}
