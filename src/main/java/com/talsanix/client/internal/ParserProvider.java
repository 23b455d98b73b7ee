package com.talsanix.client.internal;

import com.google.igson.Gson;

/**
 * The one Gson the SDK uses for requests and answers.
 */
public class ParserProvider {
	private static Gson sGson = null;

	public static synchronized Gson getGson() {
		if (sGson == null) {
			sGson = new Gson();
		}
		return sGson;
	}
}
