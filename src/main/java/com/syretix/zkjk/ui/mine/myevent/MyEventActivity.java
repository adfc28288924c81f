/*
 * Shows the user's events as four pages in a ViewPager, one MyEventFragment per type 0 to 3, with
 * a TabLayout linked to the pager.
 */
package com.syretix.zkjk.ui.mine.myevent;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.main.info.InfoPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyEventActivity extends BaseActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;

    private List<Fragment> fragments = new ArrayList<>();


    private void initView() {
        tabLayout = findViewById(R.id.ty_tab);
        viewPager = findViewById(R.id.vp_my_event);

        // The type given to each fragment is its page index, and it is sent unchanged as the
        // request's filter.
        fragments.add(new MyEventFragment(0));
        fragments.add(new MyEventFragment(1));
        fragments.add(new MyEventFragment(2));
        fragments.add(new MyEventFragment(3));
        // The same list instance goes to the pager adapter, so its order decides which page each
        // tab opens.
        PagerAdapter infoPagerAdapter = new InfoPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(infoPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        infoPagerAdapter.notifyDataSetChanged();

        tabLayout.removeAllTabs(); // 清除之前添加的tab
        // Tab i selects page i, so these labels (all, signed up, cancelled, ended) must stay in
        // the same order as the fragments above.
        tabLayout.addTab(tabLayout.newTab().setText("全部"));
        tabLayout.addTab(tabLayout.newTab().setText("已报名"));
        tabLayout.addTab(tabLayout.newTab().setText("已取消"));
        tabLayout.addTab(tabLayout.newTab().setText("已结束"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar(true);
        setContentView(R.layout.activity_my_event);
        initTitleBar("我的活动");
        // Runs after setContentView because initView looks up views in that layout.
        initView();
    }
}
