/*
 * Adapts one ClickCallback to View.OnClickListener by passing the sourceId fixed at construction
 * with each click, so a shared callback can tell its views apart.
 */
package com.rentario.lib_common.click;

import android.view.View;

public final class ViewClickDispatcher implements View.OnClickListener {
    final ClickCallback callback;
    final int sourceId;

    public ViewClickDispatcher(ClickCallback listener, int sourceId) {
        this.callback = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        this.callback._internalCallbackOnClick(this.sourceId, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
