/*
 * Resolves the look of one page. Each setter that takes the page configuration picks the
 * configured value when one is set and otherwise resolves the given default resource through the
 * Context, storing the result in a field that the matching getter returns unchanged. A color
 * counts as unset when it is 0, and a text when it is null or empty. A drawable keeps the
 * configured URL, or null, alongside the default resource id. Getters return the field initial
 * values (0, null or the preset flags) until the matching setter has run, so setters must be
 * called before the page reads them.
 */
package com.normezo.view.pages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.normezo.sdk.NormeZo;
import com.normezo.sdk.NormeZoConfiguration;

/**
 * Holds the configuration that defines the look of a single page.
 * Each value is taken from the page configuration when set there, otherwise
 * the given default resource is used.
 */
final class NormeZoStyledPageConfiguration {
    /**
     * Set only through setShowTopIcon; no configuration value affects it here.
     */
    private boolean showTopIcon = true;
    /**
     * Null when the page configuration gives no URL; topIconResourceId is stored in both cases.
     */
    private String topIconUrl;
    private int topIconResourceId;
    private String mainTitle;
    /**
     * Every color field stays 0 until its setter runs. Because 0 marks an unset configuration
     * value, a configured color of exactly 0 (fully transparent) is replaced by the default
     * resource color.
     */
    private int mainTitleTextColor = 0;
    private String secondaryTitle;
    private int secondaryTitleTextColor = 0;
    private int headerBGColor = 0;
    private int selectionBGColor = 0;
    private int bodyBGColor = 0;
    private String optionsSeparatorText;
    private int defaultTextColor = 0;

    //region button 1
    private String option1BtnText;
    /**
     * Option 1 text starts bold, while options 2 and 3 start not bold.
     */
    private boolean option1BtnTextIsBold = true;
    private boolean option1BtnTextShowIcon = true; //should we show an icon near the button text?
    private int option1BtnTextColor = 0;
    private int option1BtnBGColor = 0;
    private int option1BtnResourceId;
    private String option1BtnUrl;
    //endregion

    //region button 2
    private String option2BtnText;
    private boolean option2BtnTextIsBold = false;
    /**
     * Option 2 and option 3 buttons are shown unless a caller sets the flag to false.
     */
    private boolean showOption2Btn = true;
    private int option2BtnTextColor = 0;
    private int option2BtnBGColor = 0;
    private int option2BtnResourceId;
    private String option2BtnUrl;
    //endregion

    //region button 3
    private String option3BtnText;
    private boolean option3BtnTextIsBold = false;
    private boolean showOption3Btn = true;
    private int option3BtnTextColor = 0;
    private int option3BtnBGColor = 0;
    //endregion

    boolean isShowTopIcon() {
        return showTopIcon;
    }

    void setShowTopIcon(boolean showTopIcon) {
        this.showTopIcon = showTopIcon;
    }

    int getTopIconResourceId() {
        return topIconResourceId;
    }

    String getTopIconUrl() {
        return topIconUrl;
    }

    /**
     * Writes both fields on every call: the URL when non-empty, otherwise null, and the default
     * drawable id in all cases. The resource id is therefore always available, whatever the URL
     * holds.
     */
    void setTopIconDrawable(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultDrawableResource, Context context) {
        if (!TextUtils.isEmpty(pageConf.getTopIconDrawableUrl())) {
            this.topIconUrl = pageConf.getTopIconDrawableUrl();
        } else {
            this.topIconUrl = null;
        }

        this.topIconResourceId = defaultDrawableResource;
    }

    String getMainTitle() {
        return this.mainTitle;
    }

