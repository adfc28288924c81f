/*
 * Fetches one assessment report and shows it as four tabbed pages. onCreate reads the "reportId"
 * extra and calls loadReport, which requests the report off the main thread. It splits the
 * response's "data" object into four JSON parts kept in fields, and only then builds the pager.
 * Each page fragment pulls its part through the public getters when its view is created, so the
 * fields must be filled before setupViewPager runs.
 */
package com.syretix.zkjk.ui.healthyManager.report;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syretix.zkjk.R;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.util.ShareUtils;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.main.info.InfoPagerAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssessmentReportActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Tab captions, applied by index to the four pages in the order they are added in
     * setupViewPager.
     */
    private String[] tabTitles = {"体检指标", "结论指导", "风险评估", "改善建议"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private InfoPagerAdapter pagerAdapter;

    /**
     * These four fields stay null until a response arrives, and any of them stays null when its
     * key is absent or holds the wrong JSON type.
     */
    private JSONArray physicalIndicators;
    private JSONObject doctorAdvice;
    private JSONObject riskAssessment;

    private HealthCareApi reportApi;

    private JSONArray suggestions;

    private void loadReport(int checkId) {
        // Work runs on the io scheduler and results are delivered on the main thread, so onNext
        // may build views directly.
        reportApi.getRiskAssessmentReport(ShareUtils.getToken(), checkId, 1).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onNext(ResponseBody s) {
                        try {
                            String content = new String(s.bytes());
                            JSONObject obj = new JSONObject(content);
                            JSONObject data = obj.optJSONObject("data");
                            // A response without a "data" object ends here, and no pages are
                            // created.
                            if (data == null) {
                                return;
                            }
                            physicalIndicators = data.optJSONArray("physicalIndicator");
                            doctorAdvice = data.optJSONObject("doctorAdvice");
                            riskAssessment = data.optJSONObject("riskAssessment");
                            suggestions = data.optJSONArray("suggestions");

                            // Pages are built only after the fields are set, since each fragment
                            // reads its data once in onCreateView.
                            setupViewPager();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is kept in the disposables collection inherited from
                        // BaseActivity.
                        disposables.add(d);
                    }
                });
    }


    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_assessment_report);
        initTitleBar("评估报告");

        reportApi = HttpClient.getInstance().createService(HealthCareApi.class);

        viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tablayout);

        // A missing extra gives checkId 0, which is still sent.
        int checkId = getIntent().getIntExtra("reportId", 0);
        loadReport(checkId);
    }


    private void setupViewPager() {
        fragments.add(new ExaminationFragment());
        fragments.add(new GuidanceFragment());
        fragments.add(new AssessmentFragment());
        fragments.add(new SuggestFragment());

        // Linking before setAdapter lets the tab layout create its tabs from the adapter once it
        // is attached below.
        tabLayout.setupWithViewPager(viewPager, false);

        pagerAdapter = new InfoPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);

        // Captions are set by position after the tabs exist; getTabAt needs a tab at each of the
        // four indices.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }

    }

    public JSONObject getDoctorAdvice() {
        return doctorAdvice;
    }

    public JSONArray getPhysicalIndicators() {
        return physicalIndicators;
    }

    public JSONObject getRiskAssessment() {
        return riskAssessment;
    }

    public JSONArray getSuggestions() {
        return suggestions;
    }
}
