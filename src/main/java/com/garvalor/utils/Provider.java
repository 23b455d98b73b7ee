/*
 * Maps numeric provider ids to display resources: a logo name key, a card color and a funnel
 * color. Each constant owns a set of ids. The static lookups scan the constants in declaration
 * order, take the first whose set holds the given id, and fall back to TP_DEFAULT. Logo getters
 * build a drawable name from a size-specific prefix, the constant's key and a suffix, and resolve
 * it through ResourceUtils, retrying with the default key if needed. Color getters replace a null
 * color on the matched constant with a fixed default resource.
 */
package com.garvalor.utils;

import com.garvalor.R;
import com.garvalor.utils.guava.Sets;

import java.util.Set;

public enum Provider {
    /**
     * Each constant passes a key, optional card and funnel colors, and one id or an array of ids.
     * Which constructor is chosen decides whether the card color also serves as the funnel color.
     */
    TP_AMEX("amex", R.color.bg_card_amex, R.color.bg_funnel_amex, new long[]{12L, 12119L, 4514L, 4515L, 19300L, 16277L, 22556L, 20361L}),
    TP_BOFA("bofa", R.color.bg_card_bofa, R.color.bg_funnel_bofa, new long[]{2931L, 3149L, 14834L, 10677L, 15744L, 12847L, 5044L, 10682L, 14989L, 12595L}),
    TP_CHASE("chase", R.color.bg_card_chase, R.color.bg_funnel_chase, new long[]{68L, 663L, 15166L, 3163L, 20444L}),
    TP_USAA("usaa", null, R.color.bg_funnel_usaa, new long[]{3472L, 3548L}),
    TP_ING("ing", null, R.color.bg_funnel_capital_one_360, new long[]{4723L, 8946L, 4443L}),
    TP_DISCOVER("discover", R.color.bg_card_discover, R.color.bg_funnel_discover, 11L),
    TP_AMAZON("amazon", null, R.color.bg_funnel_amazon, new long[]{10790L, 16298L}),
    TP_CAPITAL_ONE("capital_one", R.color.bg_card_capital_one, R.color.bg_funnel_cap1, new long[]{2935L, 3867L, 15412L}),
    TP_CITIBANK("citi", R.color.bg_card_citi, R.color.bg_funnel_citi, new long[]{1644L, 1503L, 15183L, 12632L}),
    TP_WELLS_FARGO("wells_fargo", R.color.bg_card_wells_fargo, R.color.bg_funnel_wells_fargo, new long[]{5L, 982L}),
    TP_SUNTRUST("sun_trust", null, R.color.bg_funnel_sun_trust, new long[]{2422L, 17240L, 12729L, 15270L, 5606L}),
    TP_PAYPAL("paypal", null, R.color.bg_funnel_paypal, new long[]{10817L, 13152L, 15223L, 15444L, 15720L}),
    TP_NAVYFEDERAL("navy_federal", null, null, new long[]{3559L, 3660L}),
    TP_MACYS("macys", null, null, 8945L),
    TP_FIFTHTHIRD("fifth_third_bank", null, null, new long[]{765L, 16389L, 15109L, 3589L}),
    TP_CREDITONE("credit_one", null, null, 13112L),
    TP_CHARLESCHWAB("charles_swab", null, R.color.bg_funnel_charles_schwab, new long[]{11912L, 14105L, 12091L, 16264L}),
    TP_BBT("bbt", null, null, new long[]{3097L, 5656L, 21640L, 22343L}),
    TP_PNC("pnc", null, R.color.bg_funnel_pnc, 2199L),
    TP_HSBC("hsbc", null, R.color.bg_funnel_hsbc, new long[]{3830L, 4567L, 12279L, 17583L, 9856L, 4685L, 19299L}),
    TP_WACHOVIA("wachovia", null, R.color.bg_funnel_wachovia, 2022L),
    TP_CIBC("cibc", R.color.bg_card_cibc, R.color.bg_funnel_cibc, new long[]{12857L, 12932L}),
    TP_MBNA("mbna", R.color.bg_card_mbna, R.color.bg_funnel_mbna, 12077L),
    TP_SCOTIABANK("scotiabank", R.color.bg_card_scotiabank, R.color.bg_funnel_scotiabank, new long[]{14405L, 8928L, 19947L}),
    TP_TDBANK("td", R.color.bg_card_tdbank, R.color.bg_funnel_tdbank, new long[]{11037L, 16507L, 3736L}),
    TP_DESJARDINS("desjardins", R.color.bg_card_desjardins, R.color.bg_funnel_desjardins, new long[]{14678L, 20856L, 18706L, 21228L}),
    TP_RBC("rbc", R.color.bg_card_rbc, R.color.bg_funnel_rbc, new long[]{19589L, 1682L}),
    TP_VANCITY("vancity", R.color.bg_card_vancity, R.color.bg_funnel_vancity, new long[]{16616L, 19258L, 22641L}),
    /**
     * Entries with three arguments, like this one, reuse the card color as the funnel color, so
     * both getters return the same resource for their ids.
     */
    TP_COMMONWEALTH("commonwealth", R.color.bg_card_commonwealth, new long[]{4427L, 4519L}),
    TP_WESTPAC("westpac", R.color.bg_card_westpac, new long[]{4457L, 4518L, 14708L, 14896L, 14712L, 19897L}),
    TP_NAB("nab", R.color.bg_card_nab, new long[]{5988L, 6011L, 21175L}),
    TP_ANZ("anz", R.color.bg_card_anz, new long[]{4537L, 16208L, 15926L, 20487L, 20718L, 14747L, 14750L, 21903L}),
    TP_28_DEGREES("28_degrees", R.color.bg_card_28_degrees, 14882L),
    TP_UBANK("ubank", R.color.bg_card_ubank, 16427L),
    TP_BANKSA("banksa", R.color.bg_card_banksa, new long[]{14777L, 14776L, 18921L}),
    TP_LLOYDS("lloyds", R.color.bg_card_lloyds, new long[]{4495L, 16284L, 16445L, 9828L, 19374L}),
    TP_RBS("rbs", R.color.bg_card_rbs, new long[]{13203L, 18920L, 18925L, 16379L, 10471L, 16479L, 19505L, 19417L, 19383L}),
    TP_BARCLAYS("barclays", R.color.bg_card_barclays, new long[]{4721L, 9994L, 16265L, 18539L, 19302L}),
    TP_NATWEST("natwest", R.color.bg_card_natwest, new long[]{10249L, 18287L, 10614L, 19008L, 19373L}),
    TP_SANTANDER("santander", R.color.bg_card_santander, new long[]{4416L, 18078L, 19345L, 19848L, 19507L, 20857L, 19393L, 23545L}),
    TP_BARCLAYCARD("barclaycard", R.color.bg_card_barclaycard, new long[]{4686L, 19429L}),
    TP_NATIONWIDE("nationwide", R.color.bg_card_nationwide, new long[]{4419L, 10473L, 19344L}),
    TP_HALIFAX("halifax", R.color.bg_card_halifax, new long[]{4569L, 4874L, 19356L}),
    TP_FIRST_DIRECT("first_direct", R.color.bg_card_first_direct, new long[]{4848L, 10715L}),
    TP_STATE_BANK_OF_INDIA("state_bank_of_india", R.color.bg_card_state_bank_of_india, new long[]{11629L, 12220L, 16462L}),
    TP_PUBJAB("pubjab", R.color.bg_card_pubjab, new long[]{12244L, 22192L}),
    TP_BANK_OF_INDIA("bank_of_india", R.color.bg_card_bank_of_india, new long[]{19004L}),
    TP_INDUSIND("indusind", R.color.bg_card_indusind, new long[]{12474L, 19954L}),
    TP_UNION_BANK("union_bank", R.color.bg_card_union_bank, new long[]{12471L}),
    TP_CENTRAL_BANK_OF_INDIA("central_bank_of_india", R.color.bg_card_central_bank_of_india, new long[]{16430L}),
    TP_ALLAHABAD("allahabad", R.color.bg_card_allahabad, new long[]{12438L}),
    TP_ASB("asb", R.color.bg_card_asb, new long[]{4943L, 5012L, 21775L}),
    TP_BNZ("bnz", R.color.bg_card_bnz, new long[]{14656L, 14659L, 14657L}),
    TP_AIB("aib", R.color.bg_card_aib, new long[]{9990L, 9991L}),
    TP_ULSTER("ulster", R.color.bg_card_ulster, new long[]{20366L}),
    TP_BOI("boi", R.color.bg_card_boi, new long[]{18217L, 18248L}),
    TP_STANDARD_BANK("standard_bank", R.color.bg_card_standard_bank, new long[]{19312L, 19314L}),
    TP_ABSA("absa", R.color.bg_card_absa, new long[]{19298L, 19384L}),
    TP_NEDBANK("nedbank", R.color.bg_card_nedbank, new long[]{19318L, 19468L, 20445L, 20447L, 20432L}),
    TP_INVESTEC("investec", R.color.bg_card_investec, new long[]{19449L, 23179L}),
    TP_CAPITEC("capitec", R.color.bg_card_capitec, new long[]{19485L}),
    /**
     * Three arguments with a null color leave both card and funnel colors null, so both color
     * getters return their defaults. The negative ids here and below cannot collide with the
     * positive ids above.
     */
    TP_ISRACARD("isracart", null, -1L),
    /**
     * Uses the same key as TP_AMEX, so both build identical logo drawable names while keeping
     * separate colors.
     */
    TP_ISRAELI_AMEX("amex", R.color.bg_card_israeli_amex, null, -2L),
    TP_ISRAELI_VISA("visa_cal", null, -3L),
    TP_LEUMI_CARD("leumi_card", R.color.bg_card_leumi_card, null, -4L),
    /**
     * Id 0 is listed here, so it resolves to TP_DEFAULT by a match rather than by the fallback;
     * both paths give the same constant.
     */
    TP_DEFAULT("default", null, R.color.bg_funnel_generic, 0L);


