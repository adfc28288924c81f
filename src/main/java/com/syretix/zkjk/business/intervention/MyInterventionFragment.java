/*
 * Shows one tab of the user's plans, filtered by the status read from the "index" argument, and
 * keeps the list in step with the view model. The view model and adapter come from Kodein under
 * this fragment's context. Full loads replace the rows, appended pages add to them, and page
 * events drive the refresh layout. Swipe actions ask for confirmation before ending or deleting a
 * plan, and either success reloads the tab. onResume triggers the first load as well as every
 * later one.
 */
package com.syretix.zkjk.business.intervention;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.MyIntervention;
import com.syretix.zkjk.widgets.SpaceItemDecoration;
import com.norteno.base.BaseVMFragment;
import com.norteno.base.ViewState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.kodein.di.DKodein;
import org.kodein.di.KodeinAwareKt;
import org.kodein.di.KodeinContext;
import org.kodein.di.TypesKt;

/**
 * 我的方案的一页：argument "index" 是标签序号，也是列出的方案状态（1 进行中，2 已结束）。
 * 下拉刷新、上拉加载更多；左滑退出或删除方案；点击进行中的方案看干预项，点击已结束的看方案结果。
 */
public final class MyInterventionFragment extends BaseVMFragment {

    private InterventionViewModel viewModel;
    private InterventionListAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Keeps the running status when the fragment has no arguments or no "index" key.
     */
    private int status = InterventionListAdapter.STATUS_RUNNING;

    public MyInterventionFragment() {
        super(R.layout.fragment_my_intervention);
    }

    /**
     * The view model is bound in this fragment's lifecycle scope, so lookups carry the fragment.
     */
    @NotNull
    @Override
    public KodeinContext<?> getKodeinContext() {
        return new KodeinContext.Value<Fragment>(TypesKt.TT(new InterventionFragmentTypeToken()), this);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("index", InterventionListAdapter.STATUS_RUNNING);
        }
        DKodein direct = KodeinAwareKt.getDirect(this);
        // Assigned here because onResume, which runs after onViewCreated, already needs viewModel
        // for the first load.
        viewModel = direct.Instance(TypesKt.TT(new InterventionTypeTokenSeven()), null);
        adapter = direct.Instance(TypesKt.TT(new InterventionTypeTokenSix()), null);

        RecyclerView list = view.findViewById(R.id.rv_intervention);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.addItemDecoration(new SpaceItemDecoration(0, SizeUtils.dp2px(10f)));
        list.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_no_intervention);
        adapter.setOnItemChildClickListener((a, v, position) -> {
            // The clicked view decides the action: tv_action opens the confirm dialog, and the
            // other registered id, ll_content, opens the plan.
            MyIntervention item = adapter.getItem(position);
            if (v.getId() == R.id.tv_action) {
                confirmAction(item);
            } else {
                openPlan(item);
            }
        });

        refreshLayout = view.findViewById(R.id.refreshLayout);
        // Refresh and load-more both pass this tab's status, so each tab fetches only its own
        // plans.
        refreshLayout.setOnRefreshListener(layout -> viewModel.loadInterventions(status));
        refreshLayout.setOnLoadMoreListener(layout -> viewModel.loadMoreInterventions(status));

        // A full load replaces every row. A further page is appended, and a null page is skipped.
        viewModel.getInterventions().observe(getViewLifecycleOwner(), items -> adapter.setList(items));
        viewModel.getInterventionsMore().observe(getViewLifecycleOwner(), items -> {
            if (items != null) {
                adapter.addData(items);
            }
        });
        // REFRESHED also resets the no-more-data flag, so a LOAD_END from the previous list does
        // not keep load-more disabled once the list starts over. The error cases finish with false
        // so the layout shows a failure.
        viewModel.getPageLiveData().observe(getViewLifecycleOwner(), event -> {
            switch (event) {
                case REFRESHED:
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                    break;
                case REFRESH_ERR:
                    refreshLayout.finishRefresh(false);
                    break;
                case LOAD_COMPLETE:
                    refreshLayout.finishLoadMore();
                    break;
                case LOAD_END:
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    break;
                case LOAD_ERR:
                    refreshLayout.finishLoadMore(false);
                    break;
                default:
                    break;
            }
        });
        // Ending and deleting both reload the current tab on success; other states are ignored
        // here.
        viewModel.getEndLiveData().observe(getViewLifecycleOwner(), state -> {
            if (state == ViewState.SUCCESS) {
                ToastUtils.showShort("已退出方案");
                viewModel.loadInterventions(status);
            }
        });
        viewModel.getDelLiveData().observe(getViewLifecycleOwner(), state -> {
            if (state == ViewState.SUCCESS) {
                ToastUtils.showShort("已删除方案");
                viewModel.loadInterventions(status);
            }
        });
    }

    /**
     * Reloads on every return, so a plan ended on another page or screen shows its new state.
     */
    @Override
    public void onResume() {
        super.onResume();
        viewModel.loadInterventions(status);
    }

    private void confirmAction(MyIntervention item) {
        // The plan's status when the dialog opens decides both the message and the call: a running
        // plan is ended, and any other plan is deleted.
        boolean running = item.getStatus() == InterventionListAdapter.STATUS_RUNNING;
        new AlertDialog.Builder(requireContext())
                .setTitle("提示")
                .setMessage(running ? "确定退出该方案吗？" : "确定删除该方案吗？")
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .setPositiveButton("确定", (dialog, which) -> {
                    if (running) {
                        // The id goes as a string, so plan 42 is sent as "42".
                        viewModel.endIntervention(String.valueOf(item.getId()));
                    } else {
                        viewModel.deleteIntervention(String.valueOf(item.getId()));
                    }
                })
                .show();
    }

    private void openPlan(MyIntervention item) {
        Intent intent;
        if (item.getStatus() == InterventionListAdapter.STATUS_RUNNING) {
            intent = new Intent(requireContext(), InterventionActivity.class);
            // The two screens read "id" with different types. The running-plan screen gets an int,
            // with the long narrowed (42L becomes 42), while the result screen gets the long as
            // is.
            intent.putExtra("id", (int) item.getId());
        } else {
            intent = new Intent(requireContext(), InterventionResultActivity.class);
            intent.putExtra("id", item.getId());
        }
        startActivity(intent);
    }
}
