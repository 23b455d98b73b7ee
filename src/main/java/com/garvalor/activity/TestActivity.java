package com.garvalor.activity;

/**
 * An activity with nothing of its own, for tests that need a started, injected BGBaseActivity.
 */
public class TestActivity extends BGBaseActivity {
}
