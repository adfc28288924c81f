/*
 * Fetches the distance and calorie totals for one file, identified by a summary's five-byte name
 * code. create sets the summary and an initial command mode, and buildCommand may replace that
 * mode based on the connected device. accepts then matches only replies whose second byte equals
 * the command byte of the chosen mode. handleResponse fills the shared FileStepCountDataHolder,
 * which onFinish delivers.
 */
package com.zalvelio.sportwatch.ble.action.step;

import com.zalvelio.sportwatch.ble.BleManager;
import com.zalvelio.sportwatch.ble.action.BleAction;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepCountDataHolder;
import com.zalvelio.sportwatch.ble.action.step.entity.FileStepSummaryHolder;
import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.util.BleDeviceUtils;
import com.zalvelio.sportwatch.ble.util.BleLog;
import com.zalvelio.sportwatch.ble.util.ByteOrderCodec;
import com.zalvelio.sportwatch.ble.util.ByteUtils;

public final class StepCountAction extends BleAction<FileStepCountDataHolder> {
    private FileStepSummaryHolder summary;
    private boolean useAltMode = false;
    private FileStepCountDataHolder countData = new FileStepCountDataHolder();

    private StepCountAction() {
        setActionType(9);
    }

    public static StepCountAction create(FileStepSummaryHolder summary, boolean useAltMode) {
        StepCountAction action = new StepCountAction();
        action.summary = summary;
        action.useAltMode = useAltMode;
        return action;
    }

    @Override
    public final void reset() {
        // Attaches the summary to the result holder; distance, kcal and success values from an
        // earlier run are not cleared here.
        this.countData.setSummary(this.summary);
    }

    @Override
    public final void buildCommand(byte[] command) {
        // The connected device decides which command variant is used
        BluetoothDeviceSearchResult bluetoothDevice = BleManager.getInstance().getConnectedDevice();
        // With no connected device, the mode passed to create is kept.
        if (bluetoothDevice != null) {
            this.useAltMode = BleDeviceUtils.isAltModeDevice(bluetoothDevice);
        }
        command[0] = 'C';
        // accepts checks the mode chosen here, so a reply to the other command variant is not
        // matched.
        command[1] = this.useAltMode ? (byte) 7 : (byte) 23;
        System.arraycopy(this.summary.getFileNameCode(), 0, command, 2, 5);
    }

    @Override
    public final void handleResponse(byte[] response) {
        String prefix = ByteUtils.toHexOrAscii(response, 1);
        BleLog.debugInfo("prefix :" + prefix);
        if ("C".equals(prefix)) {
            // The short at offset 2 becomes the distance and the int at offset 4 the kcal; success
            // is set only on this path.
            short shortKm = ByteOrderCodec.readShortLE(response, 2);
            int intKcal = ByteOrderCodec.readIntLE(response, 4);
            this.countData.setDistance(shortKm);
            this.countData.setKcal(intKcal);
            this.countData.setSuccess(true);
        }
    }

    @Override
    protected final void onFinish() {
        deliverResult(this.countData);
    }

    @Override
    public final boolean accepts(byte[] response) {
        if ("FILENAMEERROR".equals(ByteUtils.toHexOrAscii(response, 13))) {
            return false;
        }
        String prefix = ByteUtils.toHexOrAscii(response, 1);
        if (this.useAltMode) {
            return "C".equals(prefix) && response[1] == 7;
        }
        return "C".equals(prefix) && response[1] == 23;
    }
}
