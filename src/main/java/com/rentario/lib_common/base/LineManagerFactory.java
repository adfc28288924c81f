/*
 * Builds a layout manager for a given RecyclerView, as the layoutManager2 binding requires.
 */
package com.rentario.lib_common.base;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * 布局管理工厂
 */
public interface LineManagerFactory {
    @NotNull
    RecyclerView.LayoutManager createLayoutManager(@NotNull RecyclerView recyclerView);
}
