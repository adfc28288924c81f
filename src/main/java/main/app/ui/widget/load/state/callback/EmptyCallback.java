package main.app.ui.widget.load.state.callback;

import com.kingja.loadsir.callback.Callback;
import com.syretix.zkjk.R;

/**
 * The "nothing to show" state of a LoadSir layout. A tap on it asks for a reload.
 */
public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.layout_state_empty;
    }
}
