package com.android.pvolley.toolbox;

import com.android.pvolley.Cache;

import java.util.HashMap;
import java.util.Map;

/**
 * A Cache kept in memory for the life of the process.
 */
public class MemoryCache implements Cache {

	/**
	 * Never evicts. Entries stay until remove() or clear(), however many there are.
	 */
	private final Map<String, Entry> mEntries = new HashMap<String, Entry>();

	@Override
	public synchronized Entry get(String key) {
		return mEntries.get(key);
	}

	@Override
	public synchronized void put(String key, Entry entry) {
		mEntries.put(key, entry);
	}

	@Override
	public void initialize() {
	}

	/**
	 * The entry must be refreshed before its next use; with fullExpire it is not used at all.
	 */
	@Override
	public synchronized void invalidate(String key, boolean fullExpire) {
		Entry entry = mEntries.get(key);
		if (entry != null) {
			// Changes the stored entry object in place, so every holder of that object sees the
			// change.
			entry.softTtl = 0;
			if (fullExpire) {
				entry.ttl = 0;
			}
		}
	}

	@Override
	public synchronized void remove(String key) {
		mEntries.remove(key);
	}

	@Override
	public synchronized void clear() {
		mEntries.clear();
	}
}
