package com.syretix.zkjk.business.question;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.BarUtils;
import com.github.barteksc.pdfviewer.PDFView;
import com.syretix.zkjk.R;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u0016\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \t2\u00020\u0001:\u0001\nB\u0007\u00a2\u0006\u0004\b\u0007\u0010\bJ\u0019\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0014\u00a2\u0006\u0004\b\u0005\u0010\u0006\u00a8\u0006\u000b", d2 = {"Lcom/syretix/zkjk/business/question/PdfViewActivity;",
        "Landroidx/appcompat/app/AppCompatActivity;", "Landroid/os/Bundle;", "savedInstanceState", "Lk/h2;", "onCreate",
        "(Landroid/os/Bundle;)V", "<init>", "()V", "b", "a", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class PdfViewActivity extends AppCompatActivity {

    @NotNull
    private static final String URL = "url";
    public static final PdfViewActivity.Companion Companion = new PdfViewActivity.Companion(null);
    private HashMap viewCache;

    public static final String getUrlKey() {
        return URL;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        BarUtils.transparentStatusBar(this);
        setContentView(R.layout.activity_pdf_view);
        PDFView pdfView = (PDFView) _$_findCachedViewById(R.id.pdfView);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        String string;
        if (extras == null || (string = extras.getString(URL)) == null) {
            string = "";
        }
        pdfView.fromAsset("test.pdf").load();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0010\u000e\n\u0002\b\u0007\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0007\u0010\bR\u001c\u0010\u0003\u001a\u00020\u00028\u0006@\u0006X\u0086D\u00a2\u0006\f\n\u0004\b\u0003\u0010\u0004\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\t", d2 = {"com/syretix/zkjk/business/question/PdfViewActivity$a",
            "", "", "URL", "Ljava/lang/String;", "a", "()Ljava/lang/String;", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1,
            4, 0})
    public static final class Companion {
        private Companion() {
        }

        @NotNull
        public final String getURL() {
            return PdfViewActivity.getUrlKey();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
