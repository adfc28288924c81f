/*
 * Shows the mall tab as a static layout, with no data loading or listeners.
 */
package com.syretix.zkjk.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syretix.zkjk.R;

/**
 *
 * 商城页面
 *
 */
public class MallFragment extends Fragment {

    public MallFragment() {

    }

    public static MallFragment newInstance() {
        MallFragment mallFragment = new MallFragment();
        return mallFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mall, container, false);
        // Pads the top by MainActivity.statusBarHeight so the layout starts below the status bar,
        // like the archives tab.
        v.setPadding(0, MainActivity.statusBarHeight, 0, 0);



        return v;
    }

}
