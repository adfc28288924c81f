/*
 * Checks registration's back button. Once the organisation list loads, picking one moves to the
 * department choice. The first back returns to the organisations without finishing, and the second
 * back finishes the activity.
 */
package com.syretix.zkjk.business.register;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.AppHost;
import com.syretix.zkjk.InfoHost;
import com.syretix.zkjk.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Back in registration (job 16): it steps up one level, and closes the screen at the organisations. */
@RunWith(RobolectricTestRunner.class)
public class RegisterRulesTest {

    /**
     * InfoHost is reset before the logged-in start, so every test begins from the same account and
     * list data.
     */
    @Before
    public void setUp() {
        InfoHost.reset();
        AppHost.startLoggedIn(InfoHost.PHONE, InfoHost.PASSWORD);
    }

    @Test
    public void backStepsUpALevelThenCloses() {
        RegisterActivity register = AppHost.launch(RegisterActivity.class);
        View root = AppHost.root(register);
        RecyclerView list = register.findViewById(R.id.recyclerView);
        // The organisation list fills asynchronously, and waiting for its two items keeps the
        // click below from landing on an empty list.
        assertTrue(AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2));
        list.getChildAt(0).performClick();
        assertTrue(InfoHost.shows(root, "请选择科室"));
        AppHost.click(root, R.id.back);
        assertTrue(InfoHost.shows(root, "请选择机构"));
        assertFalse(register.isFinishing());
        AppHost.click(root, R.id.back);
        assertTrue(register.isFinishing());
    }
}
