/*
 * Orders InterventionData by exec_time, ascending by default or descending when built with reverse
 * true; equal times compare as 0.
 */
package com.syretix.zkjk.ui.healthyManager.intervention;

import com.syretix.zkjk.data.model.InterventionData;

import java.util.Comparator;

class ExecTimeComparator implements Comparator<InterventionData> {
    /**
     * Fixed at construction; true puts the larger exec_time first.
     */
    private boolean reverse;

    public ExecTimeComparator(boolean reverse) {
        this.reverse = reverse;
    }

    @Override
    public int compare(InterventionData o1, InterventionData o2) {
        // Example: times 5 and 9 give -1 when not reversed, so 5 sorts first, and 1 when reversed,
        // so 9 sorts first.
        if (reverse) {
            if (o1.getExec_time() > o2.getExec_time()) {
                return -1;
            } else if (o1.getExec_time() == o2.getExec_time()) {
                return 0;
            } else {
                return 1;
            }
        } else {
            if (o1.getExec_time() > o2.getExec_time()) {
                return 1;
            } else if (o1.getExec_time() == o2.getExec_time()) {
                return 0;
            } else {
                return -1;
            }
        }
    }
}
