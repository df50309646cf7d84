// Stand-in for Google Analytics v3's com.google.analytics.tracking.android.Tracker: keeps the set
// fields in memory and sends nothing.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

	private final HashMap<String, String> fields = new HashMap<String, String>();

	Tracker() {
	}

	public synchronized void set(String key, String value) {
		fields.put(key, value);
	}

	public void send(Map<String, String> params) {
	}
}
