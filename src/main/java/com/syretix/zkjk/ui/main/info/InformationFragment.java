/*
 * Information tab screen with a search bar, a banner carousel and a tabbed ViewPager of
 * InfoListFragment pages. onCreateView first builds the tabs from an empty Config, then, when
 * online, asks the presenter for config and banners. showConfig rebuilds the pages and tabs,
 * adding one tab per information type from the config, and showBanner fills the XBanner. Each list
 * page registers this fragment as its RefreshCallback, so a pull-to-refresh in any list reloads
 * config and banners, which rebuilds every page. A banner click opens a detail activity or a VIEW
 * intent, depending on the click's event code.
 */
package com.syretix.zkjk.ui.main.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.stx.xhb.xbanner.XBanner;
import com.syretix.zkjk.R;
import com.syretix.zkjk.data.model.BannerItem;
import com.syretix.zkjk.data.model.Config;
import com.syretix.zkjk.data.model.InfoBannerResp;
import com.syretix.zkjk.ui.BNYSApplication;
import com.syretix.zkjk.ui.main.MainActivity;
import com.syretix.zkjk.ui.webview.BannerDetailActivity;
import com.syretix.zkjk.util.Constants;
import com.syretix.zkjk.util.ImageLoader;
import com.syretix.zkjk.util.NetworkUtils2;
import com.syretix.zkjk.util.SharedPrefs;
import com.syretix.zkjk.util.ViewUtils;
import com.syretix.zkjk.widgets.SearchBar;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class InformationFragment extends Fragment implements InfoBannerView, InfoListFragment.RefreshCallback {
    /**
     * The same list object is handed to XBanner on every update; showBanner clears and refills it.
     */
    public List<BannerModel> bannerModels = new ArrayList<>();
    private ViewPager secondaryPager;
    private SearchBar searchBar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private XBanner bannerView;
    private InfoBannerPresenter presenter;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private InfoPagerAdapter pagerAdapter;
    private ImageView coverImage;
    private BannerAdapter bannerAdapter;
    /**
     * Saved before a config rebuild so the same tab position can be selected again afterwards.
     */
    private int selectedTab;
    private Handler handler = new Handler();

    private View noNetworkView;

    /**
     * When offline, no request is made and the no-network overlay is shown instead; tapping the
     * overlay runs this check again.
     */
    private void refreshIfOnline() {
        if (NetworkUtils2.isConnected(BNYSApplication.getInstance())) {
            noNetworkView.setVisibility(View.GONE);
            String token = (String) SharedPrefs.get(getContext(),
                    Constants.KEY_TOKEN, "");
            presenter.loadConfig(token);
            presenter.loadBanner(token);
        } else {
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }

    public static InformationFragment newInstance() {
        return new InformationFragment();
    }

    /**
     * Posted so it runs after layout, when tab text widths are known. It reaches private TabLayout
     * fields by reflection: if mTabStrip is missing, nothing changes, and if mTextView is missing
     * on some tab, the tabs before it keep their new sizes.
     */
    public static void adjustTabIndicator(final TabLayout tabLayout) {
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // Shrinks every tab to its text width with a fixed margin on both sides
                try {
                    Field tabStrip = tabLayout.getClass().getDeclaredField("mTabStrip");
                    tabStrip.setAccessible(true);
                    LinearLayout ll = (LinearLayout) tabStrip.get(tabLayout);
                    int width_px = ViewUtils.dpToPx(10);
                    for (int i = 0; i < ll.getChildCount(); i++) {
                        View view = ll.getChildAt(i);
                        Field field = view.getClass().getDeclaredField("mTextView");
                        field.setAccessible(true);
                        TextView text = (TextView) field.get(view);
                        view.setPadding(0, 0, 0, 0);

                        int min_width = text.getWidth();
                        if (min_width == 0) {
                            // A width of 0 means the text has not been laid out yet, so measure(0,
                            // 0), which passes UNSPECIFIED specs, gives its natural width.
                            text.measure(0, 0);
                            min_width = text.getMeasuredWidth();
                        }

                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                        params.width = min_width;
                        params.leftMargin = width_px;
                        params.rightMargin = width_px;

                        view.setLayoutParams(params);
                        view.invalidate();
                    }
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showConfig(Config config) {
        selectedTab = tabLayout.getSelectedTabPosition();
        // The list is copied before clearing because the old and new adapters share this same list
        // object, and the old fragments are needed below to remove them.
        List<Fragment> oldFragments = new ArrayList<>(fragments);
        fragments.clear();
        titles.clear();
        // The video and event tabs always come first; when the config status is not "success",
        // they are the only two tabs.
        fragments.add(new InfoListFragment("-2"));
        fragments.add(new InfoListFragment("-3"));
        titles.add("视频");
        titles.add("活动");

        if ("success".equals(config.getStatus())) {
            List<Config.InfomationItem> infomationItems =
                    config.getData().getConfig().getInformation_type();
            for (int i = 0; i < infomationItems.size(); i++) {
                Config.InfomationItem item = infomationItems.get(i);
                // Each configured item id becomes the fragment's type, so a config with two types
                // gives four tabs: the two fixed ones, then the two types in config order.
                fragments.add(new InfoListFragment(item.getId()));
                titles.add(item.getName());
            }
        }
        // Every page registers this fragment, so a refresh in any page reloads the config and
        // banners.
        for (int iii = 0; iii < fragments.size(); iii++) {
            if (fragments.get(iii) instanceof InfoListFragment) {
                ((InfoListFragment) fragments.get(iii)).setRefreshCallback(this);
            }
        }

        pagerAdapter = new InfoPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        // Fragments from the earlier config are no longer used by any adapter.
        FragmentTransaction removal = getChildFragmentManager().beginTransaction();
        for (Fragment old : oldFragments) {
            // Old fragments still held by the child FragmentManager are removed;
            // commitAllowingStateLoss avoids an exception when this runs after the state has been
            // saved.
            if (old.isAdded() || old.isDetached()) {
                removal.remove(old);
            }
        }
        removal.commitAllowingStateLoss();
        // setupWithViewPager builds tabs from page titles, which this adapter does not supply, so
        // the tabs are then removed and added again with the stored titles, still following
        // ViewPager positions.
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter.notifyDataSetChanged();
        tabLayout.removeAllTabs();

        for (int j = 0; j < titles.size(); j++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(j)));
        }

        // If tab 3 was selected and the new config gives only 3 tabs, getTabAt(3) is null and the
        // default selection stays.
        if (tabLayout.getTabAt(selectedTab) != null)
            tabLayout.getTabAt(selectedTab).select();
    }

    @Override
    public void showBanner(InfoBannerResp resp) {
        bannerModels.clear();
        // The cover image is shown only when there are no banners.
        coverImage.setVisibility(resp.getData().getBanner().size() < 1 ? View.VISIBLE : View.GONE);
        for (int ii = 0; ii < resp.getData().getBanner().size(); ii++) {
            BannerModel banner = new BannerModel(resp.getData().getBanner().get(ii));
            bannerModels.add(banner);
        }

        // Autoplay runs only when there is more than one banner.
        bannerView.setAutoPlayAble(bannerModels.size() > 1);
        bannerView.setIsClipChildrenMode(true);
        bannerView.setBannerData(R.layout.view_banner_image, bannerModels);
    }

    @Override
    public void onRefreshDone() {
        String token = (String) SharedPrefs.get(getContext(),
                Constants.KEY_TOKEN, "");
        presenter.loadConfig(token);
        presenter.loadBanner(token);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_information, container, false);

        presenter = new InfoBannerPresenter();
        presenter.attachView(this);

        searchBar = view.findViewById(R.id.search_bar);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) searchBar.getLayoutParams();
        // The top margin of the status bar height keeps the search bar below the status bar.
        params.setMargins(0, MainActivity.statusBarHeight, 0, 0);
        searchBar.setLayoutParams(params);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewPager = (ViewPager) view.findViewById(R.id.secondary_pager);
        coverImage = (ImageView) view.findViewById(R.id.cover_iv);
        bannerView = (XBanner) view.findViewById(R.id.secondary_banner);

        // Builds the tabs before any config arrives, so the pager has pages right away.
        showConfig(new Config());

        bannerView.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                BannerItem item = ((BannerModel) model).getBannerItem();
                BannerItem.Click click = item.getClick();
                if (click == null)
                    return;

                // Event "1" opens the in-app detail page with the URL and the item's fields, "2"
                // and "3" both send a VIEW intent for the URL, and any other code does nothing.
                if (click.getEvent().equals("1")) {
                    Intent intent = new Intent(getContext(), BannerDetailActivity.class);
                    intent.putExtra("url", click.getObject());
                    intent.putExtra("id", item.getId());
                    intent.putExtra("title", item.getTitle());
                    intent.putExtra("description", item.getDescription());
                    intent.putExtra("image", item.getChild_img_path());
                    startActivity(intent);
                } else if (click.getEvent().equals("2")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(click.getObject());
                    intent.setData(content_url);
                    startActivity(intent);
                } else if (click.getEvent().equals("3")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(click.getObject());
                    intent.setData(content_url);
                    startActivity(intent);
                }
            }
        });
        bannerView.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // The URL from the model is cast to String and loaded with the default banner as
                // fallback.
                ImageLoader.loadUrl((ImageView) view, (String) ((BannerModel) model).getXBannerUrl(), R.drawable.img_def_banner);
            }
        });

        noNetworkView = view.findViewById(R.id.no_network_view);
        noNetworkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshIfOnline();
            }
        });

        // First load of config and banners, once all views and listeners are in place.
        refreshIfOnline();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void reloadInfo() {
        // Returns early when the fragment has no context. Only the banners are reloaded, not the
        // config.
        if (getContext() == null) {
            return;
        }
        String token = (String) SharedPrefs.get(getContext(),
                Constants.KEY_TOKEN, "");
        presenter.loadBanner(token);
    }
}
