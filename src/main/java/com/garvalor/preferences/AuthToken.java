package com.garvalor.preferences;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Qualifies the StringPreference that holds the server's auth token of the signed-in user.
 */
@Qualifier
@Retention(RUNTIME)
public @interface AuthToken {
}
