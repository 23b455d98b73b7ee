package com.android.pvolley;

import java.util.Collections;
import java.util.Map;

/**
 * Entry times are absolute epoch milliseconds compared against System.currentTimeMillis(), not
 * durations.
 */
public interface Cache {
	
	class Entry{
		//response body
		public byte[] data;
		
		public String etag;
		
		public long ttl;		//time  to live
		
		public long softTtl;
		
		public Map<String, String> responseHeaders = Collections.emptyMap();
		
		/**
		 * An entry with ttl 0 always counts as expired, because any current time is later.
		 */
		public boolean isExpired(){
			return this.ttl < System.currentTimeMillis();
		}
		
		public boolean refreshNeeded(){
			return this.softTtl < System.currentTimeMillis();
		}
		
		public long serverDate;
	}

	public Entry get(String key);
	
	public void put(String key, Entry entry);
	
	public void initialize();
	
	public void invalidate(String key, boolean fullExpire);
	
	
	public void remove(String key);
	
	public void clear();
}
