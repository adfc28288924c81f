package com.syretix.zkjk.ui.healthyManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.util.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@kotlin.Metadata(bv = {1, 0, 3}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010 \n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u001a\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001:\u0001\"B\u0007\u00a2\u0006\u0004\b'\u0010(J\u001b\u0010\u0007\u001a\u00020\u00062\f\u0010\u0005\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\u0004\b\u0007\u0010\bJ\u001b\u0010\u000b\u001a\u00020\u00062\f\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00060\t\u00a2\u0006\u0004\b\u000b\u0010\fJ\u001f\u0010\u0011\u001a\u00020\u00022\u0006\u0010\u000e\u001a\u00020\r2\u0006\u0010\u0010\u001a\u00020\u000fH\u0016\u00a2\u0006\u0004\b\u0011\u0010\u0012J\u000f\u0010\u0013\u001a\u00020\u000fH\u0016\u00a2\u0006\u0004\b\u0013\u0010\u0014J\u001f\u0010\u0017\u001a\u00020\u00062\u0006\u0010\u0015\u001a\u00020\u00022\u0006\u0010\u0016\u001a\u00020\u000fH\u0016\u00a2\u0006\u0004\b\u0017\u0010\u0018J\u0017\u0010\u0019\u001a\u00020\u000f2\u0006\u0010\u0016\u001a\u00020\u000fH\u0016\u00a2\u0006\u0004\b\u0019\u0010\u001aR\u001c\u0010\u001d\u001a\b\u0012\u0004\u0012\u00020\u00040\u00038\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u001b\u0010\u001cR\u001c\u0010!\u001a\u00020\u000f8\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u001e\u0010\u001f\u001a\u0004\b \u0010\u0014R\u001c\u0010$\u001a\u00020\u000f8\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\"\u0010\u001f\u001a\u0004\b#\u0010\u0014R\u001e\u0010\n\u001a\n\u0012\u0004\u0012\u00020\u0006\u0018\u00010\t8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b%\u0010&\u00a8\u0006)", d2 = {"Lcom/syretix/zkjk/ui/healthyManager/j0;", "Landroidx/recyclerview/widget/RecyclerView$g;", "Lcom/syretix/zkjk/ui/healthyManager/j0$a;", "", "", "data", "Lk/h2;", "W", "(Ljava/util/List;)V", "Lkotlin/Function0;", "doAfter", "R", "(Lk/z2/t/a;)V", "Landroid/view/ViewGroup;", "parent", "", "viewType", "V", "(Landroid/view/ViewGroup;I)Lcom/syretix/zkjk/ui/healthyManager/j0$a;", "getItemCount", "()I", "holder", "position", "U", "(Lcom/syretix/zkjk/ui/healthyManager/j0$a;I)V", "getItemViewType", "(I)I", "c", "Ljava/util/List;", "mData", "b", "I", "S", "TYPE_ADD", "a", "T", "TYPE_SELETED", "d", "Lk/z2/t/a;", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class PhotoSelectAdapter extends RecyclerView.Adapter<PhotoSelectAdapter.PhotoViewHolder> {
    private int typeSelected;
    private kotlin.jvm.functions.Function0<Unit> doAfter;
    private final int typeAdd = 1;
    private List<String> mData = new ArrayList<>();
    public final void setDoAfter(@org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<Unit> doAfter) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(doAfter, "doAfter");
        this.doAfter = doAfter;
    }
    public final int getTypeAdd() {
        return typeAdd;
    }
    public final int getTypeSelected() {
        return typeSelected;
    }
    @Override
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull PhotoViewHolder photoViewHolder, int position) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(photoViewHolder, "holder");
        int itemViewType = getItemViewType(position);
        if (itemViewType == typeSelected) {
            String url = mData.get(position);
            if (com.zhihu.matisse.internal.utils.PhotoMetadataUtils.isPdf(url)) {
                ImageView imageView = photoViewHolder.itemView.findViewById(R.id.iv);
                ImageLoader.Companion.loadResource(imageView, R.mipmap.icon_pdf);
            } else if (com.zhihu.matisse.internal.utils.PhotoMetadataUtils.isWord(url)) {
                ImageView imageView = photoViewHolder.itemView.findViewById(R.id.iv);
                ImageLoader.Companion.loadResource(imageView, R.mipmap.icon_wps);
            } else {
                ImageView imageView = photoViewHolder.itemView.findViewById(R.id.iv);
                ImageLoader.Companion.loadFile$default(ImageLoader.Companion, imageView, new File(url), null, 4, null);
            }
        } else if (itemViewType == typeAdd) {
            ((ImageView) photoViewHolder.itemView.findViewById(R.id.iv)).setImageResource(R.drawable.select_img);
            ((ImageView) photoViewHolder.itemView.findViewById(R.id.iv)).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    kotlin.jvm.functions.Function0<Unit> callback = doAfter;
                    if (callback != null) {
                        callback.invoke();
                    }
                }
            });
        }
    }
    @Override
    @org.jetbrains.annotations.NotNull
    public PhotoViewHolder onCreateViewHolder(@org.jetbrains.annotations.NotNull ViewGroup viewGroup, int viewType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_select_photo, (ViewGroup) null);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(view, "LayoutInflater.from(pare\u2026.item_select_photo, null)");
        return new PhotoViewHolder(view);
    }
    public final void setData(@org.jetbrains.annotations.NotNull List<String> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "data");
        mData = list;
    }
    // Below 15 items an extra "add" cell follows the selected items
    @Override
    public int getItemCount() {
        return (mData.size() < 15 ? 1 : 0) + mData.size();
    }
    @Override
    public int getItemViewType(int position) {
        return (getItemCount() - 1 == position && mData.size() < 15) ? typeAdd : typeSelected;
    }
    @kotlin.Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0004\u0018\u00002\u00020\u0001B\u000f\u0012\u0006\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0004\u0010\u0005\u00a8\u0006\u0006", d2 = {"com/syretix/zkjk/ui/healthyManager/j0$a", "Landroidx/recyclerview/widget/RecyclerView$c0;", "Landroid/view/View;", "itemView", "<init>", "(Landroid/view/View;)V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
    public static final class PhotoViewHolder extends RecyclerView.ViewHolder {
        public PhotoViewHolder(@org.jetbrains.annotations.NotNull View view) {
            super(view);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "itemView");
        }
    }
}
