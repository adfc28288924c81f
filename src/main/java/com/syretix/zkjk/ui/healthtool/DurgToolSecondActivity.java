/*
 * Drug-class screen: reads the "data" extra as JSON into a DrugClassItem and uses the item's name
 * as the toolbar title. It passes the same raw string on to one DrugSecond2Fragment, shown in a
 * ViewPager. Launcher.start is the way in: it puts the extra and starts this activity for a
 * result. initView runs initData first, so drugClassItem and the fragment's arguments are set
 * before they are used. Views are fetched through a lazily built map from id to view.
 */
package com.syretix.zkjk.ui.healthtool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.syretix.zkjk.R;
import com.syretix.zkjk.net.respance.DrugClassItem;
import com.syretix.zkjk.ui.healthtool.adapter.TabPagerAdapter;
import com.syretix.zkjk.ui.healthtool.fragment.DrugSecond2Fragment;
import com.syretix.zkjk.widgets.CustomToolBar;
import com.norteno.base.BaseActivity;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;

public final class DurgToolSecondActivity extends BaseActivity {
    @NotNull
    public DrugClassItem drugClassItem;
    /**
     * Never filled, so the adapter receives an empty title list alongside one fragment.
     */
    private final ArrayList<String> tabNameList = new ArrayList();
    private final ArrayList<Fragment> fragmentList;
    /**
     * The single shared launcher; its private constructor stops other instances from being
     * created.
     */
    public static final DurgToolSecondActivity.Launcher launcher = new DurgToolSecondActivity.Launcher();
    private HashMap viewCache;

    public DurgToolSecondActivity() {
        super(R.layout.activity_health_tool_drug_second);
        this.fragmentList = CollectionsKt.arrayListOf(new Fragment[]{new DrugSecond2Fragment()});
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // Must run first: the toolbar title below reads drugClassItem, and the pager needs the
        // fragment's arguments already set.
        this.initData();
        CustomToolBar toolBar = (CustomToolBar)this.findCachedViewById(R.id.tool_bar);
        DrugClassItem item = this.drugClassItem;

        toolBar.setTitleText(item.getName());
        ViewPager pager = (ViewPager)this.findCachedViewById(R.id.vp_info);
        pager.setAdapter(new TabPagerAdapter(this.getSupportFragmentManager(), this.fragmentList, this.tabNameList));
    }

    @NotNull
    public final DrugClassItem getDrugClassItem() {
        return this.drugClassItem;
    }

    // Parses the "data" extra into the drug class and hands it on to the fragment
    public final void initData() {
        String data = this.getIntent().getStringExtra("data");
        // A missing extra is parsed as an empty string rather than passed to the parser as null.
        this.drugClassItem = (DrugClassItem)GsonUtils.fromJson(data != null?data:"", DrugClassItem.class);
        Bundle bundle = new Bundle();
        // The extra is read again, so the fragment gets the unparsed JSON string, or null if it is
        // missing, and not the parsed item.
        bundle.putString("data", this.getIntent().getStringExtra("data"));
        Fragment fragment = (Fragment)this.fragmentList.get(0);
        fragment.setArguments(bundle);
    }

    public final void setDrugClassItem(@NotNull DrugClassItem drugClassItem) {
        this.drugClassItem = drugClassItem;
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
            Intent intent = new Intent(activiity, DurgToolSecondActivity.class);
            intent.putExtra("data", data);
            // Uses request code 200, the same code DurgToolDetailActivity's launcher uses.
            activiity.startActivityForResult(intent, 200);
        }

        private Launcher() {
        }
    }
}
