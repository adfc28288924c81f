/*
 * Full-screen pager over an array of image URLs handed in through start, opening on the tapped
 * index, with a row of dots that marks the visible page. onCreate reads the extras, then initPager
 * sets the fragment adapter and the page listener, and initIndicators adds one dot per URL. Dot i
 * matches page i, which the listener relies on when it recolors every dot on each page selection.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;
import com.syretix.zkjk.ui.healthyManager.fragment.PhotoShowFragment;
import com.syretix.zkjk.util.Preconditions;

/**
 * 大图查看
 */
public class Image2Activity extends BaseActivity {


    /**
     * Holds only the dots added by initIndicators, in URL order, so a child's index equals its
     * page position.
     */
    private LinearLayout indicatorLayout;

    ViewPager viewPager;

    String[] imageUrls;

    int currentIndex;


    private void setCurrentPage() {
        viewPager.setCurrentItem(currentIndex, false);
    }

    /**
     * The extras keys urls and clickIndex must match what onCreate reads.
     */
    public static void start(Context context, String[] imageUrls, int currentIndex) {
        Intent intent = new Intent(context, Image2Activity.class);
        intent.putExtra("urls", imageUrls);
        intent.putExtra("clickIndex", currentIndex);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_big_image2);


        imageUrls = getIntent().getStringArrayExtra("urls");
        currentIndex = getIntent().getIntExtra("clickIndex", 0);
        // A start index of -1, which MedicalDetailActivity passes when it finds no matching image,
        // opens the first image.
        if (currentIndex == -1) {
            currentIndex = 0;
        }
        // With no URLs the activity shows a toast and stays open on its bare layout; the pager,
        // close button and dots are never set up.
        if (null == imageUrls) {
            ToastUtil.toastLongMessage("没有图片数据，请重试");
            return;
        }
        viewPager = findViewById(R.id.vpPhotos);
        initPager();

        findViewById(R.id.ivClose).setOnClickListener(v -> onBackClick(v));

        initIndicators();
    }


    private void onBackClick(View v) {
        onBackPressed();
    }

    void initIndicators(){
        indicatorLayout = findViewById(R.id.llIndex);
        LinearLayout.LayoutParams params;
        Preconditions.check(imageUrls);
        for (int i = 0; i < imageUrls.length; i++){
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Layout sizes are raw pixels: each dot is 20 by 20 with a 5-pixel margin on either
            // side, so each takes 30 pixels of row width.
            params = new LinearLayout.LayoutParams(20, 20);
            params.leftMargin = 5;
            params.rightMargin = 5;
            // The starting dot is highlighted here directly, so the row is right before any page
            // selection event arrives.
            if (currentIndex == i){
                imageView.setImageResource(R.drawable.white_radius);
            }else {
                imageView.setImageResource(R.drawable.gray_radius);
            }

            indicatorLayout.addView(imageView, params);
        }
    }

    void initPager() {
        // behavior 1: only the current fragment is resumed
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), 1) {
            @Override
            public Fragment getItem(int position) {
                return PhotoShowFragment.newInstance(imageUrls[position]);
            }

            @Override
            public int getCount() {
                return imageUrls.length;
            }
        });
        // The jump to the start page is posted 50 ms later rather than made now, and it runs
        // without animation.
        viewPager.postDelayed(()-> setCurrentPage(), 50L);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every dot is reset on each selection, so no earlier highlight lingers; the cast
                // holds only because the row contains nothing but the dots.
                for (int i = 0; i < indicatorLayout.getChildCount(); i++){
                    ImageView imageView = (ImageView)indicatorLayout.getChildAt(i);
                    if (position == i){
                        imageView.setImageResource(R.drawable.white_radius);
                    }else {
                        imageView.setImageResource(R.drawable.gray_radius);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