    /**
     * Uppercasing uses the default locale, which the lint suppression accepts.
     */
    @SuppressLint("DefaultLocale")
    void setMainTitle(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultResourceId, Context context, boolean isUpperCase) {
        // Only the default string gets the app name as a format argument; a configured title is
        // used as given. For example, a default of "Welcome to %s" with app name "Demo" yields
        // "Welcome to Demo".
        if (TextUtils.isEmpty(pageConf.getMainTitle())) {
            //the default string is formatted with the app name
            this.mainTitle = context.getString(defaultResourceId, NormeZo.getConf().getAppName());
        } else {
            this.mainTitle = pageConf.getMainTitle();
        }

        // Runs after the choice, so configured and default titles are both uppercased, e.g.
        // "Welcome to Demo" becomes "WELCOME TO DEMO".
        if (isUpperCase) {
            this.mainTitle = this.mainTitle.toUpperCase();
        }

    }

    int getMainTitleTextColor() {
        return mainTitleTextColor;
    }

    /**
     * Example: a configured 0xFF112233 is stored as is, while 0 makes the color come from
     * defaultColorResourceId instead.
     */
    void setMainTitleTextColor(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultColorResourceId, Context context) {
        if (pageConf.getMainTitleTextColor() == 0) {
            this.mainTitleTextColor = context.getResources().getColor(defaultColorResourceId);
        } else {
            this.mainTitleTextColor = pageConf.getMainTitleTextColor();
        }
    }

    String getSecondaryTitle() {
        return secondaryTitle;
    }

    /**
     * Unlike the color setters, the Context comes before the resource id here. This order is
     * shared by every text setter, so arguments must not be swapped at call sites.
     */
    void setSecondaryTitle(NormeZoConfiguration.NormeZoPageConf pageConf, Context context, int defaultStringResourceId) {
        if (TextUtils.isEmpty(pageConf.getSecondaryTitle())) {
            //the default string is formatted with the app name
            this.secondaryTitle = context.getString(defaultStringResourceId, NormeZo.getConf().getAppName());
        } else {
            this.secondaryTitle = pageConf.getSecondaryTitle();
        }
    }

    int getSecondaryTitleTextColor() {
        return secondaryTitleTextColor;
    }

    void setSecondaryTitleTextColor(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultColorResourceId, Context context) {
        // Same rule as the main title color: 0 in the configuration falls back to the resource
        // color.
        if (pageConf.getSecondaryTitleTextColor() == 0) {
            this.secondaryTitleTextColor = context.getResources().getColor(defaultColorResourceId);
        } else {
            this.secondaryTitleTextColor = pageConf.getSecondaryTitleTextColor();
        }
    }

    int getHeaderBGColor() {
        return headerBGColor;
    }

    /**
     * The header, selection and body backgrounds each resolve on their own, so setting one leaves
     * the others at 0 until their setters run.
     */
    void setHeaderBGColor(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultColorResourceId, Context context) {
        if (pageConf.getHeaderBGColor() == 0) {
            this.headerBGColor = context.getResources().getColor(defaultColorResourceId);
        } else {
            this.headerBGColor = pageConf.getHeaderBGColor();
        }
    }

    int getSelectionBGColor() {
        return selectionBGColor;
    }

    void setSelectionBGColor(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultColorResourceId, Context context) {
        if (pageConf.getSelectionBGColor() == 0) {
            this.selectionBGColor = context.getResources().getColor(defaultColorResourceId);
        } else {
            this.selectionBGColor = pageConf.getSelectionBGColor();
        }
    }

    int getBodyBGColor() {
        return bodyBGColor;
    }

    void setBodyBGColor(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultColorResourceId, Context context) {
        if (pageConf.getBodyBGColor() == 0) {
            this.bodyBGColor = context.getResources().getColor(defaultColorResourceId);
        } else {
            this.bodyBGColor = pageConf.getBodyBGColor();
        }
    }

    String getOptionsSeparatorText() {
        return optionsSeparatorText;
    }

    /**
     * Unlike the titles, the default separator string is looked up without a format argument.
     */
    void setOptionsSeparatorText(NormeZoConfiguration.NormeZoPageConf pageConf, Context context, int defaultStringResourceId) {
        if (TextUtils.isEmpty(pageConf.getOptionsSeparatorText())) {
            this.optionsSeparatorText = context.getString(defaultStringResourceId);
        } else {
            this.optionsSeparatorText = pageConf.getOptionsSeparatorText();
        }
    }

