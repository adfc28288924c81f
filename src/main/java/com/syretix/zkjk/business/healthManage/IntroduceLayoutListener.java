package com.syretix.zkjk.business.healthManage;

import android.text.TextPaint;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syretix.zkjk.R;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\b\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0003\u001a\u00020\u0000H\n¢\u0006\u0004\b\u0001\u0010\u0002"}, d2 = {"Lk/h2;", "onGlobalLayout", "()V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class IntroduceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final BaseViewHolder holder;
    final TextView introduceTv;
    final String text;

    IntroduceLayoutListener(TextView textView, String str, BaseViewHolder baseViewHolder) {
        this.introduceTv = textView;
        this.text = str;
        this.holder = baseViewHolder;
    }

    @Override
    public final void onGlobalLayout() {
        TextPaint paint = this.introduceTv.getPaint();
        Intrinsics.checkNotNullExpressionValue(paint, "introduceTv.paint");
        paint.setTextSize(this.introduceTv.getTextSize());
        int measureText = (int) paint.measureText(this.text);
        this.introduceTv.setText(this.text);
        // The "more" toggle is only needed when the text does not fit on one line
        boolean fitsOnOneLine = measureText < this.introduceTv.getWidth();
        this.holder.setGone(R.id.more_introduce_tv, fitsOnOneLine);
        this.holder.setGone(R.id.more_introduce_iv, fitsOnOneLine);
    }
}
