/*
 * Keeps per-account caches of transaction counts (inbox, follow-up, pending, important, recurring
 * groups) and of month-by-month spend totals and pie-slice models, with the null all-accounts id
 * stored under Long.MAX_VALUE. Spend figures come from one in-memory list of transactions covering
 * the oldest transaction's month through the current month, fetched together with the subcategory
 * map. Getters compute missing entries lazily under the object lock, and bus events rerun the
 * calculation for every cached key, then post update events. Month index 0 is the current month
 * and higher indices go back in time. Slice models drop non-positive categories and fold small
 * ones into the other category.
 */
package com.garvalor.logic;

import android.os.AsyncTask;

import com.garvalor.activity.EditTxnCategoryActivity;
import com.garvalor.db.SQLRuntimeException;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.db.dao.RecurringTxnGroupDao;
import com.garvalor.db.dao.SubcategoryDao;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.RecurringTxnGroup;
import com.garvalor.db.model.Subcategory;
import com.garvalor.db.model.Transaction;
import com.garvalor.db.model.YodleeAccount;
import com.garvalor.events.AccountsUpdatedEvent;
import com.garvalor.events.EnabledCategoriesUpdatedEvent;
import com.garvalor.events.SubcategoriesChangedEvent;
import com.garvalor.events.TxnSpendStatsUpdatedDueToDataChangeEvent;
import com.garvalor.events.TxnStatsUpdatedDueToDataChangeEvent;
import com.garvalor.events.TxnStatusChangedEvent;
import com.garvalor.model.CategoryOrSubcategory;
import com.garvalor.model.CityAndState;
import com.garvalor.net.dto.Category;
import com.garvalor.net.dto.ProviderType;
import com.garvalor.net.dto.TransactionSection;
import com.garvalor.services.TimelineFilter;
import com.garvalor.services.TimelineFilterType;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Clock;
import com.garvalor.utils.DateUtils;
import com.garvalor.utils.GeometryUtils;
import com.garvalor.utils.Predicates;
import com.garvalor.utils.SortOrder;
import com.garvalor.utils.Utils;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;
import com.garvalor.utils.guava.Predicate;
import com.garvalor.utils.guava.Sets;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.sql.SQLException;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;
import org.joda.time.Months;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Does calculations of txn stats
 */
@Singleton
public class TxnStatsModel {

  private static final Logger log = LoggerFactory.getLogger(TxnStatsModel.class);
  /**
   * A category whose share of total spend, converted to pie degrees, is not above this value is
   * too small for its own slice.
   */
  private static final double MIN_DEGREES_PER_SLICE = 14;
  /**
   * The key set records which accounts have been asked for, and the bulk recalculations refresh
   * only those keys.
   */
  private final Map<Long, AccountTxnStats> accountToStats = new HashMap<Long, AccountTxnStats>();
  private final Map<Long, AccountSpendStats> accountToSpendStats = new HashMap<Long, AccountSpendStats>();
  /**
   * Stays null until refetchTransactions runs. Spend calculations filter this list in memory
   * instead of querying per month.
   */
  private List<Transaction> txnsIncludedInSpend;
  /**
   * Resolves a transaction's subcategory id in getTxnCategory. It is replaced together with the
   * transaction list.
   */
  private Map<Long, Subcategory> subcategories;
  /**
   * Stays 0 until the first AccountsUpdatedEvent, because the constructor does not compute it.
   */
  private int numActiveAccounts;

  private final Bus bus;
  private final TxnDao txnDao;
  private final RecurringTxnGroupDao recDao;
  private final BGPreferences prefs;
  private final Clock clock;
  private final SubcategoryDao subcategoryDao;
  private final AccountDao accountDao;

  @Inject
  public TxnStatsModel(Bus bus, TxnDao txnDao, RecurringTxnGroupDao recDao, BGPreferences prefs, Clock clock, SubcategoryDao subcategoryDao, AccountDao accountDao) {
    this.bus = bus;
    this.txnDao = txnDao;
    this.recDao = recDao;
    this.prefs = prefs;
    this.clock = clock;
    this.subcategoryDao = subcategoryDao;
    this.accountDao = accountDao;
    // This only schedules work, so the constructor returns before any data is loaded. Both caches
    // are still empty, so that first pass fetches transactions and posts the two update events
    // without computing any entry.
    recalcAllAccountsData();
    bus.register(this);
  }

