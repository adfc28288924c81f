/*
 * Binds each RiskAssessment row to its title and time, and routes taps on a row's two texts to
 * pages chosen by the item's source. The constructor registers the questionnaire and report views
 * for child clicks. The single click handler tells them apart by view id: the questionnaire id
 * opens the questionnaire and anything else opens the report. The org id from setOrgId is read
 * only when a questionnaire opens, so it has to be set before such a tap.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.syretix.zkjk.R;
import com.syretix.zkjk.business.question.FpQuestionActivity;
import com.syretix.zkjk.business.question.FpReportActivity;
import com.syretix.zkjk.data.model.RiskAssessment;
import com.syretix.zkjk.ui.healthyManager.jkpg.FxpgActivity;
import com.syretix.zkjk.ui.healthyManager.report.AssessmentReportActivity;

/**
 * 我的评估列表：每条评估可查看填写的问卷或评估报告。4P 评估（source 2）走 4P 问卷和 4P 报告页，
 * 其余走风险评估问卷页和评估报告页。
 */
public class RiskAssessmentAdapter extends BaseQuickAdapter<RiskAssessment, BaseViewHolder> {

    /**
     * Source value that marks a 4P assessment; every other source value takes the risk-assessment
     * questionnaire and report pages.
     */
    private static final int SOURCE_4P = 2;

    /** The organisation the list was opened for; the 4P questionnaire page needs it. */
    private int orgId;

    public RiskAssessmentAdapter() {
        super(R.layout.item_risk_assessment);
        addChildClickViewIds(R.id.tv_questionnaire, R.id.tv_report);
        setOnItemChildClickListener((adapter, view, position) -> {
            RiskAssessment item = getItem(position);
            if (view.getId() == R.id.tv_questionnaire) {
                openQuestionnaire(view.getContext(), item);
            } else {
                openReport(view.getContext(), item);
            }
        });
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    @Override
    protected void convert(BaseViewHolder holder, RiskAssessment item) {
        // A null or empty title falls back to a name picked by source: source 2 gives the 4P name,
        // and any other source gives the health-risk name.
        String title = TextUtils.isEmpty(item.getTitle())
                ? (item.getSource() == SOURCE_4P ? "4P评估" : "健康风险评估") : item.getTitle();
        holder.setText(R.id.tv_assessment_title, title);
        holder.setText(R.id.tv_assessment_time, item.getFormat_time());
    }

    private void openQuestionnaire(Context context, RiskAssessment item) {
        // The whole item goes to the questionnaire page as JSON under "assessment", together with
        // the org id, whichever of the two pages the source selects.
        Intent intent = new Intent(context, item.getSource() == SOURCE_4P ? FpQuestionActivity.class : FxpgActivity.class);
        intent.putExtra("assessment", new Gson().toJson(item));
        intent.putExtra("org_id", orgId);
        context.startActivity(intent);
    }

    private void openReport(Context context, RiskAssessment item) {
        Intent intent;
        if (item.getSource() == SOURCE_4P) {
            intent = new Intent(context, FpReportActivity.class);
            // The two report pages read different extras. The 4P page gets the questionnaire id
            // and the source as strings under "report_id" and "source". The other page gets the id
            // unchanged under "reportId".
            intent.putExtra("report_id", String.valueOf(item.getQuestionnaire_id()));
            intent.putExtra("source", String.valueOf(SOURCE_4P));
        } else {
            intent = new Intent(context, AssessmentReportActivity.class);
            intent.putExtra("reportId", item.getQuestionnaire_id());
        }
        context.startActivity(intent);
    }
}
