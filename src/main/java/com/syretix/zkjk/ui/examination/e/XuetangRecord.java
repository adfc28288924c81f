/*
 * Plain holder for one reading: name and date strings on the outer object plus a nested data
 * record with an id, an item, a float value, a unit and a remark. All fields are public and also
 * reachable through getters and setters, and no setter checks its input.
 */
package com.syretix.zkjk.ui.examination.e;

public class XuetangRecord {
	public String name;
	/**
	 * Created eagerly, so getData() is non-null unless setData(null) is called; XuetangDataRecord
	 * is a non-static inner class, so it can only be built through an enclosing XuetangRecord such
	 * as this one.
	 */
	public XuetangDataRecord data=new XuetangDataRecord();
	public String date;
	
	public String getName() {
		return name;
	}

	public XuetangDataRecord getData() {
		return data;
	}

	public String getDate() {
		return date;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setData(XuetangDataRecord data) {
		this.data = data;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public class XuetangDataRecord{
		public String recordId;
	    public String item;
	    public float value;  //血糖值
	    public String unit;
	    public String remark;

		public String getRecordId() {
			return recordId;
		}

		public String getItem() {
			return item;
		}

		public float getValue() {
			return value;
		}

		public String getUnit() {
			return unit;
		}

		public String getRemark() {
			return remark;
		}

		public void setRecordId(String recordId) {
			this.recordId = recordId;
		}

		public void setItem(String item) {
			this.item = item;
		}

		public void setValue(float value) {
			this.value = value;
		}

		public void setUnit(String unit) {
			this.unit = unit;
		}

		public void setRemark(String remark) {
			this.remark = remark;
		}

	    
	}
}
