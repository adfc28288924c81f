/*
 * Shows the report's improvement suggestions as a vertical list. It reuses the examination layout
 * and its RecyclerView id. When its view is created it fetches the suggestions array from the
 * hosting AssessmentReportActivity and binds it through a SuggestAdapter; a null array leaves the
 * list empty.
 */
package com.syretix.zkjk.ui.healthyManager.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.healthyManager.SuggestAdapter;

import org.json.JSONArray;

public class SuggestFragment extends Fragment implements View.OnClickListener {

    private LinearLayout placeholderLayout;
    private RecyclerView suggestRecycler;

    private SuggestAdapter adapter;

    private JSONArray suggestions;


    private void initView() {
        adapter = new SuggestAdapter(suggestions);
        suggestRecycler.setAdapter(adapter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // fragment_examination and rv_exam_list are shared with ExaminationFragment; only the
        // adapter differs.
        View view = inflater.inflate(R.layout.fragment_examination, container, false);

        suggestRecycler = view.findViewById(R.id.rv_exam_list);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        suggestRecycler.setLayoutManager(manager);

        if (getActivity() != null) {
            // The cast requires an AssessmentReportActivity host; the array is null until its
            // report has loaded.
            suggestions = ((AssessmentReportActivity)(getActivity())).getSuggestions();
            if (suggestions != null) {
                initView();
            }

        }

        return view;
    }

    @Override
    public void onClick(View v) {

    }


}
