// Stand-in for XBanner (com.stx.xhb.xbanner, not served): a ViewPager of banner pages, each inflated
// from the given layout and filled by the XBannerAdapter; a tap on a page goes to the
// OnItemClickListener. With auto-play on and more than one page it advances every 5 s and wraps.
// Clip-children mode lets the neighbouring pages show at the sides.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Behaves as an XBanner only for the calls shown, with one difference: the constructor passes the
 * attributes only to RelativeLayout and reads none of XBanner's own styled attributes, so settings
 * made in layout XML have no effect here and the play interval stays fixed at 5 s, whereas the
 * library reads its attributes from XML.
 */
public class XBanner extends RelativeLayout {
    private static final long AUTO_PLAY_TIME = 5000L;

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private final List<SimpleBannerInfo> models = new ArrayList<>();
    private int layoutResId;
    private boolean autoPlayAble = true;
    private boolean clipChildrenMode;
    private OnItemClickListener onItemClickListener;
    private XBannerAdapter adapter;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = models.size();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            schedule();
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(new BannerPagerAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        schedule();
    }

    public void setIsClipChildrenMode(boolean mIsClipChildrenMode) {
        this.clipChildrenMode = mIsClipChildrenMode;
        int side = mIsClipChildrenMode ? dp(30) : 0;
        setClipChildren(!mIsClipChildrenMode);
        viewPager.setClipChildren(!mIsClipChildrenMode);
        viewPager.setClipToPadding(!mIsClipChildrenMode);
        viewPager.setPadding(side, 0, side, 0);
        viewPager.setPageMargin(mIsClipChildrenMode ? dp(10) : 0);
    }

    public void setBannerData(int layoutResId, List<? extends SimpleBannerInfo> models) {
        this.layoutResId = layoutResId;
        this.models.clear();
        this.models.addAll(models);
        viewPager.setAdapter(new BannerPagerAdapter());
        viewPager.setOffscreenPageLimit(clipChildrenMode ? 2 : 1);
        schedule();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
    }

    private void schedule() {
        removeCallbacks(autoPlayTask);
        if (autoPlayAble && models.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlayTask, AUTO_PLAY_TIME);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final View page = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
            final SimpleBannerInfo model = models.get(position);
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, model, page, position);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(XBanner.this, model, page, position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
