package com.garvalor.preferences;

import java.lang.annotation.Retention;

import javax.inject.Qualifier;

import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Qualifies the signed-in user's email: the stored StringPreference, or its current value as a
 * String.
 */
@Qualifier
@Retention(RUNTIME)
public @interface UserEmail {
}
