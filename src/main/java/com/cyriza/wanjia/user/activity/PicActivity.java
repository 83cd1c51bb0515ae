/*
 * Builds one ImageView per entry of the "pics" extra and hands them all to a ViewPagerAdpater at
 * once. It keeps the tvCount label in step with the visible page through showCount. Both the
 * page-change listener and the end of onCreate call showCount, so the label is set even when the
 * first page is never selected by a swipe. The pics field is shared by onCreate and showCount and
 * is not null once onCreate has run.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.ViewPagerAdpater;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture pager. Extras: "pics" (URLs, or local paths when "from" is 1) and "index",
 * the picture shown first. A tap on a picture closes the screen.
 */
public class PicActivity extends BaseActivity {

    TextView tvCount;
    List<String> pics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        tvCount = (TextView) findViewById(R.id.tv_count);

        // A missing extra becomes an empty list. That gives an empty pager and a blank counter,
        // with no crash in the loop or in showCount.
        pics = getIntent().getStringArrayListExtra("pics");
        if (pics == null) {
            pics = new ArrayList<>();
        }
        boolean local = getIntent().getIntExtra("from", 0) == 1;
        List<View> views = new ArrayList<>();
        for (String pic : pics) {
            ImageView img = new ImageView(this);
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // When "from" is 1, the string is wrapped in a File so Glide reads a local path;
            // otherwise Glide gets the string itself.
            Glide.with(this).load(local ? new File(pic) : pic).into(img);
            views.add(img);
        }
        viewPager.setAdapter(new ViewPagerAdpater(views));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCount(position);
            }
        });
        int index = getIntent().getIntExtra("index", 0);
        // An out-of-range index falls back to the first page: with 5 pictures, index 5 or -1 both
        // become 0.
        if (index < 0 || index >= pics.size()) {
            index = 0;
        }
        viewPager.setCurrentItem(index);
        // For index 0 the pager is already on that page, so no page change fires and the listener
        // would not set the label; it is set directly here.
        showCount(index);
    }

    void showCount(int position) {
        // Positions are 0-based, so position 2 of 5 shows "3/5".
        tvCount.setText(pics.isEmpty() ? "" : (position + 1) + "/" + pics.size());
    }
}
