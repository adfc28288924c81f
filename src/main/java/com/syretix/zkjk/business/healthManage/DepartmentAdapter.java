package com.syretix.zkjk.business.healthManage;

import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.Department1;
import com.syretix.zkjk.data.model.Department2;
import com.syretix.zkjk.data.model.Department3;

import java.util.Collection;
import java.util.List;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001a\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\t\u0018\u00002\u00020\u0001:\u0003\u000b\f\rB\u0007\u00a2\u0006\u0004\b\t\u0010\nJ%\u0010\u0007\u001a\u00020\u00052\f\u0010\u0004\u001a\b\u0012\u0004\u0012\u00020\u00030\u00022\u0006\u0010\u0006\u001a\u00020\u0005H\u0014\u00a2\u0006\u0004\b\u0007\u0010\b\u00a8\u0006\u000e", d2 = {"Lcom/syretix/zkjk/business/healthManage/j;",
        "Lcom/chad/library/c/a/d;", "", "Lcom/chad/library/c/a/a0/d/b;", "data", "", "position", "q2",
        "(Ljava/util/List;I)I", "<init>", "()V", "a", "b", "c", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class DepartmentAdapter extends com.chad.library.adapter.base.BaseNodeAdapter {

    @Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u000b\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\u0007\u0010\bR\u001c\u0010\u000e\u001a\u00020\t8\u0016@\u0016X\u0096D\u00a2\u0006\f\n\u0004\b\n\u0010\u000b\u001a\u0004\b\f\u0010\rR\u001c\u0010\u0011\u001a\u00020\t8\u0016@\u0016X\u0096D\u00a2\u0006\f\n\u0004\b\u000f\u0010\u000b\u001a\u0004\b\u0010\u0010\r\u00a8\u0006\u0014", d2 = {"com/syretix/zkjk/business/healthManage/j$a",
            "Lcom/chad/library/c/a/e0/b;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "helper",
            "Lcom/chad/library/c/a/a0/d/b;", "item", "Lk/h2;", "x",
            "(Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;Lcom/chad/library/c/a/a0/d/b;)V", "", "f", "I",
            "k", "()I", "layoutId", "e", "j", "itemViewType", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4,
            0})
    public static final class DepartmentLevel1Provider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
        private final int itemViewType = 0;
        private final int layoutId = R.layout.item_department_level1;

        @Override // com.chad.library.adapter.base.provider.BaseNodeProvider
        public int getItemViewType() {
            return this.itemViewType;
        }

        @Override // com.chad.library.adapter.base.provider.BaseNodeProvider
        public int getLayoutId() {
            return this.layoutId;
        }

        @Override // com.chad.library.adapter.base.provider.BaseNodeProvider
        public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, @org.jetbrains.annotations.NotNull com.chad.library.adapter.base.entity.node.BaseNode item) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
            Intrinsics.checkNotNullParameter(item, "item");
            Department1 department1 = (Department1) item;
            baseViewHolder.setText(R.id.tv_name, department1.getName());
            Collection<Department2> level2 = department1.getLevel2();
            // the expand button is only shown when there are children
            baseViewHolder.setGone(R.id.btn_expand, level2 == null || level2.isEmpty());
            ImageButton imageButton = (ImageButton) baseViewHolder.getView(R.id.btn_expand);
            // rotate the arrow according to the expanded state
            if (department1.isExpanded()) {
                androidx.core.view.ViewCompat.animate(imageButton).setDuration(200L).setInterpolator(new DecelerateInterpolator()).rotation(0.0f).start();
            } else {
                androidx.core.view.ViewCompat.animate(imageButton).setDuration(200L).setInterpolator(new DecelerateInterpolator()).rotation(180.0f).start();
            }
        }
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u000b\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\u0007\u0010\bR\u001c\u0010\u000e\u001a\u00020\t8\u0016@\u0016X\u0096D\u00a2\u0006\f\n\u0004\b\n\u0010\u000b\u001a\u0004\b\f\u0010\rR\u001c\u0010\u0011\u001a\u00020\t8\u0016@\u0016X\u0096D\u00a2\u0006\f\n\u0004\b\u000f\u0010\u000b\u001a\u0004\b\u0010\u0010\r\u00a8\u0006\u0014", d2 = {"com/syretix/zkjk/business/healthManage/j$b",
            "Lcom/chad/library/c/a/e0/b;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "helper",
            "Lcom/chad/library/c/a/a0/d/b;", "item", "Lk/h2;", "x",
            "(Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;Lcom/chad/library/c/a/a0/d/b;)V", "", "f", "I",
            "k", "()I", "layoutId", "e", "j", "itemViewType", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4,
            0})
    public static final class DepartmentLevel2Provider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
        private final int itemViewType = 1;
        private final int layoutId = R.layout.item_department_level2;

        @Override // com.chad.library.adapter.base.provider.BaseNodeProvider
        public int getItemViewType() {
            return this.itemViewType;
        }

        @Override // com.chad.library.adapter.base.provider.BaseNodeProvider
        public int getLayoutId() {
            return this.layoutId;
        }

        @Override // com.chad.library.adapter.base.provider.BaseNodeProvider
        public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, @org.jetbrains.annotations.NotNull com.chad.library.adapter.base.entity.node.BaseNode item) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
            Intrinsics.checkNotNullParameter(item, "item");
            Department2 department2 = (Department2) item;
            String name = department2.getName();
            if (name == null) {
                name = "";
            }
            baseViewHolder.setText(R.id.tv_name, name);
            Collection<Department3> level3 = department2.getLevel3();
            // the expand button is only shown when there are children
            baseViewHolder.setGone(R.id.btn_expand, level3 == null || level3.isEmpty());
            ImageButton imageButton = (ImageButton) baseViewHolder.getView(R.id.btn_expand);
            // rotate the arrow according to the expanded state
            if (department2.isExpanded()) {
                androidx.core.view.ViewCompat.animate(imageButton).setDuration(200L).setInterpolator(new DecelerateInterpolator()).rotation(0.0f).start();
            } else {
                androidx.core.view.ViewCompat.animate(imageButton).setDuration(200L).setInterpolator(new DecelerateInterpolator()).rotation(180.0f).start();
            }
        }
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\"\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\b\n\u0002\b\u000b\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\u0012\u0010\u0013J\u001f\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\u0007\u0010\bR\u001c\u0010\u000e\u001a\u00020\t8\u0016@\u0016X\u0096D\u00a2\u0006\f\n\u0004\b\n\u0010\u000b\u001a\u0004\b\f\u0010\rR\u001c\u0010\u0011\u001a\u00020\t8\u0016@\u0016X\u0096D\u00a2\u0006\f\n\u0004\b\u000f\u0010\u000b\u001a\u0004\b\u0010\u0010\r\u00a8\u0006\u0014", d2 = {"com/syretix/zkjk/business/healthManage/j$c",
            "Lcom/chad/library/c/a/e0/b;", "Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;", "helper",
            "Lcom/chad/library/c/a/a0/d/b;", "item", "Lk/h2;", "x",
            "(Lcom/chad/library/adapter/base/viewholder/BaseViewHolder;Lcom/chad/library/c/a/a0/d/b;)V", "", "e", "I",
            "j", "()I", "itemViewType", "f", "k", "layoutId", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4,
            0})
    public static final class DepartmentLevel3Provider extends com.chad.library.adapter.base.provider.BaseNodeProvider {
        private final int itemViewType = 2;
        private final int layoutId = R.layout.item_department_level3;

        @Override // com.chad.library.adapter.base.provider.BaseNodeProvider
        public int getItemViewType() {
            return this.itemViewType;
        }

        @Override // com.chad.library.adapter.base.provider.BaseNodeProvider
        public int getLayoutId() {
            return this.layoutId;
        }

        @Override // com.chad.library.adapter.base.provider.BaseNodeProvider
        public void convert(@org.jetbrains.annotations.NotNull BaseViewHolder baseViewHolder, @org.jetbrains.annotations.NotNull com.chad.library.adapter.base.entity.node.BaseNode item) {
            Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
            Intrinsics.checkNotNullParameter(item, "item");
            if (!(item instanceof Department3)) {
                item = null;
            }
            Department3 department3 = (Department3) item;
            String name = department3 != null ? department3.getName() : null;
            if (name == null) {
                name = "";
            }
            baseViewHolder.setText(R.id.tv_name, name);
        }
    }

    public DepartmentAdapter() {
        super();
        addChildClickViewIds(R.id.btn_expand);
        addNodeProvider(new DepartmentLevel1Provider());
        addNodeProvider(new DepartmentLevel2Provider());
        addNodeProvider(new DepartmentLevel3Provider());
    }

    // maps each department level to the view type of its provider
    @Override // com.chad.library.adapter.base.BaseNodeAdapter
    protected int getItemType(@org.jetbrains.annotations.NotNull List<? extends com.chad.library.adapter.base.entity.node.BaseNode> list, int position) {
        Intrinsics.checkNotNullParameter(list, "data");
        com.chad.library.adapter.base.entity.node.BaseNode item = list.get(position);
        if (item instanceof Department1) {
            return 0;
        }
        if (item instanceof Department2) {
            return 1;
        }
        return item instanceof Department3 ? 2 : -1;
    }
}
