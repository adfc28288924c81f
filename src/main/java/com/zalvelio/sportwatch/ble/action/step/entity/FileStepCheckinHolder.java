/*
 * Plain mutable record holding an index, a date string, a file name, a count and a checked flag.
 * Every field is read and written only through its getters and setters, and no field is checked
 * against or derived from another.
 */
package com.zalvelio.sportwatch.ble.action.step.entity;

public class FileStepCheckinHolder {
	private int index;
	private String date;
	private String fileName;
	private int count;
	private boolean checked;
	
	public String getFileName() {
		return fileName;
	}
	
	public int getIndex() {
		return index;
	}
	
	public String getDate() {
		return date;
	}
	
	public int getCount() {
		return count;
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
	
	public void setIndex(int index) {
		this.index = index;
	}
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
}
