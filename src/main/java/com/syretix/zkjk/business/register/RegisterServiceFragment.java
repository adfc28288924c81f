/*
 * A three-step picker that runs in one RecyclerView. Organisations come from getApplyOrgList.
 * Tapping one requests that organisation's departments through getDepartmentList. Tapping a
 * department fills the third list with its child nodes, with no request. showLevel swaps the
 * RecyclerView's adapter, sets the step and empty texts, and records the level that
 * handleBackPressed steps back from. Every request is held in one CompositeDisposable, which is
 * cleared when the view goes.
 */
package com.syretix.zkjk.business.register;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.syretix.zkjk.R;
import com.syretix.zkjk.api.SystemApi;
import com.syretix.zkjk.business.healthManage.DepartmentListBean;
import com.syretix.zkjk.data.DataManager;
import com.syretix.zkjk.data.model.Department1;
import com.syretix.zkjk.data.model.OrgResponse;
import com.syretix.zkjk.net.new_.NetInterface;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.util.ShareUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 预约挂号: picks the organisation, then one of its departments, then from what that department holds
 * (its sub-departments: no call in the app lists doctors). Back steps up one level (see handleBackPressed).
 */
public class RegisterServiceFragment extends Fragment {

    /**
     * The levels are consecutive, so handleBackPressed can step back by subtracting one. showLevel
     * treats any value other than 1 or 2 as the organisation level.
     */
    private static final int LEVEL_ORGANIZE = 0;
    private static final int LEVEL_DEPARTMENT = 1;
    private static final int LEVEL_DOCTOR = 2;

    private final RegisterOrganizeAdapter organizeAdapter = new RegisterOrganizeAdapter();
    private final RegisterDepartmentAdapter departmentAdapter = new RegisterDepartmentAdapter();
    private final RegisterDoctorAdapter doctorAdapter = new RegisterDoctorAdapter();
    private final CompositeDisposable requests = new CompositeDisposable();
    /**
     * The latest department load. It is kept so that a new tap can remove it from requests, which
     * disposes it. A slow reply for the previously tapped organisation then cannot overwrite the
     * new one's list.
     */
    private Disposable departmentRequest;

    private RecyclerView recyclerView;
    private TextView stepView;
    private TextView emptyView;
    /**
     * Not saved with the instance state: onViewCreated sets the organisation level again each time
     * the view is made.
     */
    private int level = LEVEL_ORGANIZE;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_register_service, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        stepView = view.findViewById(R.id.tv_step);
        emptyView = view.findViewById(R.id.tv_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        organizeAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // loadDepartments empties the department list before showLevel counts its items. The
            // empty text therefore shows while the request is out.
            loadDepartments(((OrgResponse.Org) organizeAdapter.getItem(position)).getOrg_id());
            showLevel(LEVEL_DEPARTMENT);
        });
        departmentAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            // A department with no child nodes gets an empty list, so the next level shows the
            // no-doctor text. The adapter gets its own copy of the children, not the node's list.
            List<BaseNode> children = ((Department1) departmentAdapter.getItem(position)).getChildNode();
            doctorAdapter.setList(children == null ? new ArrayList<>() : new ArrayList<>(children));
            showLevel(LEVEL_DOCTOR);
        });
        // The reply arrives later on the main thread. showLevel's updateEmpty therefore first sees
        // the adapter as it stands, and the reply calls updateEmpty again.
        loadOrganizations();
        showLevel(LEVEL_ORGANIZE);
    }

    /**
     * Steps back one level. Returns false at the first level, where Back is left to the activity.
     */
    public boolean handleBackPressed() {
        // A null RecyclerView means the view has not been created yet, so Back is left to the
        // activity.
        if (level == LEVEL_ORGANIZE || recyclerView == null) {
            return false;
        }
        // Going from 2 to 1 reattaches the department adapter with the list it already holds;
        // nothing is requested again.
        showLevel(level - 1);
        return true;
    }

    private void showLevel(int newLevel) {
        level = newLevel;
        // All three adapters take Object items, so one variable can hold whichever level is
        // chosen.
        BaseQuickAdapter<Object, ?> adapter;
        if (newLevel == LEVEL_DOCTOR) {
            adapter = doctorAdapter;
            stepView.setText(R.string.tools_register_choose_doctor);
            emptyView.setText(R.string.tools_register_no_doctor);
        } else if (newLevel == LEVEL_DEPARTMENT) {
            adapter = departmentAdapter;
            stepView.setText(R.string.tools_register_choose_department);
            emptyView.setText(R.string.tools_register_no_department);
        } else {
            adapter = organizeAdapter;
            stepView.setText(R.string.tools_register_choose_organize);
            emptyView.setText(R.string.tools_register_no_organize);
        }
        recyclerView.setAdapter(adapter);
        updateEmpty();
    }

    private void updateEmpty() {
        // Reads whichever adapter is attached. A reply for a level not on screen therefore leaves
        // the empty text matching the visible list.
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void loadOrganizations() {
        requests.add(HttpClient.getInstance().createService(SystemApi.class).getApplyOrgList(ShareUtils.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    OrgResponse data = resp.getData();
                    List<Object> items = new ArrayList<>();
                    // A status other than "success", or a missing list, gives an empty list: the
                    // adapter is cleared and the empty text shows. A failed request only prints
                    // its stack trace and leaves the list as it was.
                    if (TextUtils.equals(resp.getStatus(), "success") && data != null && data.getList() != null) {
                        items.addAll(data.getList());
                    }
                    organizeAdapter.setList(items);
                    updateEmpty();
                }, Throwable::printStackTrace));
    }

    /** The departments of the tapped organisation; the last organisation's stay hidden meanwhile. */
    private void loadDepartments(int orgId) {
        departmentAdapter.setList(new ArrayList<>());
        Map<String, String> params = new HashMap<>();
        params.put("token", ShareUtils.getToken());
        // The id is sent as its decimal text, so 12 becomes "12".
        params.put("org_id", String.valueOf(orgId));
        if (departmentRequest != null) {
            requests.remove(departmentRequest);
        }
        departmentRequest = DataManager.getInstance().create(NetInterface.class).getDepartmentList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    // The first-level departments
                    List<Object> items = new ArrayList<>();
                    // Only a "success" reply is turned into nodes; any other status clears the
                    // department list.
                    if (TextUtils.equals(bean.getStatus(), "success")) {
                        items.addAll(bean.toNodes());
                    }
                    departmentAdapter.setList(items);
                    updateEmpty();
                }, Throwable::printStackTrace);
        // Added after subscribing. The reply is delivered on the main thread, after this method
        // returns.
        requests.add(departmentRequest);
    }

    @Override
    public void onDestroyView() {
        // clear disposes every pending request but leaves the composite usable, so a rebuilt view
        // can add new requests to it.
        requests.clear();
        super.onDestroyView();
    }
}