    /**
     * Key retried when no drawable exists for the matched constant's own key.
     */
    private final static String DEFAULT_IMAGE_KEY = "default";
    private final String imageKey;
    private final Set<Long> providerIds;
    /**
     * May be null; getColorResourceForProvider then returns the default card color.
     */
    private final Integer cardColorResourceId;
    /**
     * May be null; getFunnelColorResForProvider then returns the generic funnel color.
     */
    private final Integer funnelColorResId;

    /**
     * One id and one color: the color is stored as both the card and the funnel color.
     */
    Provider(String imageKey, Integer cardColorResourceId, long providerId) {
        this(imageKey, cardColorResourceId, cardColorResourceId, providerId);
    }

    /**
     * Several ids and one color: the color is stored as both the card and the funnel color.
     */
    Provider(String imageKey, Integer cardColorResourceId, long[] providerIds) {
        this(imageKey, cardColorResourceId, cardColorResourceId, providerIds);
    }

    /**
     * Wraps the single id in a one-element array and delegates to the full constructor.
     */
    Provider(String imageKey, final Integer cardColorResourceId, Integer funnelColorResId, long providerId) {
        this(imageKey, cardColorResourceId, funnelColorResId, new long[]{providerId});
    }

    /**
     * Copies the ids into a new set. Duplicates in the array collapse into one entry. An empty
     * array would leave a constant that no lookup can match.
     */
    Provider(String imageKey, final Integer cardColorResourceId, Integer funnelColorResId, long[] providerIds) {
        this.imageKey = imageKey;
        this.cardColorResourceId = cardColorResourceId;
        this.providerIds = Sets.newHashSet();
        this.funnelColorResId = funnelColorResId;
        for (long providerId : providerIds) {
            this.providerIds.add(providerId);
        }
    }