    int getDefaultTextColor() {
        return defaultTextColor;
    }

    /**
     * A fallback text color resolved the same way as the other colors.
     */
    void setDefaultTextColor(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultColorResourceId, Context context) {
        if (pageConf.getDefaultTextColor() == 0) {
            this.defaultTextColor = context.getResources().getColor(defaultColorResourceId);
        } else {
            this.defaultTextColor = pageConf.getDefaultTextColor();
        }
    }

    String getOption1BtnText() {
        return option1BtnText;
    }

    /**
     * The default button text is plain, with no app name formatted in; an empty configured text
     * also falls back to it.
     */
    void setOption1BtnText(NormeZoConfiguration.NormeZoPageConf pageConf, Context context, int defaultStringResourceId) {
        if (TextUtils.isEmpty(pageConf.getOption1BtnText())) {
            this.option1BtnText = context.getString(defaultStringResourceId);
        } else {
            this.option1BtnText = pageConf.getOption1BtnText();
        }
    }

    boolean isOption1BtnTextIsBold() {
        return option1BtnTextIsBold;
    }

    /**
     * A plain flag; the page configuration is not consulted for boldness.
     */
    void setOption1BtnTextIsBold(boolean option1BtnTextIsBold) {
        this.option1BtnTextIsBold = option1BtnTextIsBold;
    }

    boolean isOption1BtnTextShowIcon() {
        return option1BtnTextShowIcon;
    }

    /**
     * A plain flag with no configuration lookup, like the bold flag.
     */
    void setOption1BtnTextShowIcon(boolean option1BtnTextShowIcon) {
        this.option1BtnTextShowIcon = option1BtnTextShowIcon;
    }

    int getOption1BtnTextColor() {
        return option1BtnTextColor;
    }

    void setOption1BtnTextColor(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultColorResourceId, Context context) {
        // Same zero-means-unset rule as the other colors.
        if (pageConf.getOption1BtnTextColor() == 0) {
            this.option1BtnTextColor = context.getResources().getColor(defaultColorResourceId);
        } else {
            this.option1BtnTextColor = pageConf.getOption1BtnTextColor();
        }
    }

    int getOption1BtnBGColor() {
        return option1BtnBGColor;
    }

    void setOption1BtnBGColor(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultColorResourceId, Context context) {
        // Resolved separately from the text color, so each must be set.
        if (pageConf.getOption1BtnBGColor() == 0) {
            this.option1BtnBGColor = context.getResources().getColor(defaultColorResourceId);
        } else {
            this.option1BtnBGColor = pageConf.getOption1BtnBGColor();
        }
    }

    int getOption1BtnResourceId() {
        return option1BtnResourceId;
    }

    String getOption1BtnUrl() {
        return option1BtnUrl;
    }

    /**
     * Same two-field rule as the top icon: the URL or null, and the default drawable id stored in
     * all cases.
     */
    void setOption1BtnDrawable(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultDrawableResource, Context context) {
        if (!TextUtils.isEmpty(pageConf.getOption1BtnDrawableUrl())) {
            this.option1BtnUrl = pageConf.getOption1BtnDrawableUrl();
        } else {
            this.option1BtnUrl = null;
        }

        this.option1BtnResourceId = defaultDrawableResource;
    }


    String getOption2BtnText() {
        return option2BtnText;
    }

    /**
     * Same fallback rule as option 1 text: null or empty configured text uses the resource string.
     */
    void setOption2BtnText(NormeZoConfiguration.NormeZoPageConf pageConf, Context context, int defaultStringResourceId) {
        if (TextUtils.isEmpty(pageConf.getOption2BtnText())) {
            this.option2BtnText = context.getString(defaultStringResourceId);
        } else {
            this.option2BtnText = pageConf.getOption2BtnText();
        }
    }

    boolean isOption2BtnTextIsBold() {
        return option2BtnTextIsBold;
    }

