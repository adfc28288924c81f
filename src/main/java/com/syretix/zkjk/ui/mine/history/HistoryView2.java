/*
 * Lets a presenter switch the history screen's edit mode on or off.
 */
package com.syretix.zkjk.ui.mine.history;

import com.syretix.zkjk.ui.base.MvpView;

public interface HistoryView2 extends MvpView {

    public void setEditable(boolean editable);
}