    public static int getDashboardLogoResourceByProviderId(Long providerId) {
        return getLogoWithPrefixSuffix(providerId, "logo_dashboard_providers_", "_64x51");
    }

    public static int getListLogoResourceByProviderId(Long providerId) {
        return getLogoWithPrefixSuffix(providerId, "logo_list_providers_", "_64x34");
    }

    public static int getMenuLogoResourceByProviderId(Long providerId) {
        return getLogoWithPrefixSuffix(providerId, "logo_menu_providers_", "_38x20");
    }

    /**
     * Unknown ids reach TP_DEFAULT, whose card color is null, so they get the default card color.
     * Matched constants without a card color get it too.
     */
    public static int getColorResourceForProvider(Long providerId) {
        final Provider provider = getProviderOrDefault(providerId);
        final Integer cardColorResourceId = provider.cardColorResourceId;
        return cardColorResourceId == null ? R.color.bg_card_default : cardColorResourceId;
    }

    /**
     * Unknown ids reach TP_DEFAULT, whose funnel color is the same generic resource that replaces
     * null here.
     */
    public static int getFunnelColorResForProvider(Long providerId) {
        final Provider provider = getProviderOrDefault(providerId);
        final Integer funnelColorResId = provider.funnelColorResId;
        return funnelColorResId == null ? R.color.bg_funnel_generic : funnelColorResId;
    }


    /**
     * Scans every constant on each call. If one id were listed under two constants, the one
     * declared first would win. An id found in no set returns TP_DEFAULT.
     */
    private static Provider getProviderOrDefault(Long providerId) {
        for (Provider provider : Provider.values()) {
            Set<Long> ids = provider.providerIds;
            if (ids.contains(providerId)) {
                return provider;
            }
        }
        return TP_DEFAULT;
    }

    /**
     * Example: an unmatched id yields TP_DEFAULT, so the list logo name is
     * "logo_list_providers_default_64x34". If the specific name has no drawable (id 0), the same
     * prefix and suffix are tried with the default key. If that drawable is missing too, the
     * result is 0.
     */
    private static int getLogoWithPrefixSuffix(Long providerId, String prefix, String suffix) {
        Provider provider = getProviderOrDefault(providerId);
        String imageKey = provider.imageKey;
        // No constant declares a null key, so this branch returns 0 only for a constant added with
        // one.
        if (imageKey == null) {
            return 0;
        }
        final int imageResourceId = ResourceUtils.getDrawableId(prefix + imageKey + suffix);
        return imageResourceId == 0 ? ResourceUtils.getDrawableId(prefix + DEFAULT_IMAGE_KEY + suffix) : imageResourceId;
    }

    /**
     * Returns the same set instance the lookups read, not a copy.
     */
    public Set<Long> getIds() {
        return providerIds;
    }
}
