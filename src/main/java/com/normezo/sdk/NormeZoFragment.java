package com.normezo.sdk;

/**
 * Implemented by a fragment that registers itself with {@link NormeZo#registerFragment}.
 */
public interface NormeZoFragment {
}
