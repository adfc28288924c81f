/*
 * Shows one examination report: the hospital, the exam date, and a three-column grid of report
 * files. onCreate builds the views and loads the report whose id arrives in the "id" extra. The
 * successful reply stores the examination and hands its picture list to the grid. onPictureClick
 * maps a tapped position back onto that same list, opens the image viewer on the images only, and
 * answers a tap on a PDF or Word file with a toast.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.syretix.zkjk.R;
import com.syretix.zkjk.api.HealthCareApi;
import com.syretix.zkjk.data.model.HealthExamination;
import com.syretix.zkjk.data.model.HealthExaminationDetailResp;
import com.syretix.zkjk.network.HttpClient;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.util.ResourceUtils;
import com.syretix.zkjk.util.ShareUtils;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 体检报告详情：就诊机构、检查日期和报告文件；点击图片全屏查看（PDF、Word 文件不能预览）。
 * 报告 id 由 extra "id" 传入。
 */
public class ReportDetailActivity extends BaseActivity {
    private HealthCareApi healthApi;
    private TextView hospitalView;
    private TextView timeView;
    private SelectPhotoAdapter pictureAdapter;
    /**
     * Set from the successful reply, and its picture list is the one given to pictureAdapter, so a
     * grid position indexes it directly.
     */
    private HealthExamination examination;

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        initTitleBar("报告详情");

        hospitalView = findViewById(R.id.tv_hospital);
        timeView = findViewById(R.id.tv_medical_time);
        RecyclerView pictureList = findViewById(R.id.report_pictures);
        // Lets the grid move with the enclosing scroll rather than scrolling on its own.
        pictureList.setNestedScrollingEnabled(false);
        pictureList.setLayoutManager(new GridLayoutManager(this, 3));
        pictureAdapter = new SelectPhotoAdapter();
        pictureAdapter.setOnItemClickListener((adapter, view, position) -> onPictureClick(position));
        pictureList.setAdapter(pictureAdapter);

        healthApi = HttpClient.getInstance().createService(HealthCareApi.class);
        // A missing extra sends id 0 to the server.
        loadDetail(getIntent().getIntExtra("id", 0));
    }

    /**
     * Only images go to the viewer; the index is the clicked image's place among them.
     */
    private void onPictureClick(int position) {
        // The position counts all files, documents included.
        String selected = examination.getPictures().get(position);
        // A document cannot be previewed, so the tap only shows a toast and the viewer is not
        // opened.
        if (PhotoMetadataUtils.isPdf(selected) || PhotoMetadataUtils.isWord(selected)) {
            ToastUtils.showShort(ResourceUtils.getString(R.string.click_remind_one));
            return;
        }
        List<String> imageUrls = new ArrayList<>();
        // Only images are collected, and index becomes the tapped file's place among them. For
        // example, files [a.jpg, b.pdf, c.jpg] with position 2 pick c.jpg; b.pdf is skipped, so
        // the viewer gets [a.jpg, c.jpg] and starts at index 1.
        int index = -1;
        for (String picture : examination.getPictures()) {
            if (PhotoMetadataUtils.isPdf(picture) || PhotoMetadataUtils.isWord(picture)) {
                continue;
            }
            // Only the first copy of a repeated URL sets the index, so the viewer opens at that
            // copy.
            if (index == -1 && TextUtils.equals(picture, selected)) {
                index = imageUrls.size();
            }
            imageUrls.add(picture);
        }
        Image2Activity.start(this, imageUrls.toArray(new String[0]), index);
    }

    private void loadDetail(int id) {
        healthApi.getHealthExaminationDetails(ShareUtils.getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HealthExaminationDetailResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HealthExaminationDetailResp resp) {
                        // A reply without data changes nothing on screen.
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        if (!"success".equals(resp.getStatus())) {
                            // A failed status shows the server's error text from the data.
                            ToastUtils.showShort(resp.getData().error);
                            return;
                        }
                        examination = resp.getData().getExamination();
                        if (examination == null) {
                            // Without an examination the views stay as built and clicks have no
                            // list to read.
                            return;
                        }
                        hospitalView.setText(examination.getHospital());
                        timeView.setText(ShareUtils.formatTimestamp(examination.getDate(), "yyyy-MM-dd"));
                        // The grid shows every file; documents appear in it but are filtered out
                        // when a file is tapped.
                        pictureAdapter.setList(examination.getPictures());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed, and the screen stays without report data.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
