/*
 * Reads and writes Transaction rows through ORMLite for the app's transaction lists, counts,
 * totals and status changes. The four status-change methods (checkTxn, unsureTxn, flagTxn,
 * resolve) share one pattern: snapshot the object with createUndoOpFor, change fields, persist
 * with update, and return the snapshot-based UndoCommand. Query methods build a
 * QueryBuilder/Where, often delegating account and list-type clauses to TxnListQueryProvider and
 * date clauses to whereInTimelineFilter, then either run the query or return the PreparedQuery for
 * the caller. Checked SQLException is rethrown as SQLRuntimeException in most methods. The
 * injected Clock supplies "now" for the month count, the created-at cutoff and the fallback oldest
 * date.
 */
package com.garvalor.db.dao;

import com.garvalor.db.BGDBHelper;
import com.garvalor.db.SQLRuntimeException;
import com.garvalor.db.model.Subcategory;
import com.garvalor.db.model.Transaction;
import com.garvalor.logic.TxnListQueryProvider;
import com.garvalor.logic.TxnListType;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.model.CityAndState;
import com.garvalor.net.dto.Category;
import com.garvalor.net.dto.MerchantDto;
import com.garvalor.net.dto.TransactionSection;
import com.garvalor.net.dto.TransactionStatus;
import com.garvalor.net.dto.UnrecognizedReason;
import com.garvalor.services.TimelineFilter;
import com.garvalor.services.TimelineFilterType;
import com.garvalor.utils.Clock;
import com.garvalor.utils.DateUtils;
import com.garvalor.utils.Either;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Singleton
public class TxnDao extends BaseDao<Transaction, Long> {

  /**
   * Newest date first, then larger absolute amount, then cluster id, then higher id. Example: two
   * rows on the same day with amounts -50 and 20 sort as -50 first, since 50 > 20.
   */
  public static final String TXNS_ORDER_BY = "date DESC, ABS(amount) DESC, cluster_id, id DESC";

  /**
   * Package-private and per instance, so tests in this package can replace it.
   */
  Logger log = LoggerFactory.getLogger(TxnDao.class);

  private Clock clock;

  @Inject
  public TxnDao(BGDBHelper dbHelper, Clock clock) {
    super(dbHelper.getConnectionSource(), Transaction.class);
    // Provides the current time for the month-count range, the created_at cutoff and the fallback
    // in getOldestTransactionDate.
    this.clock = clock;
    // Turns on ORMLite's object cache, so rows read by id can come back as the same in-memory
    // object across calls on this singleton.
    this.setObjectCache(true);
  }

  /**
   * Sets CHECKED in READ and clears free text, both reasons and the resolved flag. The undo
   * restores every field captured before these setters ran.
   */
  public UndoCommand checkTxn(Transaction txn) {
    UndoCommand undo = createUndoOpFor(txn);
    txn.setStatus(TransactionStatus.CHECKED);
    txn.setSection(TransactionSection.READ);
    txn.setFreeText(null);
    txn.setUnrecognizedReason(null);
    txn.setUserFlagReason(null);
    txn.setResolved(false);
    update(txn);
    return undo;
  }

  /**
   * Must be called before any setter on txn, or the snapshot would hold the new state. Executing
   * the undo writes the snapshot's fields back to its row and leaves the caller's txn object as it
   * is.
   */
  private UndoCommand createUndoOpFor(final Transaction txn) {
    final Transaction snapshot = txn.copy();
    return new UndoCommand() {
        @Override
        public void execute() {
          update(snapshot);
        }
      };
  }

  public List<Transaction> txnInSameClusterAs(Transaction txn) throws SQLRuntimeException {
    List<Transaction> list;
    // A null cluster id is logged and yields a fresh empty list, so callers can always iterate the
    // result.
    if (txn.getClusterId() == null) {
      log.error("Found Txn with clusterId=null", txn);
      list = Lists.newArrayList();
    } else {
      list = queryForEq("cluster_id", txn.getClusterId());
    }
    return list;
  }

  public List<Transaction> fetchTxnsInRecurrenceGroup(Long txnGroupId) {
    try {
      PreparedQuery<Transaction> query =
          queryBuilder().where().eq("recurring_txn_group_id", txnGroupId).prepare();
      return query(query);
    } catch (SQLException e) {
      // Wraps the checked exception so callers need no throws clause; the other query methods
      // follow the same rule.
      throw new SQLRuntimeException(e);
    }
  }

