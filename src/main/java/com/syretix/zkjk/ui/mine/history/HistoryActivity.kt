package com.syretix.zkjk.ui.mine.history

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syretix.zkjk.R
import com.syretix.zkjk.data.model.Information
import com.syretix.zkjk.network.LocalMessageRepository
import com.syretix.zkjk.ui.base.BaseActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

/**
 * 浏览历史: the articles the signed-in user has read (kept in the local database). A long press or
 * the title bar's "编辑" turns on the edit state, in which the checked articles can be deleted.
 */
class HistoryActivity : BaseActivity(), HistoryView2, KodeinAware {

    override val kodein: Kodein by closestKodein()

    private val repository: LocalMessageRepository by instance()

    private val scope = MainScope()

    private val adapter = HistoryInfoAdapter(ArrayList())
    private lateinit var emptyView: TextView
    private lateinit var deleteButton: TextView
    private var editable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar(true)
        setContentView(R.layout.activity_history)
        initTitleBar(getString(R.string.mine_history_title))

        emptyView = findViewById(R.id.tv_empty)
        deleteButton = findViewById(R.id.btn_delete)
        val recyclerView = findViewById<RecyclerView>(R.id.rv_content)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setListener(object : HistoryInfoAdapter.OnItemCheckListener {
            override fun onItemChecked(location: Int, isChecked: Boolean) {}

            override fun onItemLongClick(location: Int) {
                setEditable(true)
            }
        })

        setBackupView?.setOnClickListener { setEditable(!editable) }
        deleteButton.setOnClickListener { deleteSelected() }
        setEditable(false)

        repository.getUserInformationList().observe(this, Observer { list ->
            adapter.clearData()
            adapter.addData(list)
            adapter.notifyDataSetChanged()
            emptyView.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
            if (adapter.itemCount == 0 && editable) {
                setEditable(false)
            }
        })
    }

    override fun setEditable(editable: Boolean) {
        this.editable = editable
        if (!editable) {
            // Leaving the edit state forgets the checks.
            adapter.data.forEach { it.setIsSelect(false) }
        }
        adapter.setEditMode(editable)
        adapter.notifyDataSetChanged()
        deleteButton.visibility = if (editable) View.VISIBLE else View.GONE
        setBackupView?.let {
            it.visibility = View.VISIBLE
            it.setText(if (editable) R.string.mine_history_done else R.string.mine_history_edit)
        }
    }

    private fun deleteSelected() {
        val selected: List<Information> = adapter.data.filter { it.isIsSelect() }
        if (selected.isEmpty()) {
            return
        }
        // The list above is observed from the database, so it updates itself once the rows are gone.
        scope.launch {
            selected.forEach { repository.deleteInformation(it) }
            setEditable(false)
        }
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }
}
