/*
 * Shows the outcome of a submitted health evaluation, which arrives as a serialized
 * EvaluateResponse in the intent, with its recommended plan as a single row. Tapping the row opens
 * the user's plans if the plan is already joined. Otherwise it runs a join in steps: pick a
 * template from the result, let the view model load organisations, then pick one and submit the
 * template, organisation and evaluation ids. The chosen template waits in a field between the two
 * dialogs. A join status update shows a toast, opens the user's plans and closes this screen.
 */
package com.syretix.zkjk.business.healthManage

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.norteno.base.BaseVMActivity
import com.syretix.zkjk.R
import com.syretix.zkjk.business.intervention.MyInterventionActivity
import com.syretix.zkjk.data.model.EvaluateResponse
import com.syretix.zkjk.data.model.OptionsItem
import com.syretix.zkjk.data.model.Template
import com.syretix.zkjk.ext.fastObserve
import com.syretix.zkjk.widgets.CustomToolBar
import org.kodein.di.Kodein
import org.kodein.di.KodeinContext
import org.kodein.di.android.retainedSubKodein
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext

/**
 * The outcome of a submitted health evaluation: the plan it recommends, which the user can join
 * with this evaluation (pick a template, then an organisation).
 */
class HealthEvaluateResultActivity : BaseVMActivity(R.layout.activity_health_evaluate_result) {

    /**
     * retainedSubKodein keeps this child container across configuration changes.
     */
    override val kodein: Kodein by retainedSubKodein {
        import(HealthManageModule.getModule())
    }

    // The plan view model is kept per activity, so lookups carry the activity.
    override val kodeinContext: KodeinContext<*> = kcontext<AppCompatActivity>(this)

    private val viewModel: HealthPlanViewModel by instance()
    private val planAdapter: HealthPlanAdapter by instance()

    /**
     * lateinit: reading it before initParam has set it throws.
     */
    private lateinit var result: EvaluateResponse
    /**
     * Holds the template picked in the first dialog and stays null until then; chooseOrganisation
     * does nothing while it is null.
     */
    private var template: Template? = null

    override fun initParam() {
        // Sent by the questionnaire together with "title" and "type".
        result = intent.getSerializableExtra("result") as EvaluateResponse
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A missing title becomes an empty string for both the toolbar and the completion text.
        val title = intent.getStringExtra("title") ?: ""
        findViewById<CustomToolBar>(R.id.tool_bar).setTitleText(title)
        findViewById<TextView>(R.id.tv_evaluate_title).text = getString(R.string.tools_evaluate_done, title)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_plan)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = planAdapter
        // Only the recommended plan is listed, so any child click refers to it and the position is
        // ignored.
        planAdapter.setList(listOf(result.plan))
        planAdapter.setOnItemChildClickListener { _, _, _ ->
            if (result.plan.is_join() == 1) {
                // Already joined: the user's plans show it.
                ActivityUtils.startActivity(MyInterventionActivity::class.java)
            } else {
                chooseTemplate()
            }
        }
    }

    override fun initData() {
        viewModel.loadLiveData.fastObserve(this)
        // A null organisation list is treated as empty, which shows the no-organisation toast once
        // a template has been picked.
        viewModel.optionsItems.observe(this, Observer { chooseOrganisation(it ?: emptyList()) })
        // Any emitted value counts as success; the value itself is not read.
        viewModel.joinStatus.observe(this, Observer {
            ToastUtils.showShort(R.string.tools_join_plan_done)
            ActivityUtils.startActivity(MyInterventionActivity::class.java)
            finish()
        })
    }

    private fun chooseTemplate() {
        val templates = result.template_list
        // With no templates the flow ends at a toast, and no organisations are requested.
        if (templates.isEmpty()) {
            ToastUtils.showShort(R.string.tools_no_template)
            return
        }
        AlertDialog.Builder(this)
            .setTitle(R.string.tools_choose_template)
            .setItems(templates.map { it.name }.toTypedArray()) { _, which ->
                template = templates[which]
                // The template is stored before the request, so chooseOrganisation finds it when
                // optionsItems emits.
                viewModel.loadOrgList()
            }
            .show()
    }

    private fun chooseOrganisation(orgs: List<OptionsItem>) {
        // An organisation list that arrives before any template pick is ignored.
        val chosen = template ?: return
        if (orgs.isEmpty()) {
            ToastUtils.showShort(R.string.tools_no_org)
            return
        }
        // The pick submits the template id, the chosen organisation's id and the id of the
        // evaluation record.
        AlertDialog.Builder(this)
            .setTitle(R.string.tools_choose_org)
            .setItems(orgs.map { it.name }.toTypedArray()) { _, which ->
                viewModel.joinPlanSubmit(chosen.id, orgs[which].id, result.evaluate.id)
            }
            .show()
    }
}
