package com.garvalor;

/**
 * The application Robolectric runs the tests in: for an app whose manifest names BGApplication it
 * looks for a TestBGApplication in the same package and uses it instead. It starts exactly as the
 * app does; being its own class, it is listed in GarvaLorAppModule's injects so that
 * BGApplication.onCreate can inject it.
 */
public class TestBGApplication extends BGApplication {
}
