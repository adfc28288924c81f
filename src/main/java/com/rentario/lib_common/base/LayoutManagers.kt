package com.rentario.lib_common.base

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Layout manager factories for the "layoutManager2" binding attribute.
 */
class LayoutManagers {
    companion object {
        /**
         * A vertical list.
         */
        fun defaultLayoutManager(): LineManagerFactory = object : LineManagerFactory {
            override fun createLayoutManager(recyclerView: androidx.recyclerview.widget.RecyclerView) =
                LinearLayoutManager(recyclerView.context)
        }

        /**
         * A grid with the given number of columns.
         */
        fun gridLayoutManager(spanCount: Int): LineManagerFactory = object : LineManagerFactory {
            override fun createLayoutManager(recyclerView: androidx.recyclerview.widget.RecyclerView) =
                GridLayoutManager(recyclerView.context, spanCount)
        }
    }
}
