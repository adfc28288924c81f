/*
 * Orders file summaries by their Date, earliest first, and is used to sort the collected list
 * before delivery.
 */
package com.zalvelio.sportwatch.ble.action.gps;

import com.zalvelio.sportwatch.ble.action.gps.entity.FileGpsSummaryHolder;

import java.util.Comparator;

final class SummaryDateComparator implements Comparator{
	
	final GpsSummaryListAction owner;

	SummaryDateComparator( GpsSummaryListAction action ){
		this.owner = action;
	}
	
	@Override
	public final int compare(Object lhs, Object rhs) {
		FileGpsSummaryHolder p1 = (FileGpsSummaryHolder)lhs;
		FileGpsSummaryHolder p2 = (FileGpsSummaryHolder)rhs;
		if(p1.getDate().before(p2.getDate())){
			return -1;
		}else if(p1.getDate().after(p2.getDate())){
			return 1;
		}
		return 0;
	}

}
