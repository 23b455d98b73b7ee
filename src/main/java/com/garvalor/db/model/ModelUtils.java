/*
 * Formats money and large numbers for display and maps transactions to ids. Most formatters read
 * the currency through getCurrency and the locale from the injected country finder, so those
 * static fields must be filled before they run; currencyFormatWithDollars, engineeringNotation and
 * txnIdsOf need neither.
 */
package com.garvalor.db.model;

import android.text.TextUtils;

import com.garvalor.Injector;
import com.garvalor.db.dao.AccountDao;
import com.garvalor.utils.CountryCodeFinder;
import com.garvalor.utils.guava.Function;
import com.garvalor.utils.guava.JavaSucks;
import com.neovisionaries.i18n.CurrencyCode;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ModelUtils {

    @Inject
    static CountryCodeFinder countryCodeFinder;

    @Inject
    static AccountDao accountDao;

    public ModelUtils()  {
        Injector.inject(this);
    }

    /**
     * Ignores the accounts' currency and always formats with the US locale and US dollar.
     */
    public static String currencyFormatWithDollars(double monetaryValue) {
        Locale locale = Locale.US;
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(locale);
        currencyFormat.setCurrency(Currency.getInstance(locale));
        return currencyFormat.format(monetaryValue);
    }

    public static String currencyFormat(double monetaryValue) {
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(getLocale());
        currencyFormat.setCurrency(getCurrency());
        return currencyFormat.format(monetaryValue);
    }

    public static String currencyFormatBeforeSymbol(double monetaryValue) {
        return getParts(monetaryValue)[0];
    }

    public static String currencyFormatAfterSymbol(double monetaryValue) {
        return getParts(monetaryValue)[1];
    }

    private static String[] getParts(double monetaryValue) {
        String currStr = currencyFormat(monetaryValue);
        String symbol = getCurrencySymbol();
        String pattern = Pattern.quote(symbol);
        // Quoting makes characters such as $ match literally, and limit -1 keeps empty parts, so
        // text starting with the symbol yields an empty first part; text lacking the symbol yields
        // one part, leaving index 1 out of range.
        return currStr.split(pattern, -1);
    }

    public static String currencyFormatWithoutDecimal(double monetaryValue) {
        NumberFormat currencyFormat = NumberFormat.getCurrencyInstance(getLocale());
        currencyFormat.setCurrency(getCurrency());
        // With no fraction digits the formatter rounds half-even, so 12.5 becomes 12 and 13.5
        // becomes 14 before the symbol is added.
        currencyFormat.setMaximumFractionDigits(0);
        return currencyFormat.format(monetaryValue);
    }

    public static String engineeringNotation(double n) {
        return engineeringNotation(n, 0);
    }

    private static String engineeringNotation(double n, int iteration) {
        char[] c = new char[]{'k', 'm', 'b', 't'};
        // Truncates to whole hundreds and divides by ten, giving thousands with one decimal: 1500
        // gives 1.5, 12300 gives 12.3.
        double d = ((long) n / 100) / 10.0;
        boolean isRound = (d * 10) % 10 == 0;
        // Below 1000 the value gets the current suffix, dropping the decimal if it is round or
        // above 9.99: 1500 prints 1.5k, 12300 prints 12k. Otherwise it recurses with the next
        // suffix, so 1500000 prints 1.5m.
        return (d < 1000 ?
                (d > 99.9 || isRound || (!isRound && d > 9.99) ?
                        (int) d * 10 / 10 : d + "")
                + "" + c[iteration]
                : engineeringNotation(d, iteration + 1));
    }

    private static Locale getLocale() {
        return countryCodeFinder.getLocale();
    }

    public static String getCurrencySymbol() {
        return getCurrency().getSymbol(getLocale());
    }

    public static Currency getCurrency() {
        String strCurrencyCode = ModelUtils.getAccountsCurrencyCode();
        CurrencyCode currencyCode = CurrencyCode.getByCode(strCurrencyCode);
        // Any code that getByCode cannot match falls back to the currency of the finder's locale.
        return currencyCode != null ? currencyCode.getCurrency() : Currency.getInstance(countryCodeFinder.getLocale());
    }

    public static List<Long> txnIdsOf(List<Transaction> txns) {
        return JavaSucks.transform(txns,
                new Function<Transaction, Long>(){
                    @Override
                    public Long apply(Transaction txn) {
                        return txn.getId();
                    }
                });
    }

    private static String getAccountsCurrencyCode() {
        List<YodleeAccount> accounts = accountDao.getEnabledAccountsOrderedByType();
        String currencyCode = null;
        for (YodleeAccount account : accounts) {
            // take the currency code of the first account that has one
            if (!TextUtils.isEmpty(account.getCurrencyCode())) {
                currencyCode = account.getCurrencyCode();
                break;
            }
        }
        // Null when no enabled account carries a code.
        return currencyCode;
    }

}
