/*
 * Stores integer lists by key in a HashMap, plus a list that holds each key once in the order it
 * was first added, and an optional summary. put, putAll and clear keep the map and the key list in
 * step.
 */
package com.zalvelio.sportwatch.ble.action.step.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileStepDataHolder {
	private FileStepSummaryHolder summary;
	private HashMap<String, List<Integer>> dataMap;
	private List<String> keys;
	
	public FileStepDataHolder() {
		dataMap = new HashMap<String, List<Integer>>();
		keys = new ArrayList<String>();
	}
	
	private void addKey(String key) {
		// The linear contains check keeps keys free of duplicates, so putting a key again replaces
		// its list but leaves its position in keys unchanged.
		if (!keys.contains(key)) {
			keys.add(key);
		}
	}
	
	public void putAll(HashMap<String, List<Integer>> stepdata) {
		if (stepdata != null ) {
			for (String key : stepdata.keySet()) {
				put(key, stepdata.get(key));
			}
		}
	}
	
	public void put(String key, List<Integer> value) {
		dataMap.put(key, value);
		addKey(key);
	}
	
	public void clear() {
		dataMap.clear();
		keys.clear();
	}
	
	public boolean containsKey(String key) {
		// Answers from the key list rather than the map; the two agree only while callers change
		// them through put, putAll and clear rather than through the returned collections.
		return keys.contains(key);
	}
	
    public FileStepSummaryHolder getSummary() {
        return summary;
    }
    
    public HashMap<String, List<Integer>> getDataMap() {
        return dataMap;
    }
    
    public List<String> getKeys() {
        return keys;
    }
    
	public void setSummary(FileStepSummaryHolder summary) {
		this.summary = summary;
	}
}
