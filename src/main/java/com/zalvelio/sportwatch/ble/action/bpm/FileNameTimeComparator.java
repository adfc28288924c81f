/*
 * Orders FileBPMNameHolder instances by their date, earliest first, for sorting in
 * BpmFileListQuery.complete. Equal dates compare as 0. Being a raw Comparator, it casts both
 * arguments, and both must carry a date.
 */
package com.zalvelio.sportwatch.ble.action.bpm;

import com.zalvelio.sportwatch.ble.action.bpm.entity.FileBPMNameHolder;

import java.util.Comparator;

final class FileNameTimeComparator implements Comparator {

    final BpmFileListQuery owner;

    FileNameTimeComparator(BpmFileListQuery owner) {
        this.owner = owner;
    }

    @Override
    public final int compare(Object first, Object second) {
        FileBPMNameHolder firstHolder = (FileBPMNameHolder) first;
        FileBPMNameHolder secondHolder = (FileBPMNameHolder) second;
        if (firstHolder.getDate().before(secondHolder.getDate())) {
            return -1;
        } else {
            return firstHolder.getDate().after(secondHolder.getDate()) ? 1 : 0;
        }
    }
}
