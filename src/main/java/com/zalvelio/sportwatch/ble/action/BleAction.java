package com.zalvelio.sportwatch.ble.action;

import android.os.Handler;
import android.os.Looper;

import com.zalvelio.sportwatch.ble.BleConnection;
import com.zalvelio.sportwatch.ble.callback.OnBleProgressListener;
import com.zalvelio.sportwatch.ble.callback.OnBleRequestCallback;
import com.zalvelio.sportwatch.ble.util.EzonLog;

/**
 * One exchange of the 20-byte command protocol. start() resets the action, lets it build the
 * request and sends it; every notification of the primary characteristic is offered to the action,
 * and the packets it accepts are parsed.
 * <p>
 * A single-packet action is complete after its first accepted packet. A multi-packet action
 * collects packets until the watch stays quiet for IDLE_TIMEOUT; the data is then complete, and
 * the action may ask again for missing packets before it hands the result over with deliver, or
 * gives up with fail.
 * <p>
 * Results reach the callback on the main thread, exactly once: code SUCCESS with the value,
 * ERROR after fail or cancel, TIMEOUT when the watch does not answer.
 * <p>
 * The actions are written in three naming styles: the session and BPM actions (fillRequest,
 * matches, parseResponse, complete, isMultiPacket, onDataComplete, reset; send, deliver, fail,
 * reportProgress), the GPS actions (buildRequest, checkPacket or acceptsResponse, onPacket,
 * onComplete or deliverResult, isCompleteOnNotify, sendMissingRequest, prepare; sendRequest,
 * setResult, notifyFailed, notifyProgress) and the step actions (buildCommand, accepts,
 * handleResponse, onFinish, requiresAck, requestMissingPackets; sendCommand, deliverResult,
 * notifyFailure, updateProgress). Each hook's default passes on to the next name of its group, so
 * an action overrides the one name its style uses; each helper exists under every style's name.
 */
public abstract class BleAction<T> implements BleRequestAction<T> {

    private static final int REQUEST_LENGTH = 20;
    /**
     * Longest wait for an answer after a request has been sent.
     */
    private static final long REPLY_TIMEOUT = 5000L;
    /**
     * A multi-packet transfer counts as done once no packet arrived for this long.
     */
    private static final long IDLE_TIMEOUT = 2000L;
    /**
     * Requests in a row that brought no packet at all before the transfer is given up.
     */
    private static final int MAX_IDLE_ROUNDS = 3;

