// Stand-in for Google Analytics v3's com.google.analytics.tracking.android.MapBuilder: builds a plain map of hit fields.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

import android.net.Uri;

public class MapBuilder {

	private final HashMap<String, String> map = new HashMap<String, String>();

	public static MapBuilder createAppView() {
		return new MapBuilder().set("&t", "appview");
	}

	public MapBuilder set(String key, String value) {
		map.put(key, value);
		return this;
	}

	public MapBuilder setAll(Map<String, String> params) {
		if (params != null) {
			map.putAll(params);
		}
		return this;
	}

	public MapBuilder setCampaignParamsFromUrl(String url) {
		Uri uri = Uri.parse(url);
		set("&cs", uri.getQueryParameter("utm_source"));
		set("&cm", uri.getQueryParameter("utm_medium"));
		set("&cn", uri.getQueryParameter("utm_campaign"));
		return this;
	}

	public Map<String, String> build() {
		return new HashMap<String, String>(map);
	}
}