    /**
     * Plain flag, set directly by the caller.
     */
    void setOption2BtnTextIsBold(boolean option2BtnTextIsBold) {
        this.option2BtnTextIsBold = option2BtnTextIsBold;
    }

    boolean isShowOption2Btn() {
        return showOption2Btn;
    }

    /**
     * Plain flag, never read from the page configuration.
     */
    void setShowOption2Btn(boolean showOption2Btn) {
        this.showOption2Btn = showOption2Btn;
    }

    int getOption2BtnTextColor() {
        return option2BtnTextColor;
    }

    void setOption2BtnTextColor(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultColorResourceId, Context context) {
        // A configured 0 falls back to the resource color.
        if (pageConf.getOption2BtnTextColor() == 0) {
            this.option2BtnTextColor = context.getResources().getColor(defaultColorResourceId);
        } else {
            this.option2BtnTextColor = pageConf.getOption2BtnTextColor();
        }
    }

    int getOption2BtnBGColor() {
        return option2BtnBGColor;
    }

    void setOption2BtnBGColor(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultColorResourceId, Context context) {
        // Resolved separately from the option 2 text color.
        if (pageConf.getOption2BtnBGColor() == 0) {
            this.option2BtnBGColor = context.getResources().getColor(defaultColorResourceId);
        } else {
            this.option2BtnBGColor = pageConf.getOption2BtnBGColor();
        }
    }

    int getOption2BtnResourceId() {
        return option2BtnResourceId;
    }

    String getOption2BtnUrl() {
        return option2BtnUrl;
    }

    /**
     * Same two-field rule as option 1: the URL or null, plus the default drawable id.
     */
    void setOption2BtnDrawable(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultDrawableResource, Context context) {
        if (!TextUtils.isEmpty(pageConf.getOption2BtnDrawableUrl())) {
            this.option2BtnUrl = pageConf.getOption2BtnDrawableUrl();
        } else {
            this.option2BtnUrl = null;
        }

        this.option2BtnResourceId = defaultDrawableResource;
    }

    String getOption3BtnText() {
        return option3BtnText;
    }

    /**
     * Option 3 has text, colors and a visibility flag, but no drawable fields.
     */
    void setOption3BtnText(NormeZoConfiguration.NormeZoPageConf pageConf, Context context, int defaultStringResourceId) {
        if (TextUtils.isEmpty(pageConf.getOption3BtnText())) {
            this.option3BtnText = context.getString(defaultStringResourceId);
        } else {
            this.option3BtnText = pageConf.getOption3BtnText();
        }
    }

    boolean isOption3BtnTextIsBold() {
        return option3BtnTextIsBold;
    }

    void setOption3BtnTextIsBold(boolean option3BtnTextIsBold) {
        this.option3BtnTextIsBold = option3BtnTextIsBold;
    }

    boolean isShowOption3Btn() {
        return showOption3Btn;
    }

    /**
     * Plain flag with no configuration lookup.
     */
    void setShowOption3Btn(boolean showOption3Btn) {
        this.showOption3Btn = showOption3Btn;
    }

    int getOption3BtnTextColor() {
        return option3BtnTextColor;
    }

    void setOption3BtnTextColor(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultColorResourceId, Context context) {
        // A configured 0 falls back to the resource color.
        if (pageConf.getOption3BtnTextColor() == 0) {
            this.option3BtnTextColor = context.getResources().getColor(defaultColorResourceId);
        } else {
            this.option3BtnTextColor = pageConf.getOption3BtnTextColor();
        }
    }

    int getOption3BtnBGColor() {
        return option3BtnBGColor;
    }

    void setOption3BtnBGColor(NormeZoConfiguration.NormeZoPageConf pageConf, int defaultColorResourceId, Context context) {
        // Resolved separately from the option 3 text color, so each must be set before it is read.
        if (pageConf.getOption3BtnBGColor() == 0) {
            this.option3BtnBGColor = context.getResources().getColor(defaultColorResourceId);
        } else {
            this.option3BtnBGColor = pageConf.getOption3BtnBGColor();
        }
    }
}
