package com.syretix.zkjk.ui.healthtool.food;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.StringUtils;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.healthtool.adapter.TabPagerAdapter;
import com.syretix.zkjk.ui.healthtool.fragment.food.FoodItemNutrientsFragment;
import com.syretix.zkjk.widgets.CustomToolBar;
import com.norteno.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Metadata;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @Description: 食物营养成分
 */

@Metadata(bv = {1, 0, 3}, d1 = {"\u00000\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\r\u0018\0 \u001a2\u00020\u0001:\u0001\u001bB\u0007\u00a2\u0006\u0004\b\u0019\u0010\u0004J\r\u0010\u0003\u001a\u00020\u0002\u00a2\u0006\u0004\b\u0003\u0010\u0004J\u0019\u0010\u0007\u001a\u00020\u00022\b\u0010\u0006\u001a\u0004\u0018\u00010\u0005H\u0014\u00a2\u0006\u0004\b\u0007\u0010\bR&\u0010\u000e\u001a\u0012\u0012\u0004\u0012\u00020\n0\tj\b\u0012\u0004\u0012\u00020\n`\u000b8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\f\u0010\rR&\u0010\u0011\u001a\u0012\u0012\u0004\u0012\u00020\u000f0\tj\b\u0012\u0004\u0012\u00020\u000f`\u000b8\u0002@\u0002X\u0082\u0004\u00a2\u0006\u0006\n\u0004\b\u0010\u0010\rR\"\u0010\u0018\u001a\u00020\n8\u0006@\u0006X\u0086.\u00a2\u0006\u0012\n\u0004\b\u0012\u0010\u0013\u001a\u0004\b\u0014\u0010\u0015\"\u0004\b\u0016\u0010\u0017\u00a8\u0006\u001c"}, d2 = {"Lcom/syretix/zkjk/ui/healthtool/food/FoodItemNutrientsActivity;", "Lcom/norteno/base/BaseActivity;", "Lk/h2;", "x0", "()V", "Landroid/os/Bundle;", "savedInstanceState", "v0", "(Landroid/os/Bundle;)V", "Ljava/util/ArrayList;", "", "Lkotlin/collections/ArrayList;", "i", "Ljava/util/ArrayList;", "tabNameList", "Landroidx/fragment/app/Fragment;", "j", "fragmentList", "k", "Ljava/lang/String;", "w0", "()Ljava/lang/String;", "y0", "(Ljava/lang/String;)V", "data", "<init>", "h", "a", "app_productRelease"}, k = 1, mv = {1, 4, 0})
public final class FoodItemNutrientsActivity extends BaseActivity {
    private HashMap viewCache;
    private final ArrayList<String> tabNameList = new ArrayList<>();
    private final ArrayList<Fragment> fragmentList = CollectionsKt.arrayListOf(new Fragment[]{new FoodItemNutrientsFragment()});
    @NotNull
    public String data;
    public static final Launcher launcher = new Launcher((DefaultConstructorMarker) null);

    public FoodItemNutrientsActivity() {
        super(R.layout.activity_health_tool_drug_second);
    }


    public final void initFragmentArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("data", getIntent().getStringExtra("data"));
        bundle.putInt("weight", getIntent().getIntExtra("weight", 100));
        Object fragment = this.fragmentList.get(0);
        Intrinsics.checkNotNullExpressionValue(fragment, "fragmentList[0]");
        ((Fragment) fragment).setArguments(bundle);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        this.initFragmentArguments();
        CustomToolBar toolBar = (CustomToolBar) this.findCachedViewById(R.id.tool_bar);
        String title = StringUtils.getString(R.string.food_nutrients);
        Intrinsics.checkNotNullExpressionValue(title, "StringUtils.getString(R.string.food_nutrients)");
        toolBar.setTitleText(title);
        ViewPager pager = (ViewPager) this.findCachedViewById(R.id.vp_info);
        Intrinsics.checkNotNullExpressionValue(pager, "vp_info");
        pager.setAdapter(new TabPagerAdapter(this.getSupportFragmentManager(), this.fragmentList, this.tabNameList));
    }

    @NotNull
    public final String getData() {
        String data = this.data;
        if (data == null) {
            Intrinsics.throwUninitializedPropertyAccessException("data");
        }

        return data;
    }


    public final void setData(@NotNull String data) {
        Intrinsics.checkNotNullParameter(data, "<set-?>");
        this.data = data;
    }

    @Override
    public void clearFindViewByIdCache() {
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    @Metadata(bv = {1, 0, 3}, d1 = {"\0 \n\0\n\u0002\u0010\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0005\b\u0086\u0003\u0018\u00002\u00020\u0001B\t\b\u0002\u00a2\u0006\u0004\b\u000b\u0010\fJ%\u0010\t\u001a\u00020\b2\u0006\u0010\u0003\u001a\u00020\u00022\u0006\u0010\u0005\u001a\u00020\u00042\u0006\u0010\u0007\u001a\u00020\u0006\u00a2\u0006\u0004\b\t\u0010\n\u00a8\u0006\r"}, d2 = {"com/syretix/zkjk/ui/healthtool/food/FoodItemNutrientsActivity$a", "", "Landroidx/fragment/app/FragmentActivity;", "activiity", "", "data", "", "weight", "Lk/h2;", "a", "(Landroidx/fragment/app/FragmentActivity;Ljava/lang/String;I)V", "<init>", "()V", "app_productRelease"}, k = 1, mv = {1, 4, 0})
    public static final class Launcher {
        public final void start(@NotNull FragmentActivity activity, @NotNull String data, int weight) {
            Intrinsics.checkNotNullParameter(activity, "activiity");
            Intrinsics.checkNotNullParameter(data, "data");
            Intent intent = new Intent(activity, FoodItemNutrientsActivity.class);
            intent.putExtra("data", data);
            intent.putExtra("weight", weight);
            activity.startActivityForResult(intent, 200);
        }

        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
