/*
 * Lets a layout choose a RecyclerView's layout manager through the layoutManager2 binding
 * attribute: the bound LineManagerFactory builds the manager from the view, and bindLayoutManager
 * installs it.
 */
package com.rentario.lib_common.base;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.JvmStatic;

/**
 * 用于 RecyclerView 的 databinding
 */
public final class LayoutManagerBinding {

    public static final LayoutManagerBinding INSTANCE;

    @BindingAdapter("layoutManager2")
    @JvmStatic
    public static final void bindLayoutManager(@NotNull RecyclerView recyclerView, @NotNull LineManagerFactory lineManagerFactory) {
        recyclerView.setLayoutManager(lineManagerFactory.createLayoutManager(recyclerView));
    }

    private LayoutManagerBinding() {
    }

    static {
        // With the constructor private, this static block makes the only instance.
        LayoutManagerBinding instance = new LayoutManagerBinding();
        INSTANCE = instance;
    }
}
