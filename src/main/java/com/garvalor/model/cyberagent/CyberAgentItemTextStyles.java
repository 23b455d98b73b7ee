/*
 * Builds masked display text for stored identifiers: a run of dots followed by the value's last
 * few characters.
 */
package com.garvalor.model.cyberagent;

public class CyberAgentItemTextStyles {

    final String[] dotStrings = {"", "•", "••", "•••", "••••"};

    public String doStyle4Hidden4Shown(String original) {
        return doStyle4HiddenXShown(original, 4);
    }

    public String doStyle4Hidden2Shown(String original) {
        return doStyle4HiddenXShown(original, 2);
    }

    public String doStyle2Hidden2Shown(String original) {
        return doStyleXHiddenXShown(original, 2, 2);
    }

    public String doStyle4HiddenXShown(String original, int showLastCharacters) {
        return doStyleXHiddenXShown(original, 4, showLastCharacters);
    }

    /**
     * The dot run is a fixed-width mask of at most four dots, not a count of the characters left
     * out. Both counts are clamped, so substring stays in range. With 4 and 2, "AB12345" gives
     * "•••• 45", and an empty string gives "" after trim. original must be non-null.
     * hiddenCharacters must stay at 4 or less to index dotStrings.
     */
    private String doStyleXHiddenXShown(String original, int hiddenCharacters, int showLastCharacters) {
        hiddenCharacters = Math.min(hiddenCharacters, original.length());
        showLastCharacters = Math.min(showLastCharacters, original.length() - hiddenCharacters);
        String hiddenStyle = dotStrings[hiddenCharacters];
        String shownStyle = original.substring(original.length() - showLastCharacters);
        return String.format("%s %s", hiddenStyle, shownStyle).trim();
    }

}
