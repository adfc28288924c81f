/*
 * Shows one image below a title bar, loaded with Glide from the URL that start passes under the
 * image_url extra.
 */
package com.syretix.zkjk.ui.healthyManager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.syretix.zkjk.R;
import com.syretix.zkjk.ui.base.BaseActivity;

/**
 * 大图试图
 */
public class ImageActivity extends BaseActivity {

    private ImageView imageView;

    /**
     * Stays null when the activity has no intent.
     */
    private String imageUrl;

    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putExtra("image_url", imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_image);
        imageView = findViewById(R.id.image);
        initTitleBar("查看图片");
        if (getIntent() != null) {
            imageUrl = getIntent().getStringExtra("image_url");
        }
        // A missing or empty URL returns before Glide is called, leaving the image view blank with
        // the title bar still shown.
        if (TextUtils.isEmpty(imageUrl)) {
            return;
        }
        com.bumptech.glide.Glide.with(this)
                .load(imageUrl)
                .into(imageView);
    }
}
