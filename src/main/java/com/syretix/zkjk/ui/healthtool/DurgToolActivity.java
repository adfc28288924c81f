/*
 * Shows two drug lists as tabs: each title from a string resource is paired with a fragment, and
 * the pairs are shown in a ViewPager linked to a TabLayout. Tapping the search bar opens
 * DurgToolSearchActivity. The layout goes to the BaseActivity constructor, and views are fetched
 * through a lazily built map from id to view.
 */
package com.syretix.zkjk.ui.healthtool;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.healthtool.adapter.TabPagerAdapter;
import com.syretix.zkjk.ui.healthtool.fragment.DrugChinaFragment;
import com.syretix.zkjk.ui.healthtool.fragment.DrugWestenFragment;
import com.syretix.zkjk.util.ResourceUtils;
import com.norteno.base.BaseActivity;

import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;

public final class DurgToolActivity extends BaseActivity {
    /**
     * Titles and fragments pair by index: title 0 labels fragment 0, so both lists must keep the
     * same order and length.
     */
    private final ArrayList<String> tabNameList = CollectionsKt.arrayListOf(ResourceUtils.getString(R.string.drug_western), ResourceUtils.getString(R.string.drug_chinese_patent));
    private final ArrayList<Fragment> fragmentList = CollectionsKt.arrayListOf(new DrugWestenFragment(), new DrugChinaFragment());
    /**
     * Created on the first lookup; maps an Integer id to the View found for it.
     */
    private HashMap viewCache;

    public DurgToolActivity() {
        super(R.layout.activity_health_tool_drug);
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        ((LinearLayout)this.findCachedViewById(R.id.llSearchOuter)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DurgToolActivity.this.startActivity(new Intent(DurgToolActivity.this, DurgToolSearchActivity.class));
            }
        });
        ViewPager pager = (ViewPager)this.findCachedViewById(R.id.vp_info);
        // The adapter gets both lists, so pager page i shows fragmentList[i] with tabNameList[i]
        // as its title.
        pager.setAdapter(new TabPagerAdapter(this.getSupportFragmentManager(), this.fragmentList, this.tabNameList));
        ((TabLayout)this.findCachedViewById(R.id.ty_title)).setupWithViewPager((ViewPager)this.findCachedViewById(R.id.vp_info));
    }

    @Override
    public void clearFindViewByIdCache() {
        // Stays null until the first lookup; clearing it makes the next lookup call findViewById
        // again.
        HashMap cache = this.viewCache;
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
        // A null result is stored too, but it reads back as null, so a missing id is looked up
        // again on every call.
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }
}
