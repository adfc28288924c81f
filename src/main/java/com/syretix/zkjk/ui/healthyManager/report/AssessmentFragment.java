/*
 * Renders the risk-assessment part of a loaded report as two stacked lists of rows. When its view
 * is created it takes the report JSON from the hosting AssessmentReportActivity. Each "level"
 * entry and each "personal_history_diseases" entry becomes a row built by ViewUtils and is
 * appended to its container. With no report available, both containers stay empty.
 */
package com.syretix.zkjk.ui.healthyManager.report;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.syretix.zkjk.R;
import com.syretix.zkjk.util.ViewUtils;
import com.syretix.zkjk.ui.healthyManager.ExaminationAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssessmentFragment extends Fragment implements View.OnClickListener {

    private LinearLayout placeholderLayout;
    private LinearLayout levelContainer;
    private LinearLayout historyContainer;

    private ExaminationAdapter adapter;

    /**
     * Risk-assessment object taken from the host activity in onCreateView; null leaves the screen
     * empty.
     */
    private JSONObject report;


    private void initView() {
        // optJSONArray yields null for a missing or non-array key, so each list is guarded
        // separately and one can render without the other.
        JSONArray levels = report.optJSONArray("level");
        JSONArray histories = report.optJSONArray("personal_history_diseases");
        if (levels != null) {
            for (int i = 0; i < levels.length(); i++) {
                // The try wraps each element, so a non-object entry is logged and skipped while
                // later entries still render.
                try {
                    JSONObject obj = levels.getJSONObject(i);
                    View levelView = ViewUtils.createLevelItemView(getActivity(), obj);
                    // Layout params (-1, -2) are MATCH_PARENT width and WRAP_CONTENT height.
                    levelContainer.addView(levelView, new LinearLayout.LayoutParams(-1, -2));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        if (histories != null) {
            for (int i = 0; i < histories.length(); i++) {
                try {
                    JSONObject obj = histories.getJSONObject(i);
                    View historyView = ViewUtils.createPersonHistoryItemView(getActivity(),obj);
                    historyContainer.addView(historyView, new LinearLayout.LayoutParams(-1, -2));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_assessment, container, false);
        levelContainer = view.findViewById(R.id.lly_level);
        historyContainer = view.findViewById(R.id.lly_person_history);
        if (getActivity() != null) {
            // The cast requires this fragment to be hosted by AssessmentReportActivity.
            report = ((AssessmentReportActivity) (getActivity())).getRiskAssessment();
            if (report != null) {
                initView();
            }
        }
        return view;
    }

    @Override
    public void onClick(View v) {

    }
}
