package com.syretix.zkjk.business.web;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.blankj.utilcode.util.FragmentUtils;
import com.syretix.zkjk.R;
import com.syretix.zkjk.widgets.CustomToolBar;
import com.norteno.base.BaseActivity;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0018\u0002\n\u0002\b\u0007\u0018\0 \u000e2\u00020\u0001:\u0001\u000fB\u0007\u00a2\u0006\u0004\b\r\u0010\bJ\u0019\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0014\u00a2\u0006\u0004\b\u0005\u0010\u0006J\u000f\u0010\u0007\u001a\u00020\u0004H\u0016\u00a2\u0006\u0004\b\u0007\u0010\bR\u0016\u0010\f\u001a\u00020\t8\u0002@\u0002X\u0082.\u00a2\u0006\u0006\n\u0004\b\n\u0010\u000b\u00a8\u0006\u0010", d2 = {"Lcom/syretix/zkjk/business/web/WebActivity;", "Lcom/norteno/base/BaseActivity;", "Landroid/os/Bundle;", "savedInstanceState", "Lk/h2;", "v0", "(Landroid/os/Bundle;)V", "onBackPressed", "()V", "Lcom/syretix/zkjk/business/web/WebFragment;", "j", "Lcom/syretix/zkjk/business/web/WebFragment;", "webFragment", "<init>", "i", "a", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class WebActivity extends BaseActivity {
    @NotNull
    public static final String WEB_TITLE_EXTRA = "web_title";
    public static final WebActivity.Companion COMPANION = new WebActivity.Companion((DefaultConstructorMarker)null);
    private WebFragment webFragment;
    private HashMap viewCache;

    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        int backStackCount = fragmentManager.getBackStackEntryCount();
        if (backStackCount != 0) {
            WebFragment fragment = this.webFragment;
            if (fragment.canPopBackStack()) {
                this.getSupportFragmentManager().popBackStack();
                return;
            }
        }

        super.onBackPressed();
    }

    public WebActivity() {
        super(R.layout.activity_web);
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    // Looks up a view by id once and keeps it for later calls.
    @Override
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View result = (View) this.viewCache.get(id);
        if (result == null) {
            result = this.findViewById(id);
            this.viewCache.put(id, result);
        }

        return result;
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        String title = this.getIntent().getStringExtra("web_title");
        boolean empty = title == null || title.length() == 0;
        if (empty) {
            // No title passed: hide the toolbar.
            CustomToolBar toolBar = (CustomToolBar) this.findViewCached(R.id.tool_bar);
            toolBar.setVisibility(View.GONE);
        } else {
            ((CustomToolBar) this.findViewCached(R.id.tool_bar)).setTitleText(title);
        }

        WebFragment frag = new WebFragment();
        Intent intent = this.getIntent();
        frag.setArguments(intent.getExtras());
        Unit unit = Unit.INSTANCE;
        this.webFragment = frag;
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        WebFragment fragment = this.webFragment;

        FragmentUtils.replace(fragmentManager, fragment, R.id.content);
    }

    @Metadata(bv = {1, 0, 3}, d1 = "\0\u000e\n\0\n\u0002\u0010\0\n\u0002\u0010\u000e\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u0005\u0010\u0006R\u0016\u0010\u0003\u001a\u00020\u00028\u0006@\u0006X\u0086T\u00a2\u0006\u0006\n\u0004\b\u0003\u0010\u0004\u00a8\u0006\u0007", d2 = {"com/syretix/zkjk/business/web/WebActivity$a", "", "", "WEB_TITLE", "Ljava/lang/String;", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
