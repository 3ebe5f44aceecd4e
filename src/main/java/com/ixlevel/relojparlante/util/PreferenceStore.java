/*
 * Reads app settings from one private SharedPreferences file through a lazily created shared
 * instance, keeping the map returned by getAll in memory so repeated typed reads skip the file.
 * Each getter loads the cache when needed, casts the stored value and falls back to the caller's
 * default. putAll writes through an editor and then drops the cache, so the next read reloads the
 * file.
 */
package com.ixlevel.relojparlante.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide singleton that caches one read of the "com.ixlevel.relojparlante" preferences file
 * and serves typed reads from that cache.
 */
public class PreferenceStore {
	private static volatile PreferenceStore instance;
	/**
	 * Holds the getAll map; null or empty counts as not loaded, so an empty file is read again on
	 * every call.
	 */
	private Map<String, ?> cache;
	
	private PreferenceStore() {
	}

	private Map<String, ?>loadPreferences(Context context) {
		if (cache != null && cache.size() > 0)
			return cache;
		
		SharedPreferences preferences = context.getSharedPreferences("com.ixlevel.relojparlante", Context.MODE_PRIVATE);
		
		if (preferences == null)
			return new HashMap<String, Object>();
		
		Map<String, ?> preferencesMap = preferences.getAll();
		
		if (preferencesMap == null)
			preferencesMap = new HashMap<String, Object>();
		
		cache = preferencesMap;
		
		return cache;
	}
	
	public static PreferenceStore getInstance() {
		// Taking the class lock on every call means two threads never create separate instances.
		synchronized (PreferenceStore.class) {
			if (instance == null) {
				instance = new PreferenceStore();
			}
			
			return instance;
		}
	}
	
	/**
	 * A missing key yields defaultValue, and so does a value of another type, because the failed
	 * cast throws before value is reassigned; e.g. an Integer stored under key returns
	 * defaultValue here.
	 */
	public boolean getBoolean(Context context, String key, boolean defaultValue) {
		Boolean value = defaultValue;
		
		try {
			value = (Boolean) loadPreferences(context).get(key);
		} catch (Throwable ignore) {
		}
		
		return (value == null) ? defaultValue : value;
	}
	
	/**
	 * Same lookup as getBoolean: a missing or differently typed value gives defaultValue.
	 */
	public Integer getInteger(Context context, String key, Integer defaultValue) {
		Integer value = defaultValue;
		
		try {
			value = (Integer) loadPreferences(context).get(key);
		} catch (Throwable ignore) {
		}
		
		return (value == null) ? defaultValue : value;
	}
	
	public Float getFloat(Context context, String key, Float defaultValue) {
		Float value = defaultValue;
		
		try {
			value = (Float) loadPreferences(context).get(key);
		} catch (Throwable ignore) {
		}
		
		return (value == null) ? defaultValue : value;
	}
	
	public String getString(Context context, String key, String defaultValue) {
		String value = defaultValue;
		
		try {
			value = (String) loadPreferences(context).get(key);
		} catch (Throwable ignore) {
		}
		
		return (value == null) ? defaultValue : value;
	}
	
	/**
	 * The typed put is chosen by runtime class; any other value, null included, is stored as its
	 * String.valueOf text, so null becomes the string "null". A Long can be written but has no
	 * getter here.
	 */
	public void putAll(Context context, Map<String, Object> mapValues) {
		SharedPreferences preferences = context.getSharedPreferences("com.ixlevel.relojparlante", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
	
		for (Map.Entry<String, Object> entry : mapValues.entrySet()) {
			if (entry.getValue() instanceof Integer) {
				editor.putInt(entry.getKey(), (Integer) entry.getValue());
			} else if (entry.getValue() instanceof Boolean) {
				editor.putBoolean(entry.getKey(), (Boolean) entry.getValue());
			} else if (entry.getValue() instanceof Float) {
				editor.putFloat(entry.getKey(), (Float) entry.getValue());
			} else if (entry.getValue() instanceof Long) {
				editor.putLong(entry.getKey(), (Long) entry.getValue());
			} else {
				editor.putString(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		
		editor.commit();
		// Cleared after commit so getters re-read the written values instead of the old map.
		cache = null;
	}
}
