/*
 * Stores GPS points by string key and keeps a separate list of keys in first-insertion order, so
 * callers can walk the points in the order they were added.
 */
package com.zalvelio.sportwatch.ble.action.gps.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileGpsLocusHolder{

	private HashMap<String,GpsDataEntity> pointMap = new HashMap<String, GpsDataEntity>();
	private List<String> pointKeys = new ArrayList<String>();
	private FileGpsSummaryHolder fileSummary;
	
	private void addKey(String key){
		if(!this.pointKeys.contains(key)){
			pointKeys.add(key);
		}
	}
	
	/**
	 * Putting an existing key replaces its point but keeps the key at its original position in the
	 * list.
	 */
	public void putPoint(String key,GpsDataEntity entity){
		pointMap.put(key, entity);
		addKey(key);
	}
	
	public void clear(){
		
		pointMap.clear();
		pointKeys.clear();
	}
	
	public FileGpsSummaryHolder getFileSummary() {
		return fileSummary;
	}

	public HashMap<String, GpsDataEntity> getPointMap() {
		return pointMap;
	}
	
	public List<String> getKeys() {
		return pointKeys;
	}

	public void setFileSummary(FileGpsSummaryHolder fileSummary) {
		this.fileSummary = fileSummary;
	}
	
}
