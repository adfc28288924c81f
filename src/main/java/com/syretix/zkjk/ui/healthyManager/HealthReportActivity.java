/*
 * Shows the risk assessment list for one source and organisation in a vertical RecyclerView with a
 * spacing of 50 between items. onCreate wires up the list, its adapter and the API service, then
 * calls initData. initData reads the "source" and "org_id" extras and requests the list on an IO
 * thread, handing the result to the adapter on the main thread.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.RiskAssessmentResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.util.ShareUtils;
import com.syretix.zkjk.widgets.UniformSpaceItemDecoration;

import io.reactivex.disposables.Disposable;

public class HealthReportActivity extends BaseActivity {

    private RiskAssessmentAdapter reportAdapter;
    private RecyclerView reportRecycler;
    private HealthCareApi apiService;

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_healthy_report);
        initTitleBar("健康管理");
        reportRecycler = findViewById(R.id.rv_reports);
        //设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //设置为垂直布局，这也是默认的
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        //设置Adapter
        reportAdapter = new RiskAssessmentAdapter();
        reportRecycler.setLayoutManager(linearLayoutManager);
        reportRecycler.setAdapter(reportAdapter);
        apiService = HttpClient.getInstance().createService(HealthCareApi.class);
        UniformSpaceItemDecoration decoration=new UniformSpaceItemDecoration(50);
        reportRecycler.addItemDecoration(decoration);
        initData();
    }

    /**
     * Both extras default to 0 when the Intent lacks them, and that 0 is sent to the server as it
     * is. orgId reaches the adapter before the request is made.
     */
    private void initData() {
        Intent intent = getIntent();
        int reportType = intent.getIntExtra("source", 0);
        int orgId = intent.getIntExtra("org_id", 0);
        reportAdapter.setOrgId(orgId);
        apiService.getRiskAssessmentList(ShareUtils.getToken(), reportType, orgId).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<RiskAssessmentResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(RiskAssessmentResp apiResponse) {
                        // Only a response that has both its data and its list replaces the
                        // adapter's list, and the empty layout is attached in the same step. A
                        // response missing either one leaves the adapter holding whatever it had
                        // before.
                        if (apiResponse != null && apiResponse.getData() != null && apiResponse.getData().getList() != null) {
                            reportAdapter.setList(apiResponse.getData().getList());
                            reportAdapter.setEmptyView(R.layout.layout_no_report);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only printed; the screen shows no message, and the list
                        // keeps its earlier contents.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