  public void resetRecurrenceGroups() {
    // With no where clause, this clears recurring_txn_group_id on every row in the table.
    UpdateBuilder<Transaction, Long> builder = updateBuilder();
    try {
      builder.updateColumnValue("recurring_txn_group_id", null);
      builder.update();
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  public void updateRecurrenceGroup(Long txnGroupId, List<Long> txnIds) {
    UpdateBuilder<Transaction, Long> stmtBuilder = updateBuilder();
    try {
      stmtBuilder.updateColumnValue("recurring_txn_group_id", txnGroupId);
      // Only rows whose id is in txnIds get the group.
      stmtBuilder.where().in("id", txnIds);
      stmtBuilder.update();
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  /**
   * Sets UNRECOGNIZED in FOLLOWUP with the given reason and clears free text, the user flag reason
   * and the resolved flag.
   */
  public UndoCommand unsureTxn(Transaction txn, UnrecognizedReason reason) {
    UndoCommand undo = createUndoOpFor(txn);
    txn.setStatus(TransactionStatus.UNRECOGNIZED);
    txn.setSection(TransactionSection.FOLLOWUP);
    txn.setFreeText(null);
    txn.setUnrecognizedReason(reason);
    txn.setUserFlagReason(null);
    txn.setResolved(false);
    update(txn);
    return undo;
  }

  public void updateTxnMerchant(Long txnId, MerchantDto merchant) {
    try {
      // Only the merchant name is copied from the DTO. The save goes through the entity's own
      // update.
      Transaction txn = queryForId(txnId);
      txn.setMerchantName(merchant.getName());
      txn.update();
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  public void updateTxnCategory(Long txnId, Category category, Long subcategoryId) {
    try {
      Transaction txn = queryForId(txnId);
      txn.setCategory(category);
      txn.setSubcategoryId(subcategoryId);
      txn.update();
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  public void saveTxns(final List<Transaction> txns) {
    // All writes run inside callBatchTasks. The first failure throws out of the loop, so the rows
    // after it are not written.
    callBatchTasks(new Callable<Object>() {
        @Override public Object call() throws Exception {
          createOrUpdateTxns(txns);
          return null;
        }
      });
  }

  public void updateAffectedTxns(final List<Transaction> txns) {
    callBatchTasks(new Callable<Object>() {
        @Override public Object call() throws Exception {
          updateTxnsWithoutOverridingRecurrenceGroup(txns);
          return null;
        }
      });
  }

  @Override
  public int delete(Collection<Transaction> txns) throws SQLRuntimeException {
    // Each row is deleted through the single-object delete. The returned count is the size of the
    // input collection.
    for (Transaction txn : txns) {
      delete(txn);
    }
    return txns.size();
  }

  private void updateTxnsWithoutOverridingRecurrenceGroup(List<Transaction> txns) {
    for (Transaction txn : txns) {
      try {
        // The incoming object takes the stored recurrence group before the update, so a save does
        // not overwrite locally assigned groups. Ids with no stored row are skipped, not created.
        Transaction existingTxn = queryForId(txn.getId());
        if (existingTxn != null) {
          txn.setRecurringTxnGroup(existingTxn.getRecurringTxnGroup());
          update(txn);
        }
      } catch (SQLRuntimeException e) {
        log.error("Error updating Txn to DB", e);
        throw new RuntimeException(e);
      }
    }
  }

  private void createOrUpdateTxns(List<Transaction> txns) {
    for (Transaction txn : txns) {
      try {
        // Existing rows keep their locally stored createdAt; rows whose id is new are inserted as
        // given.
        if (idExists(txn.getId())) {
          Transaction localTxn = queryForId(txn.getId());
          txn.setCreatedAt(localTxn.getCreatedAt());
          update(txn);
        } else {
          create(txn);
        }
      } catch (SQLRuntimeException e) {
        log.error("Error saving Txn to DB", e);
        throw new RuntimeException(e);
      }
    }
  }

  /**
   * Sets ALERT in FOLLOWUP, unresolved, with the reason and description. shouldDispute drives both
   * needsHelpCancel and hasOpenInitiatedDispute.
   */
  public UndoCommand flagTxn(Transaction txn, String reason, String description,
      boolean shouldDispute) {
    UndoCommand undo = createUndoOpFor(txn);
    txn.setFreeText(description);
    txn.setUserFlagReason(reason);
    txn.setNeedsHelpCancel(shouldDispute);
    txn.setStatus(TransactionStatus.ALERT);
    txn.setResolved(false);
    txn.setSection(TransactionSection.FOLLOWUP);
    txn.setHasOpenInitiatedDispute(shouldDispute);
    update(txn);
    return undo;
  }

  /**
   * Marks the transaction resolved and moves it to READ, in memory and in its row, and returns an
   * undo holding the earlier state.
   */
  public UndoCommand resolve(Transaction txn) {
    UndoCommand undo = createUndoOpFor(txn);
    txn.setResolved(true);
    txn.setResolvedDate(new Date());
    txn.setSection(TransactionSection.READ);
    update(txn);
    return undo;
  }

  public long getTxnCountForSection(TransactionSection section, Long activeAccountId) {
    QueryBuilder<Transaction, Long> queryBuilder = queryBuilder();
    try {
      Where<Transaction, Long> where = queryBuilder.where();
      where.eq("section", section);
      // Further narrows the section match by whereAndAccountId before counting.
      TxnListQueryProvider.whereAndAccountId(where, activeAccountId);
      PreparedQuery<Transaction> preparedQuery =
          queryBuilder.setCountOf(true).prepare();
      return countOf(preparedQuery);
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }


  public double getTotalAmountForCluster(String clusterId) {
    try {
      List<Transaction> txns = query(queryBuilder().where().eq("cluster_id", clusterId).prepare());
      // Fetches every row in the cluster and adds their amounts in memory. Example: amounts 12.5
      // and -2.5 give 10.0.
      return JavaSucks.sum(txns, new Function<Transaction, Double>() {
          @Override public Double apply(Transaction txn) {
            return txn.getAmount();
          }
        });
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  public PreparedQuery<Transaction> getFollowupPreparedQuery(Long accountId) {
    return getPreparedQueryFor(queryBuilder(), TxnListType.FOLLOWUP, accountId);
  }

  public PreparedQuery<Transaction> getInboxPreparedQuery(Long accountId) {
    QueryBuilder<Transaction, Long> qb = queryBuilder();
    // Section ascending becomes the primary sort key because it is added before the raw
    // TXNS_ORDER_BY in getPreparedQueryFor.
    qb.orderBy("section", true);
    return getPreparedQueryFor(qb, TxnListType.INBOX, accountId);
  }

  private PreparedQuery<Transaction> getPreparedQueryFor(QueryBuilder queryBuilder,
      TxnListType listType, Long accountId) {
    // Appends the shared ordering and then the list-type filter. Callers may add earlier order-by
    // terms to the builder first.
    queryBuilder.orderByRaw(TXNS_ORDER_BY);
    TxnListQueryProvider.whereForListType(listType, queryBuilder.where(), accountId);
    try {
      return queryBuilder.prepare();
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  public PreparedQuery<Transaction> queryForSortedPendingTxnsOfAccount(Long accountId) {
    try {
      QueryBuilder<Transaction, Long> qb = queryBuilder();
      // Newest date first, then higher id; it does not use TXNS_ORDER_BY, so amount and cluster
      // play no part.
      qb.orderBy("date", false).orderBy("id", false);
      TxnListQueryProvider.whereForListType(TxnListType.PENDING, qb.where(), accountId);
      return qb.prepare();
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  public PreparedQuery<Transaction> getAllTxnsPreparedQuery(Long accountId) {
    return getPreparedQueryFor(queryBuilder(), TxnListType.ALL, accountId);
  }

  public PreparedQuery<Transaction> getPastChargesPreparedQuery(String clusterId) {
    try {
      QueryBuilder<Transaction, Long> qb = queryBuilder();
      // Every row of the cluster, newest first, with no account or section filter.
      qb.where().eq("cluster_id", clusterId);
      qb.orderBy("date", false).orderBy("id", false);
      return qb.prepare();
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  public PreparedQuery<Transaction> getRecurringTxnsGroupPreparedQuery(int recurringTxnGroupId) {
    try {
      QueryBuilder<Transaction, Long> qb = queryBuilder();
      qb.where().eq("recurring_txn_group_id", recurringTxnGroupId);
      qb.orderBy("date", false).orderBy("id", false);
      return qb.prepare();
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  public List<Transaction> getTransactionsForLocationAndTimelineFilter(Long activeAccountId,
      TimelineFilter timelineFilter, boolean online, boolean unknown,
      CityAndState cityAndState, String... orderBy) {
    try {
      QueryBuilder<Transaction, Long> qb = queryBuilder();
      Where<Transaction, Long> where = qb.where();
      // An and() is placed before the timeline clause only when whereAccountId returns 1.
      boolean didAddAccountIdToWhere =
          TxnListQueryProvider.whereAccountId(where, activeAccountId) == 1;
      if (didAddAccountIdToWhere) {
        where.and();
      }
      whereInTimelineFilter(where, timelineFilter);
      // Only one location branch applies: online wins over unknown, which wins over cityAndState.
      // If none is set, no location clause is added. In the unknown branch, the first and() joins
      // the earlier clauses to a group that needs null city, null state, and is_online false or
      // null.
      if (online) {
        where.and().eq("is_online", true);
      } else if (unknown) {
        where.and();
        where.and(
            where.isNull("city"),
            where.isNull("state"),
            where.or(where.eq("is_online", false), where.isNull("is_online")));
      } else if (cityAndState != null) {
        where.and().eq("city", cityAndState.getCity());
        where.and().eq("state", cityAndState.getState());
      }
      // Each column sorts descending, in the order given.
      for (String orderByColumn : orderBy) {
        qb.orderBy(orderByColumn, false);
      }
      return query(qb.prepare());
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  public List<Transaction> getTxnsInCategoriesForTimelineFilter(List<CategoryOrSubcategory> categories,
      Long activeAccountId, TimelineFilter timelineFilter, String... orderBy) {
    try {
      QueryBuilder<Transaction, Long> qb = queryBuilder();
      Where<Transaction, Long> where = qb.where();
      // An empty list adds no category clause, so every category matches.
      if (!categories.isEmpty()) {
        addCategoriesAndSubcategoriesWhere(where, categories);
        where.and();
      }
      boolean didAddAccountIdToWhere = TxnListQueryProvider.whereAccountId(where,
          activeAccountId) == 1;
      if (didAddAccountIdToWhere) {
        where.and();
      }
      whereInTimelineFilter(where, timelineFilter);
      for (String orderByColumn : orderBy) {
        qb.orderBy(orderByColumn, false);
      }
      return query(qb.prepare());
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  private void addCategoriesAndSubcategoriesWhere(final Where<Transaction, Long> where,
      List<CategoryOrSubcategory> categories) {
    // Each category matches rows in it that have no subcategory; each subcategory matches by id.
    // The items are then joined into one OR clause.
    for (int i = 0; i < categories.size(); i++) {
      CategoryOrSubcategory catOrSubcat = categories.get(i);
      // Example: [Food, subcategory 7] becomes (category = Food AND subcategory_id IS NULL) OR
      // subcategory_id = 7.
      catOrSubcat.fold(new Either.EitherVoidFunction<Category>() {
          @Override public void apply(final Category category) {
            try {
              where.and(where.eq("category", category), where.isNull("subcategory_id"));
            } catch (SQLException e) {

            }
          }
        }, new Either.EitherVoidFunction<Subcategory>() {
          @Override public void apply(final Subcategory subcategory) {
            try {
              where.eq("subcategory_id", subcategory.getId());
            } catch (SQLException e) {

            }
          }
        });
    }
    where.or(categories.size());
  }

  private void getActualCategoryQueryParams(List<CategoryOrSubcategory> categories,
      final List<Category> superCategories,
      final List<Long> subcategoryIds) {
    // Splits the mixed list into two output lists: categories go to superCategories, and
    // subcategories go to subcategoryIds as their ids.
    for (CategoryOrSubcategory category : categories) {
      category.fold(new Either.EitherVoidFunction<Category>() {
          @Override public void apply(Category x) {
            superCategories.add(x);
          }
        }, new Either.EitherVoidFunction<Subcategory>() {
          @Override public void apply(Subcategory x) {
            subcategoryIds.add(x.getId());
          }
        });
    }
  }

  public long getTxnCountThisMonthForAccount(Long accountId) {
    try {
      QueryBuilder<Transaction, Long> qb = queryBuilder();
      Where<Transaction, Long> where = qb.where();
      qb.setCountOf(true);
      boolean didAddAccountIdToWhere = TxnListQueryProvider.whereAccountId(where, accountId) == 1;
      if (didAddAccountIdToWhere) {
        where.and();
      }
      // Range runs from the 1st of the current month at 00:00 to its last day at 23:59:59. If now
      // is in a 30-day month, the end is the 30th.
      TxnListQueryProvider.whereDateBetween(
          where,
          clock.now().dayOfMonth().withMinimumValue().withTimeAtStartOfDay().toDate(),
          clock.now().dayOfMonth().withMaximumValue().hourOfDay().withMaximumValue().minuteOfDay()
            .withMaximumValue().secondOfMinute().withMaximumValue().toDate());
      return countOf(qb.prepare());
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  public DateTime getOldestTransactionDate() {
    try {
      QueryBuilder<Transaction, Long> qb = queryBuilder();
      qb.orderBy("date", true);
      // Pending rows are excluded. With no other rows, the current time from Clock is returned.
      qb.where().ne("section", TransactionSection.PENDING);
      Transaction transaction = qb.queryForFirst();
      return transaction == null ? clock.now() : new DateTime(transaction.getDate());
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  public Date getLatestTxnCreatedDate() {
    Date createdAt = null;
    try {
      QueryBuilder<Transaction, Long> qb = queryBuilder();
      // Newest created_at that is not after now and not pending. The result is null when no row
      // matches or the query throws.
      Where<Transaction, Long> where = qb.where();
      where.le("created_at", clock.now().toDate());
      where.and();
      where.ne("section", TransactionSection.PENDING);
      qb.orderBy("created_at", false);
      qb.limit(1L);
      Transaction transaction = queryForFirst(qb.prepare());
      if (transaction != null) {
        createdAt = transaction.getCreatedAt();
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }

    return createdAt;
  }

  public void deleteTxnsOfAccounts(List<Long> accountIds) {
    try {
      QueryBuilder<Transaction, Long> qb = queryBuilder();
      // Loads the rows first so they go through the per-row delete override.
      qb.where().in("account_id", accountIds);
      List<Transaction> txns = query(qb.prepare());
      delete(txns);
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  public void deletePendingTxns() {
    try {
      QueryBuilder<Transaction, Long> qb = queryBuilder();
      qb.where().eq("section", TransactionSection.PENDING);
      List<Transaction> txns = query(qb.prepare());
      delete(txns);
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  public List<Transaction> getTxnsWithoutPending(Long activeAccountId,
      TimelineFilter timelineFilter) {
    try {
      QueryBuilder<Transaction, Long> qb = queryBuilder();
      Where<Transaction, Long> where = qb.where();
      // Timeline clause first, then the account clause from whereAndAccountId, then an and with
      // section not PENDING.
      whereInTimelineFilter(where, timelineFilter);
      TxnListQueryProvider.whereAndAccountId(where, activeAccountId);
      where.and().not().eq("section", TransactionSection.PENDING);
      qb.orderByRaw(TXNS_ORDER_BY);
      return qb.query();
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  private void whereInTimelineFilter(Where<Transaction, Long> where, TimelineFilter timelineFilter)
      throws SQLException {
    // REGULAR covers the calendar month holding the end date. BILLING_CYCLE covers one month back
    // up to the end date, so an end on the 15th gives the 15th of the previous month through the
    // 15th. Other filter types add no clause.
    if (timelineFilter.getTimelineFilterType() == TimelineFilterType.REGULAR) {
      where.between("date",
          DateUtils.getBeginningOfMonth(timelineFilter.asEndDate()),
          DateUtils.getEndOfMonth(timelineFilter.asEndDate()));
    } else if (timelineFilter.getTimelineFilterType() == TimelineFilterType.BILLING_CYCLE) {
      where.between("date",
          timelineFilter.asEndDate().minusMonths(1).toDate(),
          timelineFilter.asEndDate().toDate());
    }
  }

  public void removeSubcategoryFromTransactions(Long id) {
    // Each row is cleared and updated one at a time.
    List<Transaction> txns = queryForEq("subcategory_id", id);
    for (Transaction transaction : txns) {
      transaction.setSubcategoryId(null);
      update(transaction);
    }
  }

  public void deleteTxnsByIds(List<Long> txnIds) {
    for (Long txnId : txnIds) {
      // One delete per id, outside any batch.
      deleteById(txnId);
    }
  }

  public List<Transaction> getTxnsNotInAccounts(List<Long> accountIds) {
    try {
      QueryBuilder<Transaction, Long> qb = queryBuilder();
      // Keeps rows whose account_id is not in the list.
      qb.where().not().in("account_id", accountIds);
      return query(qb.prepare());
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }
}
