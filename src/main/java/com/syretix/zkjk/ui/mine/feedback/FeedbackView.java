/*
 * Feedback screen contract; presenter reports successful submission through onSubmitResult.
 */
package com.syretix.zkjk.ui.mine.feedback;

import com.syretix.zkjk.ui.base.MvpView;

public interface FeedbackView extends MvpView {

    void onSubmitResult(boolean result);
}
