package com.syretix.zkjk.business.intervention;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.angcyo.tablayout.DslTabLayout;
import com.angcyo.tablayout.delegate2.ViewPager2Delegate;
import com.orhanobut.hawk.Hawk;
import com.syretix.zkjk.R;
import com.norteno.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

import org.kodein.di.Copy;
import org.kodein.di.Kodein;

/**
 * 我的方案
 */
@Metadata(bv = {1, 0, 3}, d1 = {"\0\u001e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\b\u0018\u00002\u00020\u0001B\u0007\u00a2\u0006\u0004\b\r\u0010\u000eJ\u0019\u0010\u0005\u001a\u00020\u00042\b\u0010\u0003\u001a\u0004\u0018\u00010\u0002H\u0014\u00a2\u0006\u0004\b\u0005\u0010\u0006R\u001d\u0010\f\u001a\u00020\u00078V@\u0016X\u0096\u0084\u0002\u00a2\u0006\f\n\u0004\b\b\u0010\t\u001a\u0004\b\n\u0010\u000b\u00a8\u0006\u000f"}, d2 = {"Lcom/syretix/zkjk/business/intervention/MyInterventionActivity;", "Lcom/norteno/base/BaseActivity;", "Landroid/os/Bundle;", "savedInstanceState", "Lk/h2;", "v0", "(Landroid/os/Bundle;)V", "Lq/h/a/u;", "h", "Lk/z;", "getKodein", "()Lq/h/a/u;", "kodein", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class MyInterventionActivity extends BaseActivity {

    @org.jetbrains.annotations.NotNull
    private final Lazy kodein$delegate;
    private HashMap viewCache;

    public MyInterventionActivity() {
        super(R.layout.activity_my_intervention);
        this.kodein$delegate = org.kodein.di.android.RetainedKt.retainedKodein(this, false, new KodeinModuleInit(new ParentKodeinProvider(org.kodein.di.android.ClosestKt.closestKodein().provideDelegate(this, null)), Copy.None.INSTANCE));
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public Kodein getKodein() {
        return (Kodein) this.kodein$delegate.getValue();
    }

    @Override
    public View getViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(id, findViewById);
        return findViewById;
    }

    @Override // com.norteno.base.BaseActivity
    protected void initView(@org.jetbrains.annotations.Nullable Bundle bundle) {
        final ArrayList fragments = new ArrayList();
        DslTabLayout dslTabLayout = (DslTabLayout) getViewCached(R.id.tabLayout);
        Intrinsics.checkNotNullExpressionValue(dslTabLayout, "tabLayout");
        int childCount = dslTabLayout.getChildCount();
        // one page per tab, tabs are numbered from 1
        if (1 <= childCount) {
            int i = 1;
            while (true) {
                MyInterventionFragment fragment = new MyInterventionFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("index", i);
                Unit unit = Unit.INSTANCE;
                fragment.setArguments(bundle2);
                fragments.add(fragment);
                if (i == childCount) {
                    break;
                } else {
                    i++;
                }
            }
        }
        ViewPager2 viewPager2 = (ViewPager2) getViewCached(R.id.viewPager2);
        Intrinsics.checkNotNullExpressionValue(viewPager2, "viewPager2");
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @Override // androidx.viewpager2.adapter.FragmentStateAdapter
            @org.jetbrains.annotations.NotNull
            public Fragment createFragment(int position) {
                Object obj = fragments.get(position);
                Intrinsics.checkNotNullExpressionValue(obj, "fragments[position]");
                return (Fragment) obj;
            }

            @Override // androidx.viewpager2.adapter.FragmentStateAdapter
            public int getItemCount() {
                return fragments.size();
            }
        });
        ViewPager2 pagerForInput = (ViewPager2) getViewCached(R.id.viewPager2);
        Intrinsics.checkNotNullExpressionValue(pagerForInput, "viewPager2");
        pagerForInput.setUserInputEnabled(false);
        ViewPager2Delegate.Companion companion = ViewPager2Delegate.Companion;
        ViewPager2 pagerForTabs = (ViewPager2) getViewCached(R.id.viewPager2);
        Intrinsics.checkNotNullExpressionValue(pagerForTabs, "viewPager2");
        companion.install(pagerForTabs, (DslTabLayout) getViewCached(R.id.tabLayout));
        Boolean isFirst = Hawk.get("is_first_guide_intervention", Boolean.TRUE);
        Intrinsics.checkNotNullExpressionValue(isFirst, "isFirst");
        if (isFirst.booleanValue()) {
            Hawk.put("is_first_guide_intervention", Boolean.FALSE);
            ConstraintLayout constraintLayout = (ConstraintLayout) getViewCached(R.id.hint_ll);
            Intrinsics.checkNotNullExpressionValue(constraintLayout, "hint_ll");
            constraintLayout.setVisibility(View.VISIBLE);
        }
        ((ImageView) getViewCached(R.id.cancel_bt)).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View it) {
                TextView textView = (TextView) MyInterventionActivity.this.getViewCached(R.id.hint_tv);
                Intrinsics.checkNotNullExpressionValue(textView, "hint_tv");
                if (Intrinsics.areEqual(textView.getText(), "左滑可退出进行中的方案哦")) {
                    TextView textView2 = (TextView) MyInterventionActivity.this.getViewCached(R.id.hint_tv);
                    Intrinsics.checkNotNullExpressionValue(textView2, "hint_tv");
                    textView2.setText("左滑可删除已结束或已退出的方案哦");
                    ((ImageView) MyInterventionActivity.this.getViewCached(R.id.imageView3)).setImageResource(R.drawable.img_hint_intervention2);
                    return;
                }
                ConstraintLayout constraintLayout2 = (ConstraintLayout) MyInterventionActivity.this.getViewCached(R.id.hint_ll);
                Intrinsics.checkNotNullExpressionValue(constraintLayout2, "hint_ll");
                constraintLayout2.setVisibility(View.GONE);
            }
        });
    }
}
