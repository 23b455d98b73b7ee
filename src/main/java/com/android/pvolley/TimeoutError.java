package com.android.pvolley;

/**
 * Indicates that the request timed out.
 */
public class TimeoutError extends VolleyError {

}
