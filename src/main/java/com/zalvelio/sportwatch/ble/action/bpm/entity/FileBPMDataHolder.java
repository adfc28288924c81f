package com.zalvelio.sportwatch.ble.action.bpm.entity;

import java.util.HashMap;
import java.util.List;

/**
 * The heart-rate samples of one BPM file, keyed by packet number as decimal text ("0" to "239",
 * 18 values of 20 s each per packet), or all under "0" for a time-range download.
 */
public class FileBPMDataHolder {
	private FileBPMNameHolder nameHolder;
	private HashMap<String, List<Integer>> packageMap = new HashMap<String, List<Integer>>();

	public FileBPMNameHolder getNameHolder() {
		return nameHolder;
	}

	public void setNameHolder(FileBPMNameHolder nameHolder) {
		this.nameHolder = nameHolder;
	}

	/**
	 * Returns the live map.
	 */
	public HashMap<String, List<Integer>> getPackageMap() {
		return packageMap;
	}

	public void putPackage(String key, List<Integer> values) {
		packageMap.put(key, values);
	}

	public boolean containsPackage(String key) {
		return packageMap.containsKey(key);
	}

	public void clear() {
		packageMap.clear();
	}
}
