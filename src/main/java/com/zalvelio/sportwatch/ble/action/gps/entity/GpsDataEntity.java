/*
 * Plain holder for one GPS point: latitude and longitude as doubles, altitude as an int, and a
 * norData flag; describe renders all four for logs such as FileGpsCheckinHolder.logDetails.
 */
package com.zalvelio.sportwatch.ble.action.gps.entity;

public class GpsDataEntity{

	private boolean norData; 
	
	private double latitude;
	
	private double longitude;
	
	private int altitude;

	public int getAltitude() {
		return altitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public boolean isNorData() {
		return norData;
	}

	public void setAltitude(int altitude) {
		this.altitude = altitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setNorData(boolean norData) {
		this.norData = norData;
	}

	public String describe(){
		return "GpsDataEntity [isNorData=" + norData + ",latitude=" + latitude + ", longitude=" + longitude
				+ ", altitude=" + altitude + "]";
	}
	
}
