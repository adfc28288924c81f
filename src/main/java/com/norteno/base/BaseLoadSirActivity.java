package com.norteno.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;

import com.blankj.utilcode.util.BarUtils;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.kingja.loadsir.core.LoadLayout;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

import java.util.HashMap;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata(bv = {1, 0, 3}, d1 = "\0B\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0004\n\u0002\u0010\u000e\n\u0002\b\b\n\u0002\u0018\u0002\n\u0002\b\u0007\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\b\b&\u0018\u00002\u00020\u00012\u00020\u0002B\u0011\u0012\b\b\u0001\u0010\"\u001a\u00020\u001f\u00a2\u0006\u0004\b)\u0010*J\u0019\u0010\u0006\u001a\u00020\u00052\b\u0010\u0004\u001a\u0004\u0018\u00010\u0003H\u0014\u00a2\u0006\u0004\b\u0006\u0010\u0007J\r\u0010\b\u001a\u00020\u0005\u00a2\u0006\u0004\b\b\u0010\tJ\u0017\u0010\f\u001a\u00020\u00052\u0006\u0010\u000b\u001a\u00020\nH\u0016\u00a2\u0006\u0004\b\f\u0010\rJ\u000f\u0010\u000e\u001a\u00020\u0005H\u0016\u00a2\u0006\u0004\b\u000e\u0010\tJ\u000f\u0010\u000f\u001a\u00020\u0005H\u0016\u00a2\u0006\u0004\b\u000f\u0010\tJ\u000f\u0010\u0010\u001a\u00020\u0005H\u0014\u00a2\u0006\u0004\b\u0010\u0010\tJ\u0019\u0010\u0011\u001a\u00020\u00052\b\u0010\u0004\u001a\u0004\u0018\u00010\u0003H$\u00a2\u0006\u0004\b\u0011\u0010\u0007J\u000f\u0010\u0012\u001a\u00020\u0005H\u0016\u00a2\u0006\u0004\b\u0012\u0010\tJ\u000f\u0010\u0014\u001a\u00020\u0013H&\u00a2\u0006\u0004\b\u0014\u0010\u0015J\r\u0010\u0016\u001a\u00020\u0005\u00a2\u0006\u0004\b\u0016\u0010\tJ\r\u0010\u0017\u001a\u00020\u0005\u00a2\u0006\u0004\b\u0017\u0010\tJ\r\u0010\u0018\u001a\u00020\u0005\u00a2\u0006\u0004\b\u0018\u0010\tJ\r\u0010\u0019\u001a\u00020\u0005\u00a2\u0006\u0004\b\u0019\u0010\tJ\u000f\u0010\u001a\u001a\u00020\u0005H&\u00a2\u0006\u0004\b\u001a\u0010\tR\u001c\u0010\u001e\u001a\b\u0012\u0002\b\u0003\u0018\u00010\u001b8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u001c\u0010\u001dR\u0016\u0010\"\u001a\u00020\u001f8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b \u0010!R\u0018\u0010%\u001a\u0004\u0018\u00010#8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b\u000e\u0010$R\u0018\u0010(\u001a\u0004\u0018\u00010\n8\u0002@\u0002X\u0082\u000e\u00a2\u0006\u0006\n\u0004\b&\u0010'\u00a8\u0006+", d2 = {"Lcom/norteno/base/BaseLoadSirActivity;", "Lcom/norteno/base/InjectionActivity;", "Lcom/norteno/base/b;", "Landroid/os/Bundle;", "savedInstanceState", "Lk/h2;", "onCreate", "(Landroid/os/Bundle;)V", "A0", "()V", "", "message", "K", "(Ljava/lang/String;)V", "d", "X", "onDestroy", "y0", "w0", "Landroid/view/View;", "x0", "()Landroid/view/View;", "B0", "E0", "C0", "D0", "z0", "Lcom/kingja/loadsir/core/b;", "f", "Lcom/kingja/loadsir/core/b;", "loadService", "", "g", "I", "layoutResId", "Lcom/kaopiz/kprogresshud/KProgressHUD;", "Lcom/kaopiz/kprogresshud/KProgressHUD;", "loadingDialog", "e", "Ljava/lang/String;", "lastMsg", "<init>", "(I)V", "base_release"}, k = 1, mv = {1, 4, 0})
public abstract class BaseLoadSirActivity extends InjectionActivity implements LoadingDialogView {
    private KProgressHUD loadingDialog;
    private LoadService<?> loadService;
    private String lastMessage;
    private final int layoutResId;
    private HashMap viewCache17;

