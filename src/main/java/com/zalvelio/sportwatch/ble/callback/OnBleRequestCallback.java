/*
 * Typed result callback; zero marks success, negative codes mark error or timeout.
 */
package com.zalvelio.sportwatch.ble.callback;

public interface OnBleRequestCallback<T> {

    int SUCCESS = 0;
    int ERROR = -1;
    int TIMEOUT = -2;

    void onResult(int resultCode, T result);
}
