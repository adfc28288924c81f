package com.quanolin.vtble;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quanolin.vtble.model.CommandRequest;
import com.quanolin.vtble.model.UserProfile;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A scale. Its readings reach the ScaleDataListener as JSON on the main thread: a weight as code
 * 200 with details.weight (the app then answers with setUserInfo), the evaluated measurement as
 * code 201 (see CommandRequest).
 */
public abstract class VTDeviceScale extends BaseScale {

    public static final int CODE_WEIGHT = 200;

    /**
     * Receives the scale's results; both methods do nothing unless overridden.
     */
    public abstract static class ScaleDataListener {
        public void onDataAvailable(String result) {
        }

        /**
         * Signal strength of the advertisement the reading came in.
         */
        public void onRssiReceived(int rssi) {
        }
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ScaleDataListener scaleDataListener;
    private double lastWeight;

    public VTDeviceScale(BluetoothDevice device, Context context) {
        super(device, context);
    }

    public void setScaleDataListener(ScaleDataListener listener) {
        this.scaleDataListener = listener;
    }

    /**
     * The user's height, age and gender (JSON keys "height", "age", "gender"); a scale with a
     * final weight evaluates it with them.
     */
    public abstract void setUserInfo(JSONObject userProfile);

    /**
     * Called by VTDeviceManager after it handed an advertising scale to the app.
     */
    void onScaleWeightReceived() {
    }

    void notifyRssi(final int rssi) {
        final ScaleDataListener listener = scaleDataListener;
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRssiReceived(rssi);
            }
        });
    }

    protected void notifyWeight(double weight, int unit) {
        lastWeight = weight;
        try {
            JSONObject details = new JSONObject();
            details.put("weight", Math.round(weight * 10) / 10.0);
            details.put("unit", unit);
            JSONObject result = new JSONObject();
            result.put("code", CODE_WEIGHT);
            result.put("details", details);
            deliver(result.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Hands an evaluated measurement over. The raw frames are logged for support.
     */
    protected void notifyResult(String result, UserProfile profile, byte[] packet, byte[] data, int unit) {
        Logger.d("VTDeviceScale", "result: " + result + ", packet: " + ByteUtils.toHexString(packet)
                + ", data: " + ByteUtils.toHexString(data) + ", unit: " + unit);
        deliver(result);
    }

    /**
     * Evaluates a request built from the last frame; a weight-only request takes the last weight
     * reported and leaves the body composition pending.
     */
    protected void processMeasurement(CommandRequest request, UserProfile profile, byte[] packet, byte[] data, int unit) {
        CommandRequest evaluated = request;
        if (request.getType() == CommandRequest.TYPE_WEIGHT_ONLY) {
            evaluated = new CommandRequest(CommandRequest.TYPE_WEIGHT_ONLY, profile, lastWeight, 0, unit, "");
        } else {
            ScaleController.getInstance().setPending(false);
        }
        notifyResult(evaluated.getResult(), profile, packet, data, unit);
    }

    private void deliver(final String result) {
        final ScaleDataListener listener = scaleDataListener;
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDataAvailable(result);
            }
        });
    }
}
