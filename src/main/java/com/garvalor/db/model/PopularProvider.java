/*
 * Supplies a fixed catalog of providers shown under the popular cards section, each with a display
 * name, provider type, numeric id and grouped flag. The constants are shared mutable static
 * instances, so a setter called on one changes it for every later reader, including lists from
 * defaultValues.
 */
package com.garvalor.db.model;

import com.garvalor.net.dto.ProviderType;
import com.garvalor.utils.guava.Lists;

import java.util.List;

public class PopularProvider implements AvailableCard {

    public static final String POPULAR_CARDS_SECTION_NAME = "POPULAR CARDS";

    /**
     * Two of the sixteen constants are created with grouped false; the rest pass true.
     */
    public static PopularProvider CHASE = new PopularProvider("Chase", ProviderType.CREDIT_CARD, 3163L, true);
    public static PopularProvider BOFA = new PopularProvider("Bank of America", ProviderType.CREDIT_CARD, 12847L, true);
    public static PopularProvider AMEX = new PopularProvider("American Express", ProviderType.CREDIT_CARD, 12L, false);
    public static PopularProvider WELLS_FARGO = new PopularProvider("Wells Fargo", ProviderType.CREDIT_CARD, 982L, true);
    public static PopularProvider CAP_ONE = new PopularProvider("Capital One", ProviderType.CREDIT_CARD, 2935L, true);
    public static PopularProvider CITI = new PopularProvider("Citi", ProviderType.CREDIT_CARD, 1503L, true);
    public static PopularProvider DISCOVER = new PopularProvider("Discover Card", ProviderType.CREDIT_CARD, 11L, true);
    public static PopularProvider USAA = new PopularProvider("USAA", ProviderType.BANK, 3472L, true);
    public static PopularProvider PNC = new PopularProvider("PNC Bank", ProviderType.BANK, 2199L, true);
    public static PopularProvider PAYPAL = new PopularProvider("PayPal", ProviderType.BANK, 10817L, true);
    public static PopularProvider SUNTRUST = new PopularProvider("SunTrust Bank", ProviderType.BANK, 2422L, true);
    public static PopularProvider AMAZON = new PopularProvider("Amazon.com", ProviderType.CREDIT_CARD, 10790L, true);
    public static PopularProvider HSBC = new PopularProvider("HSBC", ProviderType.BANK, 3830L, true);
    public static PopularProvider CHARLES_SCHWAB = new PopularProvider("Charles Schwab", ProviderType.BANK, 11912L, true);
    public static PopularProvider WACHOVIA = new PopularProvider("Wachovia", ProviderType.BANK, 2022L, true);
    public static PopularProvider CAP_ONE_360 = new PopularProvider("Capital One 360", ProviderType.BANK, 4723L, false);

    /**
     * Set at construction; name, type and id also have setters, grouped does not.
     */
    private String name;
    private ProviderType type;
    /**
     * Stored boxed, so getId returns a Long made from the constructor's primitive.
     */
    private Long id;
    private boolean grouped;

    /**
     * Package-private, so code outside this package reaches instances only through the constants.
     */
    PopularProvider(String name, ProviderType type, long id, boolean grouped) {
        this.name = name;
        this.type = type;
        this.id = id;
        this.grouped = grouped;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getSectionTitle() {
        // Every provider reports this same section title, separate from the account cards' own
        // fixed title.
        return POPULAR_CARDS_SECTION_NAME;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(ProviderType type) {
        this.type = type;
    }

    public ProviderType getType() {
        return type;
    }

    public Long getId() {
        return id;
    }

    public boolean isGrouped() {
        return grouped;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public static List<PopularProvider> defaultValues() {
        // Builds a new list on each call holding all sixteen constants in declaration order;
        // changing the list leaves the constants untouched, but its elements are the shared
        // instances.
        return Lists.newArrayList(CHASE, BOFA, AMEX, WELLS_FARGO, CAP_ONE, CITI, DISCOVER, USAA, PNC, PAYPAL, SUNTRUST, AMAZON, HSBC, CHARLES_SCHWAB, WACHOVIA, CAP_ONE_360);
    }


}
