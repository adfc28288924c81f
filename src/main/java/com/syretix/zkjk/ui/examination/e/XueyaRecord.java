/*
 * Plain holder for one reading: integer systolic, diastolic and pulse values with time, id and
 * remark strings in a nested record, grouped under an outer name and date. Fields are public and
 * mirrored by getters and setters, and no value range is checked.
 */
package com.syretix.zkjk.ui.examination.e;

public class XueyaRecord {
	public String name;
	/**
	 * Built eagerly with this record as its enclosing instance, because XueyaDataRecord is a
	 * non-static inner class; setData can replace it, including with null.
	 */
	public XueyaDataRecord data=new XueyaDataRecord();
	public String date;
	public String getName() {
		return name;
	}
	public XueyaDataRecord getData() {
		return data;
	}
	public String getDate() {
		return date;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setData(XueyaDataRecord data) {
		this.data = data;
	}
	public void setDate(String date) {
		this.date = date;
	}

	public class XueyaDataRecord{
		public String recordId;
	    /**
	     * Int fields default to 0, so a record whose setters were never called reads back 0 for
	     * systolic, diastolic and pulse.
	     */
	    public int systolic;  
	    public int diastolic;
	    public int pulse;
	    public String time;
	    public String remark;
		public String getRecordId() {
			return recordId;
		}
		public int getSystolic() {
			return systolic;
		}
		public int getDiastolic() {
			return diastolic;
		}
		public int getPulse() {
			return pulse;
		}
		public String getTime() {
			return time;
		}
		public String getRemark() {
			return remark;
		}
		public void setRecordId(String recordId) {
			this.recordId = recordId;
		}
		public void setSystolic(int systolic) {
			this.systolic = systolic;
		}
		public void setDiastolic(int diastolic) {
			this.diastolic = diastolic;
		}
		public void setPulse(int pulse) {
			this.pulse = pulse;
		}
		public void setTime(String time) {
			this.time = time;
		}
		public void setRemark(String remark) {
			this.remark = remark;
		}
		
	}
}
