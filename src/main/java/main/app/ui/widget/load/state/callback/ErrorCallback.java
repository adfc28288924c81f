package main.app.ui.widget.load.state.callback;

import com.kingja.loadsir.callback.Callback;
import com.syretix.zkjk.R;

/**
 * The failed-load state of a LoadSir layout. A tap on it asks for a reload.
 */
public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_state_error;
    }
}
