/*
 * Detail screen that shows one DrugDetailFragment in a ViewPager, with a title from resources on
 * the toolbar. The "data" string extra is passed on unchanged as the fragment's "data" argument.
 * Launcher.start is the way in: it puts the extra and starts this activity for a result. initView
 * runs initData first, so the arguments are set before the pager adapter gets the fragment. Views
 * are fetched through a lazily built map from id to view.
 */
package com.syretix.zkjk.ui.healthtool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.healthtool.adapter.TabPagerAdapter;
import com.syretix.zkjk.ui.healthtool.fragment.DrugDetailFragment;
import com.syretix.zkjk.util.ResourceUtils;
import com.syretix.zkjk.widgets.CustomToolBar;
import com.norteno.base.BaseActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;

public final class DurgToolDetailActivity extends BaseActivity {
    /**
     * Never filled, so the adapter receives an empty title list alongside one fragment.
     */
    private final ArrayList<String> tabNameList = new ArrayList();
    private final ArrayList<Fragment> fragmentList;
    /**
     * The single shared launcher; its private constructor stops other instances from being
     * created.
     */
    public static final DurgToolDetailActivity.Launcher launcher = new DurgToolDetailActivity.Launcher();
    private HashMap viewCache;

    public DurgToolDetailActivity() {
        super(R.layout.activity_health_tool_drug_second);
        this.fragmentList = CollectionsKt.arrayListOf(new Fragment[]{new DrugDetailFragment()});
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Must come before setAdapter, so the fragment already has its arguments when the pager
        // adds it.
        this.initData();
        CustomToolBar toolBar = (CustomToolBar)this.findCachedViewById(R.id.tool_bar);
        String title = ResourceUtils.getString(R.string.drug_detail);
        toolBar.setTitleText(title);
        ViewPager pager = (ViewPager)this.findCachedViewById(R.id.vp_info);
        pager.setAdapter(new TabPagerAdapter(this.getSupportFragmentManager(), this.fragmentList, this.tabNameList));
    }

    // Hands the "data" extra on to the detail fragment
    public final void initData() {
        Bundle bundle = new Bundle();
        // A missing extra gives null, which is stored under "data" as it is.
        bundle.putString("data", this.getIntent().getStringExtra("data"));
        // Index 0 is the only fragment in the list.
        Fragment fragment = (Fragment)this.fragmentList.get(0);
        fragment.setArguments(bundle);
    }

    @Override
    public void clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        // Null until the first lookup; clearing makes later lookups call findViewById again.
        if(cache != null) {
            cache.clear();
        }

    }

    // Looks a view up by id once and keeps it for later calls
    @Override
    public View findCachedViewById(int id) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public static final class Launcher {
        public final void start(@NotNull FragmentActivity activiity, @NotNull String data) {
            Intent intent = new Intent(activiity, DurgToolDetailActivity.class);
            intent.putExtra("data", data);
            // Request code 200 is how the caller's result callback tells this screen's result
            // apart.
            activiity.startActivityForResult(intent, 200);
        }

        private Launcher() {
        }
    }
}
