package com.syretix.zkjk.generated.callback;

import android.view.View;

/**
 * Click listener set by the generated bindings: it hands the click to its handler together with the
 * id of the view that was clicked, so one binding can tell its click sources apart.
 */
public final class ClickCallback implements View.OnClickListener {
    final ClickCallbackHandler handler;
    final int sourceId;

    public ClickCallback(ClickCallbackHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        handler._internalCallbackOnClick(sourceId, view);
    }

    public interface ClickCallbackHandler {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
