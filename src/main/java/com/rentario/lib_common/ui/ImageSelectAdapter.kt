/*
 * Shows selected files as image cells followed by one add cell, until maxSize files are present.
 * getItemCount reports one extra position while below the limit, getItemType marks that last
 * position as type 3, and onCreateViewHolder inflates the add or show layout by type. bindItem
 * hands the shared listener and the bean, or an empty bean for the add cell, to the matching
 * binding.
 */
package com.rentario.lib_common.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.rentario.lib_common.R
import com.rentario.lib_common.base.BindingRecyclerAdapter
import com.rentario.lib_common.base.ItemChangeListener
import com.rentario.lib_common.binding.ItemImageAddBinding
import com.rentario.lib_common.binding.ItemImageShowBinding

class ImageSelectAdapter(
    context: Context,
    var maxSize: Int,
    var listener: ItemChangeListener<FileSelectBean>
) :
    BindingRecyclerAdapter<FileSelectBean>() {

    /**
     * View type of the trailing add cell; shown images use type 1, which onCreateViewHolder tests
     * directly.
     */
    val TYPE_ADD = 3

    /**
     * Sets the context and the inflater that onCreateViewHolder later inflates layouts with.
     */
    init {
        this.context = context
        inflater = LayoutInflater.from(context)
    }

    override fun getItemType(position: Int): Int {
        // With maxSize 9 and 3 items, itemCount is 4 and position 3 becomes TYPE_ADD; with 9 items
        // every position is type 1.
        val p = if (items.size != maxSize && position + 1 == itemCount) {
            TYPE_ADD
        } else {
            1
        }
        return p
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val binding: ViewDataBinding = if (viewType == 1) {
            DataBindingUtil.inflate(inflater, R.layout.item_image_show, viewGroup, false)
        } else {
            DataBindingUtil.inflate(inflater, R.layout.item_image_add, viewGroup, false)
        }
        return BindingViewHolder(binding.root, binding)
    }

    override fun bindItem(
        position: Int,
        binding: ViewDataBinding?,
        payloads: MutableList<Any>?,
        holder: BindingViewHolder?
    ) {
        try {
            val temp = items[position]
            val b = binding as ItemImageShowBinding
            b.listener = listener
            b.item = temp
        } catch (e: Exception) {
            // The trailing add slot has no bean, so it is bound with an empty one
            val b = binding as ItemImageAddBinding
            b.listener = listener
            b.item = FileSelectBean()
        }
    }

    override fun getItemCount(): Int {
        return if (items.size == maxSize) {
            maxSize
        } else {
            items.size + 1
        }
    }

}
