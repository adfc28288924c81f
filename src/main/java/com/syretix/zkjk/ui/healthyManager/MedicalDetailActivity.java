/*
 * Loads one medical case by the id extra and fills in its type, date, department, diagnosis,
 * hospital and doctor, with its attachments in a three-column grid. The reply's case is kept in
 * userCase, and the grid is filled from that case's picture list, so a tapped grid position
 * indexes that list directly. Tapping a PDF or Word file shows a toast, while tapping an image
 * opens Image2Activity over the case's images only, starting at the tapped one. The share button
 * is hidden at creation and nothing here shows it.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.syretix.zkjk.R;
import com.syretix.zkjk.UserSession;
import com.syretix.zkjk.data.model.HealthCareDetailResp;
import com.syretix.zkjk.data.model.UserCase;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.util.ResourceUtils;
import com.syretix.zkjk.util.ShareUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MedicalDetailActivity extends BaseActivity {
    private HealthCareApi medicalApi;
    /**
     * Defaults to 0 when the intent or extra is missing, and the detail request is still sent with
     * it.
     */
    private int caseId;

    private TextView typeView;
    private TextView timeView;
    private TextView departmentView;
    private TextView diagnosisView;
    private TextView doctorView;
    private TextView hospitalView;

    private RecyclerView pictureList;
    private SelectPhotoAdapter pictureAdapter;
    private UserCase userCase;
    private String selectedPicture;
    private ImageView shareButton;
    /**
     * Prefix of the shared web page; the share click appends caseId and titles the page with the
     * session user's name.
     */
    private static String  caseUrlPrefix = "http://h5.health.example/case?id=";

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_detail);

        initTitleBar("病历详情");

        typeView = findViewById(R.id.tv_medical_type);
        timeView = findViewById(R.id.tv_medical_time);
        departmentView = findViewById(R.id.tv_department);
        diagnosisView = findViewById(R.id.tv_diagnosis);
        doctorView = findViewById(R.id.tv_doctor);
        hospitalView = findViewById(R.id.tv_hospital);

        pictureList = findViewById(R.id.medical_pictures);
        pictureList.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        pictureList.setLayoutManager(manager);
        pictureAdapter = new SelectPhotoAdapter();
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> {
            onPictureClick(adapter, view, position);
        });
        pictureList.setAdapter(pictureAdapter);
        shareButton = findViewById(R.id.iv_share);
        shareButton.setVisibility(View.GONE);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtils.shareWebPage(MedicalDetailActivity.this,caseUrlPrefix+caseId,UserSession.getInstance().getUserData().getUserinfo().getName()+"的个人病历");
            }
        });
        medicalApi = HttpClient.getInstance().createService(HealthCareApi.class);

        if (getIntent() != null) {
            caseId = getIntent().getIntExtra("id", 0);
        }
        loadDetail();
    }

    private void onPictureClick(BaseQuickAdapter adapter, View view, int position) {
        // userCase is assigned before the grid gets its list, so any tap finds it non-null.
        selectedPicture = userCase.getPictures().get(position);
        if (com.zhihu.matisse.internal.utils.PhotoMetadataUtils.isPdf(selectedPicture) || com.zhihu.matisse.internal.utils.PhotoMetadataUtils.isWord(selectedPicture)) {
            ToastUtils.showLong(ResourceUtils.getString(R.string.click_remind_one));
            return;
        }
        // Builds the list Image2Activity pages through, skipping PDF and Word files and recording
        // where the tapped file lands. For pictures [a.jpg, b.pdf, c.jpg] and a tap on c.jpg,
        // b.pdf is dropped, the list is [a.jpg, c.jpg] and index is 1.
        List<String> pictureUrls = new ArrayList<>();
        int index = -1;
        for (int i = 0; i < userCase.getPictures().size(); i++) {
            String picture = userCase.getPictures().get(i);
            if (com.zhihu.matisse.internal.utils.PhotoMetadataUtils.isPdf(picture) || com.zhihu.matisse.internal.utils.PhotoMetadataUtils.isWord(picture)) {
                continue;
            }
            // The index == -1 guard keeps the first match, so when a URL is listed twice, a tap on
            // either copy opens at the first copy.
            if (index == -1 && TextUtils.equals(picture, selectedPicture)) {
                index = pictureUrls.size();
            }
            pictureUrls.add(picture);
        }
        // If no match was found, -1 is sent and Image2Activity opens at the first image.
        Image2Activity.start(this, pictureUrls.toArray(new String[0]), index);
    }

    private void loadDetail() {
        medicalApi.getHealthCaseDetails(ShareUtils.getToken(), caseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HealthCareDetailResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HealthCareDetailResp healthy) {
                        // A null reply, or a reply without a case, leaves every field blank and
                        // the grid empty.
                        if (healthy == null) {
                            return;
                        }
                        userCase = healthy.getData().getUserCase();
                        if(userCase == null)
                            return;
                        typeView.setText(MedicalHistoryAdapter.titleForType(userCase.getType()));
                        timeView.setText(ShareUtils.formatTimestamp(userCase.getDate(), null));
                        departmentView.setText(userCase.getDepartment());
                        diagnosisView.setText(userCase.getDiagnosis());
                        hospitalView.setText(userCase.getHospital());
                        doctorView.setText(userCase.getDoctor());
                        pictureAdapter.setList(userCase.getPictures());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only print the trace, and the screen stays blank with no message.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