  @Subscribe
  public void txnStatusChanged(TxnStatusChangedEvent txnStatusChangedEvent) {
    // Refreshes only the count stats. The transaction list and spend caches are left as they are.
    recalcAllCachedAccountsStatsInBackground(true);
  }

  // Each time you enable / disable a category, recalc the model.
  @Subscribe
  public void enabledCategoriesUpdated(EnabledCategoriesUpdatedEvent enabledCategoriesUpdatedEvent) {
    recalcAllAccountsData();
  }

  @Subscribe
  public void categoryUpdateFinished(EditTxnCategoryActivity.UpdateTxnCategoryFinishedEvent event) {
    recalcAllAccountsData();
  }

  @Subscribe
  public void onSubcategoriesChangedEvent(SubcategoriesChangedEvent ev) {
    recalcAllAccountsData();
  }

  @Subscribe
  public void onAccountsUpdatedEvent(AccountsUpdatedEvent accountsUpdatedEvent) {
    // Fetches the whole enabled-account list just to take its size. It runs on whichever thread
    // posts the event.
    numActiveAccounts = accountDao.getEnabledAccountsOrderedByType().size();
    bus.post(new NumActiveAccountsUpdated());
  }

  public int getNumActiveAccounts() {
    return numActiveAccounts;
  }