    public BaseLoadSirActivity(@LayoutRes int layoutResId) {
        this.layoutResId = layoutResId;
    }

    public static final LoadService access$getLoadService$p(BaseLoadSirActivity activity) {
        return activity.loadService;
    }

    public static final void access$setLoadService$p(BaseLoadSirActivity activity, LoadService loadService) {
        activity.loadService = loadService;
    }

    public final void initLoadSir() {
        this.loadService = LoadSir.getDefault().register(getTargetView(), new ReloadListener(this));
    }

    public final void showSuccess() {
        FrameLayout layout;
        LoadService<?> service = this.loadService;
        if (!(service == null || (layout = service.getLoadLayout()) == null)) {
            layout.post(new Runnable() {
                @Override
                public final void run() {
                    LoadService loadService = BaseLoadSirActivity.access$getLoadService$p(BaseLoadSirActivity.this);
                    if (loadService != null) {
                        loadService.showSuccess();
                    }
                }
            });
        }
    }

    public final void showLoadingCallback() {
        LoadLayout layout;
        LoadService<?> service = this.loadService;
        if (!(service == null || (layout = service.getLoadLayout()) == null)) {
            layout.post(new ShowLoadingTask(layout));
        }
    }

    public final void showErrorCallback() {
        LoadLayout layout;
        LoadService<?> service = this.loadService;
        if (!(service == null || (layout = service.getLoadLayout()) == null)) {
            layout.post(new ShowErrorTask(layout));
        }
    }

    public final void showEmptyCallback() {
        LoadLayout layout;
        LoadService<?> service = this.loadService;
        if (!(service == null || (layout = service.getLoadLayout()) == null)) {
            layout.post(new ShowEmptyTask(layout));
        }
    }

    @Override
    public void showLoading(@org.jetbrains.annotations.NotNull String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        if (TextUtils.isEmpty(message)) {
            message = "请稍等...";
        }
        // Rebuild the dialog when the text changes or none exists yet
        if (!Intrinsics.areEqual(this.lastMessage, message) || this.loadingDialog == null) {
            hideLoading();
            this.loadingDialog = KProgressHUD.create(this).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setLabel(message).setCancellable(true);
        }
        this.lastMessage = message;
        KProgressHUD kProgressHUD = this.loadingDialog;
        if (kProgressHUD != null) {
            kProgressHUD.show();
        }
    }

    @Override
    public void hideLoading() {
        KProgressHUD kProgressHUD = this.loadingDialog;
        if (kProgressHUD != null) {
            kProgressHUD.dismiss();
        }
    }

    @Override
    public void showDefaultLoading() {
        showLoading("");
    }

    @Override
    public void clearViewCache() {
        HashMap viewCache17 = this.viewCache17;
        if (viewCache17 != null) {
            viewCache17.clear();
        }
    }

    @Override
    public View findCachedView(int viewId) {
        if (viewCache17 == null) {
            viewCache17 = new HashMap<>();
        }
        View view = (View) viewCache17.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache17.put(viewId, view);
        }
        return view;
    }

    @org.jetbrains.annotations.NotNull
    public abstract View getTargetView();

    public void initData() {
    }

    protected abstract void initView(@org.jetbrains.annotations.Nullable Bundle bundle);

    public abstract void onReload2();

    @Override
    protected void onCreate(@org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(this.layoutResId);
        BarUtils.transparentStatusBar(this);
        BarUtils.setStatusBarLightMode(this, true);
        initView(savedInstanceState);
        initLoadSir();
        initData();
    }

    @Override
    protected void onDestroy() {
        hideLoading();
        super.onDestroy();
    }

    private static final class ReloadListener implements com.kingja.loadsir.callback.Callback.OnReloadListener {
        final BaseLoadSirActivity activity;

        ReloadListener(BaseLoadSirActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onReload(View view) {
            this.activity.onReload2();
        }
    }
}
