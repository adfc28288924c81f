/*
 * Sets up the address screen from the activity_address layout, applies the base status bar setting
 * and titles it, with no further behavior.
 */
package com.syretix.zkjk.ui.mine.address;

import android.os.Bundle;

import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;

public class AddressActivity extends BaseActivity {
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStatusBar(true);
    setContentView(R.layout.activity_address);
    initTitleBar("我的地址");
  }
}
