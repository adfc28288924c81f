/*
 * Carries a watch time as text, together with a validity flag and an index, and converts the text
 * to a Date on demand.
 */
package com.zalvelio.sportwatch.ble.action.entity;

import com.zalvelio.sportwatch.ble.util.ByteUtils;

import java.text.ParseException;
import java.util.Date;

public class TimeHolder {
	private String dateText;
	private boolean valid;
	private int index;

	public String getDateText() {
		return dateText;
	}
	public Date getDate(){
		Date date = null;
		// Expects twelve digits, two each for year, month, day, hour, minute and second; on a
		// mismatch the ParseException is only printed and null is returned.
		try {
			date = ByteUtils.createDateFormat("yyMMddHHmmss").parse(dateText);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public int getIndex() {
		return index;
	}

	public boolean isValid() {
		return valid;
	}

	public void setDateText(String dateText) {
		this.dateText = dateText;
	}

	public void setValid(boolean valid) {
		this.valid = valid;
	}
	
    public void setIndex(int index) {
        this.index = index;
    }
}
