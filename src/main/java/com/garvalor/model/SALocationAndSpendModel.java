/*
 * Groups the active account's non-pending transactions by location and totals the count and amount
 * of each group. Transactions come from TxnDao under the stored timeline filter, minus those in
 * excluded categories. Each one lands in exactly one bucket: online, a city-and-state pair, or
 * unknown.
 */
package com.garvalor.model;

import com.garvalor.Injector;
import com.garvalor.db.dao.TxnDao;
import com.garvalor.db.model.Transaction;
import com.garvalor.logic.SumAndCount;
import com.garvalor.preferences.ActiveAccountModel;
import com.garvalor.utils.BGPreferences;
import com.garvalor.utils.Predicates;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.garvalor.utils.guava.Lists;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class SALocationAndSpendModel {

    @Inject
    TxnDao txnDao;

    @Inject
    BGPreferences prefs;

    @Inject
    ActiveAccountModel activeAccount;

    public SALocationAndSpendModel() {
        Injector.inject(this);
    }

    public List<CityAndStateModel> getModels() {
        Map<CityAndState, SumAndCount> result = JavaSucks.newHashMap();
        SumAndCount onlineSumAndCount = new SumAndCount(0.0, 0);
        SumAndCount unknownSumAndCount = new SumAndCount(0.0, 0);
        List<Transaction> transactions = txnDao.getTxnsWithoutPending(activeAccount.getId(), prefs.getTimelineFilter());
        for (Transaction txn : JavaSucks.filter(transactions, Predicates.filterOutExcludedCategories(prefs.getEnabledCategories()))) {
            // Online is checked first, so an online transaction that has a city and state still
            // counts as online. City and state must both be non-null to form a key; otherwise the
            // transaction falls to unknown.
            if (txn.isOnline()) {
                onlineSumAndCount.count++;
                onlineSumAndCount.sum += txn.getAmount();
            } else  if (txn.getCity() != null && txn.getState() != null) {
                CityAndState key = new CityAndState(txn.getCity(), txn.getState());
                SumAndCount value = result.get(key);
                if (value == null) {
                    value = new SumAndCount(0.0, 0);
                    result.put(key, value);
                }
                value.count++;
                value.sum += txn.getAmount();
            } else {
                unknownSumAndCount.count++;
                unknownSumAndCount.sum += txn.getAmount();
            }
        }
        // Example: an online purchase of 10.0, two Austin TX purchases of 5.0 and 7.0, and one of
        // 3.0 with no city give Austin TX count 2 sum 12.0, then online 1/10.0, then unknown
        // 1/3.0. City rows come in HashMap iteration order, which is unspecified.
        List<CityAndStateModel> convertedResult = JavaSucks.transform(
                Lists.newArrayList(result.entrySet()),
                new Function<Map.Entry<CityAndState, SumAndCount>, CityAndStateModel>() {
                    @Override
                    public CityAndStateModel apply(Map.Entry<CityAndState, SumAndCount> input) {
                        CityAndStateModel cityAndStateModel = new CityAndStateModel(
                                input.getKey(),
                                input.getValue().count,
                                input.getValue().sum, false, false);
                        return cityAndStateModel;
                    }
                });
        // Online and unknown rows are appended after the city rows, and only when they hold at
        // least one transaction.
        if (onlineSumAndCount.count > 0) {
            convertedResult.add(CityAndStateModel.online(onlineSumAndCount.count, onlineSumAndCount.sum));
        }
        if (unknownSumAndCount.count > 0) {
            convertedResult.add(CityAndStateModel.unknown(unknownSumAndCount.count, unknownSumAndCount.sum));
        }
        return convertedResult;
    }
}
