/*
 * Lists a fixed set of health evaluations held in the companion object. When a child view of a row
 * is clicked, it starts the questionnaire activity with that evaluation's title and type. The
 * adapter comes from the health module's bindings, added to the nearest parent Kodein container.
 * The same list feeds the adapter and is indexed on click, so positions only line up while the
 * adapter holds exactly this list.
 */
package com.syretix.zkjk.business.healthManage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SizeUtils
import com.syretix.zkjk.R
import com.syretix.zkjk.data.model.HealthEvaluate
import com.syretix.zkjk.widgets.SpaceItemDecoration
import com.norteno.base.InjectionFragment
import org.kodein.di.Kodein
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

/**
 * The health evaluations the user can take; "start" opens the questionnaire of one.
 */
class HealthEvaluateFragment : InjectionFragment() {

    private val parentKodein by closestKodein()

    override val kodein: Kodein = Kodein.lazy {
        extend(parentKodein)
        import(HealthManageModule.getModule())
    }

    private val adapter: HealthEvaluateAdapter by instance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_health_evaluate, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Spacing is given in dp and converted to pixels here; an extra 15 dp is added at the top.
        recyclerView.addItemDecoration(SpaceItemDecoration(SizeUtils.dp2px(15f), SizeUtils.dp2px(11f)).setExtraTopSpace(SizeUtils.dp2px(15f)))
        recyclerView.adapter = adapter
        // The adapter gets the shared companion list, so click positions map straight onto
        // evaluates.
        adapter.setList(evaluates)
        adapter.setOnItemChildClickListener { _, _, position ->
            val evaluate = evaluates[position]
            val bundle = Bundle()
            // The questionnaire reads these two keys; type is the questionnaire code, for example
            // "weight" for the second evaluation.
            bundle.putString("title", evaluate.title)
            bundle.putString("type", evaluate.type)
            ActivityUtils.startActivity(bundle, HealthEvaluateQuestionActivity::class.java)
        }
    }

    companion object {
        /**
         * The evaluations offered; an id is the id of the plan the evaluation leads to, a type the
         * questionnaire code of the evaluation page.
         */
        val evaluates: List<HealthEvaluate> = listOf(
            HealthEvaluate(1, "高血压风险评估", R.drawable.bg_health_evaluate_hypertension,
                "通过血压、生活习惯和家族史等问题，评估您的高血压风险，并推荐适合您的健康管理计划。", "hypertension"),
            HealthEvaluate(2, "体重健康评估", R.drawable.bg_health_evaluate_weight,
                "结合体重、身高、饮食和运动情况，评估您的体重健康状况，并推荐适合您的体重管理计划。", "weight")
        )
    }
}
