/*
 * Sets up a vertical result list and a MedicalHistoryAdapter, but the list shows nothing until
 * searchMedical attaches the adapter.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class MedicalSearchActivity extends BaseActivity {

    private List<String> keywords;

    private RecyclerView resultList;

    /**
     * Created empty in onCreate and attached to the list only in searchMedical.
     */
    private MedicalHistoryAdapter adapter;

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_medical_search);

        resultList = findViewById(R.id.rv_medical_search_result);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        keywords = new ArrayList<>();
        keywords.add("report1");
        keywords.add("report2");

        adapter = new MedicalHistoryAdapter();
    }

    /**
     * Takes a View so it can serve as a layout click handler; each call sets the same adapter
     * instance on the list again.
     */
    public void searchMedical(View view) {
        resultList.setAdapter(adapter);
    }
}