    private int command;
    private OnBleRequestCallback<T> callback;
    private OnBleProgressListener progressListener;
    private BleConnection connection;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean finished;
    private boolean anyPacket;
    private boolean packetSinceCheck;
    private int idleRounds;

    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            onTimeout();
        }
    };

    @Override
    public final void setCallback(OnBleRequestCallback<T> callback) {
        this.callback = callback;
    }

    public final void setProgressListener(OnBleProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public final void setConnection(BleConnection connection) {
        this.connection = connection;
    }

    /**
     * The kind of exchange (pairing, id query, file list, data download and so on); it is logged
     * with every request.
     */
    public final int getCommand() {
        return command;
    }

    // ---- engine

    /**
     * Called by BleManager on the main thread when this action's turn on the link has come.
     */
    public final void start() {
        finished = false;
        anyPacket = false;
        packetSinceCheck = false;
        idleRounds = 0;
        reset();
        final OnBleProgressListener listener = progressListener;
        if (listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onStart();
                }
            });
        }
        byte[] request = newRequest();
        fillRequest(request);
        send(request);
    }

    /**
     * The request buffer, zero-filled; 20 bytes, one packet.
     */
    protected byte[] newRequest() {
        return new byte[REQUEST_LENGTH];
    }

    /**
     * Called by BleManager on the main thread with each notification of the primary
     * characteristic while this action runs.
     */
    public final void onResponse(byte[] response) {
        if (finished || response == null || !matches(response)) {
            return;
        }
        anyPacket = true;
        packetSinceCheck = true;
        idleRounds = 0;
        parseResponse(response);
        if (finished) {
            return;
        }
        if (isMultiPacket()) {
            schedule(IDLE_TIMEOUT);
        } else {
            onDataComplete();
        }
    }

    private void onTimeout() {
        if (finished) {
            return;
        }
        if (!anyPacket || !isMultiPacket()) {
            EzonLog.debugError("BleAction " + getClass().getSimpleName() + " no answer");
            end(OnBleRequestCallback.TIMEOUT, null);
            return;
        }
        if (!packetSinceCheck && ++idleRounds >= MAX_IDLE_ROUNDS) {
            EzonLog.debugError("BleAction " + getClass().getSimpleName() + " gave up after " + idleRounds + " silent requests");
            end(OnBleRequestCallback.TIMEOUT, null);
            return;
        }
        packetSinceCheck = false;
        onDataComplete();
        if (!finished) {
            schedule(REPLY_TIMEOUT);
        }
    }

    private void schedule(long delay) {
        handler.removeCallbacks(timeoutTask);
        handler.postDelayed(timeoutTask, delay);
    }

    /**
     * Nothing (more) is missing: the action hands its result over.
     */
    private void completeTransfer() {
        complete();
        if (!finished) {
            // the action found nothing to hand over
            end(OnBleRequestCallback.ERROR, null);
        }
    }

    private void end(final int code, final T result) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(timeoutTask);
        final OnBleProgressListener listener = progressListener;
        final OnBleRequestCallback<T> resultCallback = callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFinish(code == OnBleRequestCallback.SUCCESS);
                }
                if (resultCallback != null) {
                    resultCallback.onResult(code, result);
                }
            }
        });
        if (connection != null) {
            if (code == OnBleRequestCallback.SUCCESS) {
                connection.onActionComplete();
            } else {
                connection.onActionFailed();
            }
        }
    }

    @Override
    public final void cancel() {
        end(OnBleRequestCallback.ERROR, null);
    }

    // ---- hooks; each default passes on to the next name of its group

    /**
     * Writes the request into the zero-filled buffer.
     */
    public void fillRequest(byte[] request) {
        buildRequest(request);
    }

    public void buildRequest(byte[] request) {
        buildCommand(request);
    }

    public void buildCommand(byte[] request) {
    }

    /**
     * Whether a notification belongs to this exchange; nothing is accepted by default.
     */
    public boolean matches(byte[] response) {
        return checkPacket(response);
    }

    public boolean checkPacket(byte[] response) {
        return acceptsResponse(response);
    }

    public boolean acceptsResponse(byte[] response) {
        return accepts(response);
    }

    public boolean accepts(byte[] response) {
        return false;
    }

    /**
     * Takes in one accepted packet.
     */
    public void parseResponse(byte[] response) {
        onPacket(response);
    }

    public void onPacket(byte[] response) {
        handleResponse(response);
    }

    public void handleResponse(byte[] response) {
    }

    /**
     * Hands the parsed result over with deliver, or calls fail. Without either the exchange ends
     * as failed.
     */
    protected void complete() {
        onComplete();
    }

    protected void onComplete() {
        deliverResult();
    }

    protected void deliverResult() {
        onFinish();
    }

    protected void onFinish() {
    }

    /**
     * A multi-packet action collects packets until the watch goes quiet.
     */
    public boolean isMultiPacket() {
        return isCompleteOnNotify();
    }

    public boolean isCompleteOnNotify() {
        return requiresAck();
    }

    public boolean requiresAck() {
        return false;
    }

    /**
     * Clears what an earlier run collected. Called before every request is built.
     */
    public void reset() {
        prepare();
    }

    public void prepare() {
    }

    /**
     * All expected data is in, or the watch went quiet. An action that can ask again for missing
     * packets does so and calls super only when nothing is missing.
     */
    public void onDataComplete() {
        sendMissingRequest();
    }

    public void sendMissingRequest() {
        requestMissingPackets();
    }

    public void requestMissingPackets() {
        completeTransfer();
    }

    // ---- helpers, under each style's name

    protected final void setCommand(int command) {
        this.command = command;
    }

    protected final void setActionType(int command) {
        setCommand(command);
    }

    /**
     * Writes a request (or a re-request) and waits for the answer.
     */
    protected final void send(byte[] request) {
        if (finished || connection == null) {
            return;
        }
        EzonLog.debugInfo("BleAction " + getClass().getSimpleName() + " command :" + command);
        connection.write(request);
        schedule(REPLY_TIMEOUT);
    }

    protected final void sendRequest(byte[] request) {
        send(request);
    }

    protected final void sendCommand(byte[] request) {
        send(request);
    }

    /**
     * Ends the exchange now, as done; see onDataComplete.
     */
    protected final void finish() {
        onDataComplete();
    }

    protected final void deliver(T result) {
        end(OnBleRequestCallback.SUCCESS, result);
    }

    protected final void setResult(T result) {
        deliver(result);
    }

    protected final void deliverResult(T result) {
        deliver(result);
    }

    protected final void fail() {
        end(OnBleRequestCallback.ERROR, null);
    }

    protected final void notifyFailed() {
        fail();
    }

    protected final void notifyFailure() {
        fail();
    }

    protected final void reportProgress(final int progress) {
        final OnBleProgressListener listener = progressListener;
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onProgress(progress);
            }
        });
    }

    protected final void notifyProgress(int progress) {
        reportProgress(progress);
    }

    protected final void updateProgress(int progress) {
        reportProgress(progress);
    }

    /**
     * Marks the exchange as over without reporting anything; later packets are ignored.
     */
    protected final void setFinished(boolean finished) {
        this.finished = finished;
        if (finished) {
            handler.removeCallbacks(timeoutTask);
        }
    }
}
