/*
 * Robolectric test of a submitted YyghApplyActivity application. It is submitted from the
 * home_appointment entry, then reopened through home_my_register. It must then show a disabled
 * submit button labelled 审核中.
 */
package com.syretix.zkjk.ui.topicon;

import android.widget.Button;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.InfoHost;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An application under review (job 15) can't be sent again, and the home entries keep leading to it. */
@RunWith(RobolectricTestRunner.class)
public class YyghApplyRulesTest {

    @Before
    public void setUp() {
        // No login is done here, because the test needs the MainActivity that startLoggedIn
        // returns.
        InfoHost.reset();
    }

    @Test
    public void anApplicationUnderReviewCannotBeSentAgain() {
        MainActivity main = AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
        AppHost.click(AppHost.root(main), R.id.home_appointment);
        // The activity opened by the click is taken from main with AppHost.follow.
        YyghApplyActivity apply = AppHost.follow(main, YyghApplyActivity.class);
        AppHost.click(AppHost.root(apply), R.id.btn_submit);
        // Finishing may not happen during the click itself, so waitFor polls for it.
        assertTrue(AppHost.waitFor(apply::isFinishing));
        AppHost.click(AppHost.root(main), R.id.home_my_register);
        YyghApplyActivity again = AppHost.follow(main, YyghApplyActivity.class);
        Button submit = again.findViewById(R.id.btn_submit);
        // The label is polled because it is set after the reopened screen loads; the button being
        // disabled is what stops a second submission.
        assertTrue(AppHost.waitFor(() -> "审核中".contentEquals(submit.getText())));
        assertFalse(submit.isEnabled());
    }
}
