/*
 * Orders step file summaries by date, earliest first, and returns 0 when neither date is before
 * the other; StepSummaryListAction uses it to sort its list before delivering it.
 */
package com.zalvelio.sportwatch.ble.action.step;

import com.zalvelio.sportwatch.ble.action.step.entity.FileStepSummaryHolder;

import java.util.Comparator;

final class StepSummaryDateComparator implements Comparator {
    final StepSummaryListAction owner;

    StepSummaryDateComparator(StepSummaryListAction owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        FileStepSummaryHolder a = (FileStepSummaryHolder) o1;
        FileStepSummaryHolder b = (FileStepSummaryHolder) o2;
        if (a.getDate().before(b.getDate())) {
            return -1;
        }
        if (a.getDate().after(b.getDate())) {
            return 1;
        }
        return 0;
    }
}
