package main.app.ui.widget.load.state.callback;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.syretix.zkjk.R;

/**
 * The in-progress state of a LoadSir layout. Taps are swallowed while loading.
 */
public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_state_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }
}
