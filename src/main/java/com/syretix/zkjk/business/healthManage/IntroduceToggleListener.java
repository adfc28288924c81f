package com.syretix.zkjk.business.healthManage;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Metadata;

@Metadata(bv = {1, 0, 3}, d1 = {"\u0000\u0010\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\u0010\u0006\u001a\u00020\u00032\u000e\u0010\u0002\u001a\n \u0001*\u0004\u0018\u00010\u00000\u0000H\n¢\u0006\u0004\b\u0004\u0010\u0005"}, d2 = {"Landroid/view/View;", "kotlin.jvm.PlatformType", "it", "Lk/h2;", "onClick", "(Landroid/view/View;)V", "<anonymous>"}, k = 3, mv = {1, 4, 0})
final class IntroduceToggleListener implements View.OnClickListener {
    final ImageView arrowIv;
    final TextView introduceTv;
    final TextView moreTv;

    IntroduceToggleListener(TextView textView, TextView textView2, ImageView imageView) {
        this.introduceTv = textView;
        this.moreTv = textView2;
        this.arrowIv = imageView;
    }

    @Override
    public final void onClick(View view) {
        if (this.introduceTv.getMaxLines() <= 2) {
            this.moreTv.setText("点击收起");
            this.introduceTv.setMaxLines(Integer.MAX_VALUE);
            this.introduceTv.setEllipsize(null);
            this.arrowIv.setRotation(180.0f);
            return;
        }
        this.moreTv.setText("展开更多");
        this.introduceTv.setMaxLines(2);
        this.introduceTv.setEllipsize(TextUtils.TruncateAt.END);
        this.arrowIv.setRotation(360.0f);
    }
}
