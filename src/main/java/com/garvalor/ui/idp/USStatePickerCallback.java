package com.garvalor.ui.idp;

/**
 * Told the two-letter code of the US state the user picked, e.g. "NY".
 */
public interface USStatePickerCallback {
    /**
     * Called once per pick, on the UI thread, from the dialog's item click.
     */
    void onStateCodeSelected(String stateCode);
}
