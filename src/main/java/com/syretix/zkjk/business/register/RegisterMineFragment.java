/*
 * Shows the user's registrations in a vertical RecyclerView. The view is inflated, then
 * onViewCreated attaches the list's layout manager and adapter and names the layout to show when
 * the adapter has no rows.
 */
package com.syretix.zkjk.business.register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;

/**
 * 我的挂号: the user's registrations; empty until one is made.
 */
public class RegisterMineFragment extends Fragment {

    /**
     * Created with the fragment rather than the view, so the same adapter is attached again if the
     * view is rebuilt.
     */
    private final RegisterMineAdapter adapter = new RegisterMineAdapter();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_mine, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Shown in place of rows while the adapter holds no items.
        adapter.setEmptyView(R.layout.layout_register_empty);
    }
}
