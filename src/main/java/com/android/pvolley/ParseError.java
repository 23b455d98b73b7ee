package com.android.pvolley;

/**
 * Indicates that the server's response could not be parsed.
 */
public class ParseError extends VolleyError {

	public ParseError(Throwable cause) {
		// The parser's exception is kept as the cause. networkResponse stays null.
		super(cause);
	}
}