  /**
   * userInitiated is only forwarded into the posted TxnStatsUpdatedDueToDataChangeEvent.
   */
  private void recalcAllCachedAccountsStatsInBackground(final boolean userInitiated) {
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        recalcAllCachedAccountsStats(userInitiated);
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        log.debug("Finished recalculating stats");
      }
    }.execute();
  }

  /**
   * Recalculates all stats in the background and fires events when done
   */
  public void recalcAllAccountsData() {
    // Runs on AsyncTask's default executor. The caches are plain HashMaps written from this
    // background thread and also read by the public getters, so both go through synchronized
    // methods.
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... params) {
        recalcAllAccountsDataBlocking();
        return null;
      }
    }.execute();

  }

  /**
   * Synchronous version of recalcAllAccountsData
   */
  public synchronized void recalcAllAccountsDataBlocking() {
    // The refetch must come first so the spend recalculation sees the new transactions and
    // subcategories. Count stats are queried straight from the database and do not depend on it.
    refetchTransactions();
    recalcAllCachedAccountsStats(false);
    recalcAllCachedSpendStats();
  }

  private void recalcAllCachedSpendStats() {
    // Iterates over a copy of the keys because each recalculation writes back into the same map.
    for(Long accountIdKey: Sets.newHashSet(accountToSpendStats.keySet())) {
      // Turns the Long.MAX_VALUE key back into null, so the all-accounts entry is rebuilt with the
      // same argument it was first requested with.
      recalcAccountSpendStats(accountIdForKey(accountIdKey));
    }
    bus.post(new TxnSpendStatsUpdatedDueToDataChangeEvent());
  }

  public synchronized void recalcAllCachedAccountsStats(boolean userInitiated) {
    for(Long accountIdKey: Sets.newHashSet(accountToStats.keySet())) {
      recalcAccountStats(accountIdForKey(accountIdKey));
    }
    bus.post(new TxnStatsUpdatedDueToDataChangeEvent(userInitiated));
  }

  /**
   * Totals and slices are both derived from the same account-filtered list. The stored result
   * replaces any earlier entry for that key.
   */
  private AccountSpendStats recalcAccountSpendStats(Long accountId) {
    try {
      AccountSpendStats stats = new AccountSpendStats();
      List<Transaction> txns = JavaSucks.filter(getTxnsIncludedInSpend(), Predicates.accountId(accountId));
      DateTime oldestTransactionDate = txnDao.getOldestTransactionDate();
      stats.setTotalSpentForAllMonths(calcTotalSpentForAllMonths(txns, oldestTransactionDate));
      stats.setCategorySliceModelsForAllMonths(calcCategorySliceModelsForAllMonths(txns, oldestTransactionDate));
      accountToSpendStats.put(keyForAccountId(accountId), stats);
      return stats;
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  /**
   * Not cached. It filters the cached list to the account, then to the calendar month that
   * contains the filter's end date, and drops pending transactions. It then sums the amounts whose
   * category equals the given one, counting every other transaction as 0.
   */
  public Double calcSpendForCategoryInAccount(Long accountId, final CategoryOrSubcategory category, TimelineFilter timelineFilter) {
    List<Transaction> txns = JavaSucks.filter(getTxnsIncludedInSpend(), Predicates.accountId(accountId));
    txns = JavaSucks.filter(txns, Predicates.txnsBetweenDates(DateUtils.getBeginningOfMonth(timelineFilter.asEndDate()), DateUtils.getEndOfMonth(timelineFilter.asEndDate())));
    txns = filterOutPendingTxns(txns);
    return JavaSucks.sum(txns, new Function<Transaction, Double>() {
      @Override
      public Double apply(Transaction txn) {
        return getTxnCategory(txn).equals(category) ? txn.getAmount() : Double.valueOf(0.0);
      }
    });
  }

  private synchronized List<Transaction> getTxnsIncludedInSpend() {
    // The first caller on any thread triggers the load, and the synchronized method keeps this
    // from overlapping with a background recalculation.
    if(txnsIncludedInSpend == null) {
      refetchTransactions();
    }
    return txnsIncludedInSpend;
  }

  /**
   * Fetches the transactions included in spend, used as a cache from which to calculate all our spend models
   * Also fetches the subcategories map
   */
  private void refetchTransactions() {
    DateTime oldestTransactionDate = txnDao.getOldestTransactionDate();
    // The range starts at the beginning of the oldest transaction's month and ends at the end of
    // the current month, so every month index used by the per-month maps falls inside the fetched
    // list.
    Date startDate = DateUtils.getBeginningOfMonth(oldestTransactionDate);
    Date endDate = DateUtils.getEndOfMonth(clock.now());
    txnsIncludedInSpend = fetchTxnsIncludedInSpent(startDate, endDate);
    subcategories = subcategoryDao.allSubcategories();
  }

  private AccountTxnStats recalcAccountStats(Long accountId) {
    try {
      AccountTxnStats stats = new AccountTxnStats();
      // Each count below is a separate database query.
      stats.setNumInbox(calcCountOfListType(TxnListType.INBOX, accountId));
      stats.setNumFollowup(calcCountOfListType(TxnListType.FOLLOWUP, accountId));
      stats.setNumRecurringGroups(countOfRecurringGroups(accountId));
      stats.setNumPending(calcCountOfListType(TxnListType.PENDING, accountId));
      stats.setNumImportant(countOfImportantTxns(accountId));
      accountToStats.put(keyForAccountId(accountId), stats);
      return stats;
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  private long countOfImportantTxns(Long accountId) throws SQLException {
    return txnDao.getTxnCountForSection(TransactionSection.IMPORTANT, accountId);
  }

  private Map<Integer, Map<CategoryOrSubcategory, CategorySliceModel>> calcCategorySliceModelsForAllMonths(List<Transaction> txns, DateTime oldestTransactionDate) {
    Map<Integer, Map<CategoryOrSubcategory, CategorySliceModel>> results = new HashMap<Integer, Map<CategoryOrSubcategory, CategorySliceModel>>();
    // The loop counts down from the oldest month index to 0, and key n means n months before now.
    // Example: with the oldest transaction in March and now in May, getMonthsBetweenNowAnd gives
    // 2, so the keys are 2, 1 and 0 for March, April and May.
    for (int month = getMonthsBetweenNowAnd(oldestTransactionDate); month >= 0; month--) {
      try {
        Date beginningOfMonth = DateUtils.getBeginningOfMonth(clock.now().minusMonths(month));
        Date endOfMonth = DateUtils.getEndOfMonth(clock.now().minusMonths(month));
        Map<CategoryOrSubcategory, SumAndCount> categoriesSpent = calcCategoriesSpentForMonth(txns, beginningOfMonth, endOfMonth);
        results.put(month, calcCategorySlicesFromSpent(categoriesSpent));
      } catch (SQLException e) {
        // A month whose calculation fails gets an empty map, so lookups for that month find no
        // slices instead of null.
        results.put(month, new HashMap<CategoryOrSubcategory, CategorySliceModel>());
      }
    }
    return results;
  }

  private Map<Integer, Double> calcTotalSpentForAllMonths(List<Transaction> txns, DateTime oldestTransactionDate) throws SQLException {
    Map<Integer, Double> results = new HashMap<Integer, Double>();
    for (int month = getMonthsBetweenNowAnd(oldestTransactionDate); month >= 0; month--) {
      Date beginningOfMonth = DateUtils.getBeginningOfMonth(clock.now().minusMonths(month));
      Date endOfMonth = DateUtils.getEndOfMonth(clock.now().minusMonths(month));
      results.put(month, calcTotalSpentBetweenDates(txns, beginningOfMonth, endOfMonth));
    }
    return results;
  }

  /**
   * Counts whole months from the start of the given date's month to the end of the current month.
   * Any date in the current month gives 0, which is how a filter date is turned into a cache key.
   */
  private int getMonthsBetweenNowAnd(DateTime oldestTransactionDate) {
    DateTime beginningOfMonth = new DateTime(DateUtils.getBeginningOfMonth(oldestTransactionDate));
    DateTime endOfMonth = new DateTime(DateUtils.getEndOfMonth(clock.now()));
    return Months.monthsBetween(beginningOfMonth, endOfMonth).getMonths();
  }

  /**
   * Groups transactions by resolved category and creates a SumAndCount the first time each
   * category is seen. Amounts are added with their sign, so negative amounts reduce a category's
   * sum.
   */
  private Map<CategoryOrSubcategory, SumAndCount> calcCategorySpending(List<Transaction> txns) {
    Map<CategoryOrSubcategory, SumAndCount> categorySpending = new HashMap<CategoryOrSubcategory, SumAndCount>();
    for (Transaction txn : txns) {
      CategoryOrSubcategory category = getTxnCategory(txn);
      SumAndCount sumAndCount = categorySpending.get(category);
      if (sumAndCount == null) {
        categorySpending.put(category, new SumAndCount(txn.getAmount(), 1));
      } else {
        sumAndCount.sum += txn.getAmount();
        sumAndCount.count++;
      }
    }
    return categorySpending;
  }

  private long countOfRecurringGroups(Long activeAccountId) {
    QueryBuilder<RecurringTxnGroup, Integer> builder = recDao.queryBuilder().setCountOf(true);
    try {
      QueryBuilder<RecurringTxnGroup, Integer> qb = builder;
      // A null account id counts the recurring groups of all accounts. Otherwise the count is
      // restricted by the group_account_id column.
      return activeAccountId != null ?
        qb.where().eq("group_account_id", activeAccountId).countOf() :
        qb.countOf();
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  private long calcCountOfListType(TxnListType listType, Long activeAccountId) throws SQLException {
    QueryBuilder<Transaction, Long> queryBuilder = txnDao.queryBuilder().setCountOf(true);
    Where<Transaction, Long> where = queryBuilder.where();
    // TxnListQueryProvider adds the conditions for the list type and account to this where clause.
    // setCountOf(true) makes the prepared query return a row count.
    TxnListQueryProvider.whereForListType(listType, where, activeAccountId);
    return txnDao.countOf(queryBuilder.prepare());
  }

  private Function<Transaction, Double> txnAmountFunction() {
    return new Function<Transaction, Double>() {
      @Override
      public Double apply(Transaction txn) {
        return txn.getAmount();
      }
    };
  }

  public double getAccountTotalSpentThisMonth(Long accountId) {
    return getAccountTotalSpentForTimelineFilter(accountId, TimelineFilter.regularTimelineFilter(clock.now()));
  }

  public double getAllAccountsTotalSpentThisMonth() {
    return getAccountTotalSpentThisMonth(null);
  }

  public double getAccountTotalSpentLastMonth(Long accountId) {
    return getAccountTotalSpentForTimelineFilter(accountId, TimelineFilter.regularTimelineFilter(clock.now().minusMonths(1)));
  }

  public List<Double> getAccountMonthlySpentAllTime(Long accountId) {
    // The totals are ordered by month index, descending, so the list runs from the oldest month to
    // the current month.
    return JavaSucks.sortedMapValuesByKeys(getOrCalcAccountSpendStats(accountId).getTotalSpentForAllMonths(), SortOrder.DESCENDING);
  }

  public List<Double> getAccountMonthlySpentAllTimeForCategory(Long accountId, final CategoryOrSubcategory category) {
    List<Double> res;
    if(category == null) {
      res = getAccountMonthlySpentAllTime(accountId);
    } else {
      List<Map<CategoryOrSubcategory, CategorySliceModel>> categoriesSpent = JavaSucks.sortedMapValuesByKeys(getOrCalcAccountSpendStats(accountId).getCategorySliceModelsForAllMonths(), SortOrder.DESCENDING);
      res = Lists.newArrayList();
      for (Map<CategoryOrSubcategory, CategorySliceModel> categoriesSpentMonth : categoriesSpent) {
        CategorySliceModel categorySliceModel = categoriesSpentMonth.get(category);
        // A month without this category yields 0, which keeps the list aligned month for month
        // with the totals list. A category folded into the other slice in a given month also
        // yields 0, because it appears only in that slice's inner list.
        res.add(categorySliceModel == null ? 0 : categorySliceModel.getSumSpent());
      }
    }
    return res;
  }

  public double getAllAccountsTotalSpentLastMonth() {
    return getAccountTotalSpentLastMonth(null);
  }

  public long getAccountNumRecurringGroups(Long accountId) {
    return getOrCalcAccountStats(accountId).getNumRecurringGroups();
  }

  private AccountTxnStats getAccountStats(Long accountId) {
    return accountToStats.get(keyForAccountId(accountId));
  }

  /**
   * Synchronized like the background recalculation, so a lazy calculation cannot interleave with
   * it on the shared maps.
   */
  private synchronized AccountSpendStats getOrCalcAccountSpendStats(Long accountId) {
    AccountSpendStats stats = getAccountSpendStats(accountId);
    if(stats == null) {
      stats = recalcAccountSpendStats(accountId);
    }
    return stats;
  }

  private AccountSpendStats getAccountSpendStats(Long accountId) {
    return accountToSpendStats.get(keyForAccountId(accountId));
  }

  private synchronized AccountTxnStats getOrCalcAccountStats(Long accountId) {
    AccountTxnStats stats = getAccountStats(accountId);
    if(stats == null) {
      stats = recalcAccountStats(accountId);
    }
    return stats;
  }

  private Long keyForAccountId(Long accountId) {
    // Maps the null all-accounts id to Long.MAX_VALUE so that it gets its own cache entry.
    return accountId == null ? Long.MAX_VALUE : accountId;
  }

  private Long accountIdForKey(Long accountIdKey) {
    // The comparison unboxes the key, so it compares numeric values.
    return accountIdKey == Long.MAX_VALUE ? null : accountIdKey;
  }

  public long getAllAccountsNumRecurringGroups() {
    return getAccountNumRecurringGroups(null);
  }

  public long getAccountNumPending(Long accountId) {
    return getOrCalcAccountStats(accountId).getNumPending();
  }

  public long getAccountNumInbox(Long accountId) {
    return getOrCalcAccountStats(accountId).getNumInbox();
  }

  public long getAllAccountNumInbox() {
    return getOrCalcAccountStats(null).getNumInbox();
  }

  public long getAccountNumFollowup(Long accountId) {
    return getOrCalcAccountStats(accountId).getNumFollowup();
  }

  public long getAccountNumImportant(Long accountId) {
    return getOrCalcAccountStats(accountId).getNumImportant();
  }

  private Map<CategoryOrSubcategory, CategorySliceModel> calcCategorySlicesFromSpent(Map<CategoryOrSubcategory, SumAndCount> categoriesSpent) {
    // Non-positive sums are removed first, so the slice shares are measured against positive spend
    // only.
    return aggregateTinyCategoriesToOtherCategoryOrRemoveIfStillTiny(filterOutNegativeCategories(categoriesSpent));
  }

  private Map<CategoryOrSubcategory, SumAndCount> filterOutTinyCategories(final Map<CategoryOrSubcategory, SumAndCount> categoriesSpent) {
    // Shares are measured against the total of the map passed in. On the second pass that map
    // already holds the folded other entry.
    final double totalSpent = JavaSucks.sum(getSums(categoriesSpent.values()));
    return JavaSucks.filteredMapByValues(categoriesSpent, new Predicate<SumAndCount>() {
      @Override
      public boolean apply(SumAndCount sumAndCount) {
        return GeometryUtils.ratioToDegrees(sumAndCount.sum / totalSpent) > MIN_DEGREES_PER_SLICE;
      }
    });
  }

  private Collection<Double> getSums(Collection<SumAndCount> values) {
    return JavaSucks.transform(values, new Function<SumAndCount, Double>() {
      @Override
      public Double apply(SumAndCount input) {
        return input.sum;
      }
    });
  }

  private Map<CategoryOrSubcategory, SumAndCount> filterOutNegativeCategories(Map<CategoryOrSubcategory, SumAndCount> categoriesSpent) {
    return JavaSucks.filteredMapByValues(categoriesSpent, new Predicate<SumAndCount>() {
      @Override
      public boolean apply(SumAndCount sumAndCount) {
        return sumAndCount.sum > 0;
      }
    });
  }

  /**
   * Works in two passes. The first filter keeps the large categories, and every dropped category,
   * plus any existing other category, is summed into a single other entry. The second filter
   * removes that entry if it is still too small. Example: if food and fuel pass and books and
   * gifts do not, other gets the combined sums and counts of books and gifts and lists both as its
   * inner categories.
   */
  private Map<CategoryOrSubcategory, CategorySliceModel> aggregateTinyCategoriesToOtherCategoryOrRemoveIfStillTiny(final Map<CategoryOrSubcategory, SumAndCount> categoriesSpent) {
    Map<CategoryOrSubcategory, SumAndCount> aggregatedCategories = filterOutTinyCategories(categoriesSpent);

    final Set<CategoryOrSubcategory> otherCategories = JavaSucks.subtract(categoriesSpent.keySet(), aggregatedCategories.keySet());
    // A large other category is not in the subtracted set, so it is added here so that its own
    // amount is kept. A small one is already in the set, so either way other is counted once.
    if(aggregatedCategories.containsKey(CategoryOrSubcategory.fromCategory(Category.V3_OTHER))) {
      otherCategories.add(CategoryOrSubcategory.fromCategory(Category.V3_OTHER));
    }

    double sumOtherSpent = JavaSucks.sum(otherCategories, new Function<CategoryOrSubcategory, Double>() {
      @Override
      public Double apply(CategoryOrSubcategory input) {
        return categoriesSpent.get(input).sum;
      }
    });
    int totalCount = JavaSucks.sumInt(otherCategories, new Function<CategoryOrSubcategory, Integer>() {
      @Override
      public Integer apply(CategoryOrSubcategory input) {
        return categoriesSpent.get(input).count;
      }
    });
    // Replaces any original other entry with the combined totals. An empty fold set gives an entry
    // of 0 and 0.
    aggregatedCategories.put(CategoryOrSubcategory.fromCategory(Category.V3_OTHER), new SumAndCount(sumOtherSpent, totalCount));
    Map<CategoryOrSubcategory, SumAndCount> res = filterOutTinyCategories(aggregatedCategories);
    return JavaSucks.transform(res, new Function<Map.Entry<CategoryOrSubcategory, SumAndCount>, Map.Entry<CategoryOrSubcategory, CategorySliceModel>>() {
      @Override public Map.Entry<CategoryOrSubcategory, CategorySliceModel> apply(Map.Entry<CategoryOrSubcategory, SumAndCount> input) {
        List<CategoryOrSubcategory> innerCategories = Lists.newArrayList();
        // The other slice lists every folded category as its inner categories, while every other
        // slice lists only itself.
        if (input.getKey().equals(CategoryOrSubcategory.fromCategory(Category.V3_OTHER))) {
          innerCategories.addAll(otherCategories);
        } else {
          innerCategories.add(input.getKey());
        }
        return new AbstractMap.SimpleEntry<CategoryOrSubcategory, CategorySliceModel>(input.getKey(), new CategorySliceModel(innerCategories, input.getValue().sum, input.getValue().count));
      }
    });
  }

  /**
   * Pending transactions are not removed here, whereas calcCategoriesSpentForMonth removes them
   * before building slices.
   */
  private double calcTotalSpentBetweenDates(List<Transaction> txns, Date startDate, Date endDate) throws SQLException {
    return JavaSucks.sum(
      JavaSucks.filter(txns, Predicates.txnsBetweenDates(startDate, endDate)),
      txnAmountFunction());
  }

  private Map<CategoryOrSubcategory, SumAndCount> calcCategoriesSpentForMonth(List<Transaction> txns, Date startDate, Date endDate) throws SQLException {
    return calcCategorySpending(
      JavaSucks.filter(
        JavaSucks.filter(txns, Predicates.txnsBetweenDates(startDate, endDate)),
        Predicates.notPendingTxns()));
  }

  /**
   * Each TxnListQueryProvider helper returns how many clauses it added to the where clause.
   * where.and(numClauses) then joins that many of the last clauses with AND, so the date range and
   * the category exclusion (which uses the enabled categories from preferences) must both be added
   * before it.
   */
  private List<Transaction> fetchTxnsIncludedInSpent(Date startDate, Date endDate) {
    try {
      QueryBuilder<Transaction, Long> queryBuilder = txnDao.queryBuilder();
      Where<Transaction, Long> where = queryBuilder.where();
      int numClauses = 0;
      numClauses += TxnListQueryProvider.whereDateBetween(where, startDate, endDate);
      numClauses += TxnListQueryProvider.whereCategoryNotInExcludedIncludingPending(where, Category.getExcludedCategoriesGivenEnabledCategories(prefs.getEnabledCategories()));
      where.and(numClauses);
      return txnDao.query(queryBuilder.prepare());
    } catch (SQLException e) {
      throw new SQLRuntimeException(e);
    }
  }

  public Map<CategoryOrSubcategory, CategorySliceModel> getAccountCategorySliceModelsForTimelineFilter(Long activeAccount, TimelineFilter timelineFilter) {
    // A REGULAR filter reads the cached month whose index matches the filter's end date, which
    // yields null if that month lies outside the cached range. Any other filter type computes
    // slices over the month that ends at the filter's end date.
    return timelineFilter.getTimelineFilterType() == TimelineFilterType.REGULAR ?
      getOrCalcAccountSpendStats(activeAccount).getCategorySliceModelsForAllMonths().get(getMonthsBetweenNowAnd(timelineFilter.asEndDate())) :
      getCategorySlicesBetweenDates(activeAccount, timelineFilter.asEndDate(), timelineFilter.asEndDate().minusMonths(1));
  }

  /**
   * The parameters take the end date before the start date. A failed calculation yields an empty
   * map.
   */
  private Map<CategoryOrSubcategory, CategorySliceModel> getCategorySlicesBetweenDates(Long accountId, DateTime toDate, DateTime fromDate) {
    Map<CategoryOrSubcategory, CategorySliceModel> map;
    try {
      List<Transaction> txns = JavaSucks.filter(getTxnsIncludedInSpend(), Predicates.accountId(accountId));
      Map<CategoryOrSubcategory, SumAndCount> categoriesSpent = calcCategoriesSpentForMonth(txns,
          fromDate.toDate(), toDate.toDate());
      map = calcCategorySlicesFromSpent(categoriesSpent);
    } catch (SQLException e) {
      map = new HashMap<CategoryOrSubcategory, CategorySliceModel>();
    }
    return map;
  }

  public double getAccountTotalSpentForTimelineFilter(Long accountId, TimelineFilter timelineFilter) {
    try {
      // A REGULAR filter reads the cached monthly total, and a missing month becomes 0. Any other
      // filter type sums the account's cached transactions over the month that ends at the
      // filter's end date. A SQLException also gives 0.
      return timelineFilter.getTimelineFilterType() == TimelineFilterType.REGULAR ?
        Utils.zeroIfNull(getOrCalcAccountSpendStats(accountId).getTotalSpentForAllMonths().get(getMonthsBetweenNowAnd(timelineFilter.asEndDate()))) :
        calcTotalSpentBetweenDates(
          JavaSucks.filter(getTxnsIncludedInSpend(), Predicates.accountId(accountId)),
          timelineFilter.asEndDate().minusMonths(1).toDate(), timelineFilter.asEndDate().toDate());
    } catch (SQLException e) {
      return 0;
    }
  }

  public long getAllAccountsNumImportant() {
    return getOrCalcAccountStats(null).getNumImportant();
  }

  /**
   * Posted after numActiveAccounts has been refreshed.
   */
  public static class NumActiveAccountsUpdated {

  }


  public double getSpentLastMonthForAccountAndCategory(Long accountId, CategoryOrSubcategory category) {
    // A filter dated one month back maps to month index 1 on the REGULAR path. The map can be null
    // when that month is not cached, which the null checks below handle.
    Map<CategoryOrSubcategory, CategorySliceModel> models = getAccountCategorySliceModelsForTimelineFilter(accountId, TimelineFilter.regularTimelineFilter(clock.now().minusMonths(1)));
    return (models != null && models.get(category) != null) ? models.get(category).getSumSpent() : 0;
  }

  public double getSpentForCategoryInTimeFilter(Long activeAccountId, CategoryOrSubcategory categoryOrSubcategory, TimelineFilter timelineFilter) {
    // Queries the database directly instead of using the cached transaction list, then drops
    // pending transactions before summing.
    List<Transaction> txns = txnDao.getTxnsInCategoriesForTimelineFilter(Lists.newArrayList(categoryOrSubcategory), activeAccountId, timelineFilter, "amount", "id");
    txns = filterOutPendingTxns(txns);
    Double sum = 0.0;
    for(Transaction txn: txns) {
      sum += txn.getAmount();
    }
    return sum;
  }

  private List<Transaction> filterOutPendingTxns(List<Transaction> txns) {
    return JavaSucks.filter(txns, Predicates.notPendingTxns());
  }

  public double getTotalSpentForLocationInTimeFilter(Long activeAccountId, boolean isOnline, boolean isUnknownLocation, CityAndState cityAndState, TimelineFilter timelineFilter) {
    List<Transaction> txns = getSpentTxnsForLocationAndTimelineFilter(activeAccountId, isOnline, isUnknownLocation, cityAndState, timelineFilter);
    Double sum = 0.0;
    for(Transaction txn: txns) {
      sum += txn.getAmount();
    }
    return sum;
  }

  public List<Transaction> getSpentTxnsForLocationAndTimelineFilter(Long activeAccountId, boolean isOnline, boolean isUnknownLocation, CityAndState cityAndState, TimelineFilter timelineFilter) {
    List<Transaction> txns = txnDao.getTransactionsForLocationAndTimelineFilter(activeAccountId, timelineFilter, isOnline, isUnknownLocation,
        cityAndState, "amount", "id");
    txns = filterOutPendingTxns(txns);
    // Excluded categories are removed in memory after the query, using the enabled categories
    // currently stored in preferences.
    return JavaSucks.filter(txns, Predicates.filterOutExcludedCategories(prefs.getEnabledCategories()));
  }

  /**
   * Synchronized because refetchTransactions replaces the subcategories map while holding the same
   * lock.
   */
  private synchronized CategoryOrSubcategory getTxnCategory(Transaction txn) {
    CategoryOrSubcategory category;
    if(txn.getSubcategoryId() != null) {
    category = CategoryOrSubcategory.fromSubCategory(subcategories.get(txn.getSubcategoryId()));
    } else {
      category = CategoryOrSubcategory.fromCategory(txn.getCategory());
    }
    return category;
  }

  public Double getTotalBalance(ProviderType providerType) {
    List<YodleeAccount> accounts = accountDao.getEnabledAccountsOfType(providerType);
    List<Double> balances = JavaSucks.transform(accounts, getBalance());
    List<Double> nonNullBalances = JavaSucks.filter(balances, Predicates.notNull());
    // Returns null, not 0, when no enabled account of this type has a balance, so callers can tell
    // "no data" apart from a zero total.
    return nonNullBalances.isEmpty() ? null : JavaSucks.sum(nonNullBalances);
  }

  public Double getMaxApr() {
    List<YodleeAccount> creditCards = accountDao.getEnabledAccountsOfType(ProviderType.CREDIT_CARD);
    List<Double> aprs = JavaSucks.transform(creditCards, getApr());
    List<Double> nonNullAprs = JavaSucks.filter(aprs, Predicates.notNull());
    // Null when no enabled credit card reports an APR. Otherwise it is the largest APR reported.
    return nonNullAprs.isEmpty() ? null : Collections.max(nonNullAprs);
  }

  private Function<YodleeAccount, Double> getApr() {
    return new Function<YodleeAccount, Double>() {
      @Override
      public Double apply(YodleeAccount account) {
        return account.getApr();
      }
    };
  }

  private Function<YodleeAccount, Double> getBalance() {
    return new Function<YodleeAccount, Double>() {
      @Override
      public Double apply(YodleeAccount input) {
        return input.getBalance();
      }
    };
  }
}
