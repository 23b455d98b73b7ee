/*
 * Holds the server URLs the client calls and the numeric error codes the server returns. Each URL
 * is the current BASE_URL plus a fixed path, starting from PlacerConstants.ACTIVE_SERVER. Init
 * replaces the base and rebuilds every derived URL, so it should run before requests are built.
 * GsonObjectRequest picks tag, priority and retry policy by prefix-matching against these fields,
 * and strings copied earlier keep the old base.
 */
package com.talsanix.client.comm;

import com.talsanix.client.PlacerConstants;

public class Endpoints {
	/*===========================================================================================
	 * 					Users CRUD Endpoints
	 * ==========================================================================================
	 */
	private static String BASE_URL = PlacerConstants.ACTIVE_SERVER;
   
	// POST $BASE_URL/2/users/create
	private static final String GRAPH_API_USERS_CREATE = "/2/users/create";
	/**
	 * Public and non-final because Init reassigns it; the same holds for every URL field below.
	 */
	public static String USER_CREATE = BASE_URL + GRAPH_API_USERS_CREATE;
	
	// POST $BASE_URL/2/users/login
	private static final String GRAPH_API_USERS_LOGIN = "/2/users/login";
	public static String USER_LOGIN = BASE_URL + GRAPH_API_USERS_LOGIN;
	
	// POST $BASE_URL/2/users/update
	private static final String GRAPH_API_USERS_UPDATE = "/2/users/update";
	public static String USER_UPDATE = BASE_URL + GRAPH_API_USERS_UPDATE;
	
	
	/*===========================================================================================
	 * 						Monitoring Endpoints
	 * ==========================================================================================
	 */
	// POST $BASE_URL/2/monitor/report
	private static final String GRAPH_API_MONITOR_REPORT = "/2/monitor/report";
	public static String MONITOR_RPORT = BASE_URL + GRAPH_API_MONITOR_REPORT;
	
	/*===========================================================================================
	 * 					Places and Events Data retrieval
	 * ==========================================================================================
	 */
	// POST $BASE_URL/2/places/{place_id}/update
	private static final String GRAPH_API_PLACE_UPDATE ="/2/places/%s/update";
	/**
	 * Private because it holds a %s placeholder; callers go through PLACES_UPDATE(placeId).
	 */
	private static String PLACES_UPDATE_TEMPLATE = BASE_URL + GRAPH_API_PLACE_UPDATE;
	
	
	// GET $BASE_URL/2/places
	private static final String GRAPH_API_PLACES_GET = "/2/places";
	/**
	 * Every place-update URL also begins with this prefix, which matters for the prefix checks in
	 * GsonObjectRequest.
	 */
	public static String PLACES_GET = BASE_URL + GRAPH_API_PLACES_GET;
	
	// GET $BASE_URL/2/events
	private static final String GRAPH_API_EVENTS_GET = "/2/events";
	public static String EVENTS_GET = BASE_URL + GRAPH_API_EVENTS_GET;
	
    /*=========================================================================================
	 * 						       Error Codes
	 * =========================================================================================  
	 */
	public static final int SRV_ERR_CODE_USER_ALREADY_EXISTS = 1006;
	public static final int SRV_ERR_CODE_USER_NOT_EXISTS = 3002;
	public static final int SRV_ERR_CODE_APP_NOT_EXISTS = 3003;

	
	/**
	 * BlockingRequest treats this code and SRV_ERR_CODE_USER_NOT_LOGGED_IN as a cue to log in
	 * again before retrying.
	 */
	public static final int SRV_ERR_CODE_MISSING_ACCESS_TOKEN = 1004;
	public static final int SRV_ERR_CODE_USER_NOT_LOGGED_IN = 1002;
	public static final int SRV_ERR_CODE_INVALID_PRIVATE_KEY=1003;
	public static final int SRV_ERR_CODE_APP_DISABLED = 6001;

	
	public static void Init(String serverUrl) {
		// An equal URL leaves everything untouched; any other string, even one differing only by a
		// trailing slash, rebuilds all seven URLs.
		if (!BASE_URL.equals(serverUrl)) {
			// We require changing the BASE_URL, do it and reset all other fields
			BASE_URL = serverUrl;
			USER_CREATE = BASE_URL + GRAPH_API_USERS_CREATE;	
			USER_LOGIN = BASE_URL + GRAPH_API_USERS_LOGIN;	
			USER_UPDATE = BASE_URL + GRAPH_API_USERS_UPDATE;	
			MONITOR_RPORT = BASE_URL + GRAPH_API_MONITOR_REPORT;	
			PLACES_UPDATE_TEMPLATE = BASE_URL + GRAPH_API_PLACE_UPDATE;
			PLACES_GET = BASE_URL + GRAPH_API_PLACES_GET;
			EVENTS_GET = BASE_URL +  GRAPH_API_EVENTS_GET;	
		}
	}
	
	public static String PLACES_UPDATE (String  placeId) {	
		// Example: with base B and placeId "42" this returns B + "/2/places/42/update", always
		// using the template from the latest Init.
		return String.format(PLACES_UPDATE_TEMPLATE,  placeId);
	}	
}
