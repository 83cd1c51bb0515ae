/*
 * Shows an image guide and then sends the user on to MainActivity. onCreate styles the status bar,
 * binds views, builds the pager pages and indicator dots in initViewPager, and then requests
 * runtime permissions through checkPermisson. Three routes leave the guide, each starting
 * MainActivity and finishing this screen: tapping the last image, tapping the skip layout, or
 * swiping left far enough on the last page. currentItem, updated on page changes, is what the
 * touch handler reads to decide whether it is on the last page.
 */
package com.cyriza.wanjia.user.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.ViewPagerAdpater;
import com.cyriza.wanjia.user.util.DensityUtil;
import com.cyriza.wanjia.user.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class GuidAty extends Activity {

    /**
     * Index of the selected page; it stays 0 until a page change is reported, which matches the
     * first page.
     */
    int currentItem;

    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.ll_skip)
    LinearLayout ll_skip;
    @InjectView(R.id.linear_dian)
    LinearLayout linear_dian;
    @InjectView(R.id.tv_cut)
    TextView tvCut;

    int time = 5;

    /**
     * Each exit path removes pending what-0 messages, which onPageSelected posts with a one-second
     * delay on the last page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(true, 0.2f).init();
        setContentView(R.layout.activity_guid);
        ButterKnife.inject(this);
        initViewPager();
        checkPermisson();
    }

    public void initViewPager() {
        // The page count comes from this array; with one image, the first page is also the last,
        // so the tap and swipe exits apply from the start.
        final int[] imgRes = {R.mipmap.img_guid_1};
        linear_dian.removeAllViews();

        final List<View> list = new ArrayList<>();
        // Holds the dot ImageViews in page order, so onPageSelected can restyle them by index.
        final List list_dians = new ArrayList();

        for (int i = 0; i < imgRes.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(imgRes[i]);
            list.add(imageView);

            if (i == imgRes.length - 1) { // 最后一张图点击跳转
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getApplicationContext(), MainActivity.class));
                        finish();
                        handler.removeMessages(0);
                    }
                });
            }

            //添加tab切换条目
            ImageView imageView_Tab = new ImageView(this);
            imageView_Tab.setPadding(0, 0, DensityUtil.DipToPixels(this, 5), 0);
            // The first dot starts in the selected style, dian2, and the others use dian1 until a
            // page change.
            if (i == 0) {
                imageView_Tab.setImageResource(R.drawable.dian2);
            } else {
                imageView_Tab.setImageResource(R.drawable.dian1);
            }
            linear_dian.addView(imageView_Tab);
            list_dians.add(imageView_Tab);

            // Each loop pass sets a new adapter over the pages built so far and a new listener;
            // those from the final pass cover every page.
            viewPager.setAdapter(new ViewPagerAdpater(list));
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {
                    currentItem = position;
                    // Exactly one dot, the one at position, gets dian2.
                    for (int i = 0; i < list_dians.size(); i++) {
                        if (i == position) {
                            ((ImageView) list_dians.get(i)).setImageResource(R.drawable.dian2);
                        } else {
                            ((ImageView) list_dians.get(i)).setImageResource(R.drawable.dian1);
                        }
                    }
                    if (currentItem == (imgRes.length - 1)) {
                        ll_skip.setVisibility(View.VISIBLE);
                        handler.sendEmptyMessageDelayed(0, 1000);
                    } else {
                        ll_skip.setVisibility(View.VISIBLE);
                    }
                }
            });
        }


        // The listener only watches the gesture. It returns true, consuming the event, just when
        // it leaves for MainActivity, so normal paging still reaches the pager.
        viewPager.setOnTouchListener(new View.OnTouchListener() {

            //记录手指按下时的横坐标。
            float startX;
            float startY;
            float endX, endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    //手指离开屏幕时, 判断是否在最后一张图片以及手指的移动方向。
                    case MotionEvent.ACTION_UP:
                        // 手指离开时的横坐标
                        endX = event.getX();
                        endY = event.getY();

                        WindowManager manager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Point screenSize = new Point();
                        manager.getDefaultDisplay().getSize(screenSize);
                        int width = screenSize.x;

                        //如果当前是最后一张图片, 判断移动距离，并且左移
                        if (currentItem == imgRes.length - 1) {
                            //当前是最后一张图片并且向左滑动距离超过屏幕宽度的1/4，跳转到下一个界面
                            if (startX - endX > 0) {
                                // width / 4 is integer division. For example, a 1080-pixel-wide
                                // screen gives 270, so lifting 300 px left of the touch-down point
                                // leaves the guide and 200 px does not; rightward moves never do.
                                if (startX - endX >= width / 4) {
                                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                                    handler.removeMessages(0);
                                    finish();
                                    return true;
                                }
                            }
                        }
                        break;
                    //手指按下时，获取手指按下的横坐标
                    case MotionEvent.ACTION_DOWN:
                        // startX from ACTION_DOWN is the reference for the next ACTION_UP; move
                        // events in between do not change it.
                        startX = event.getX();
                        startY = event.getY();
                        break;
                }
                return false;
            }
        });

    }

    @OnClick(R.id.ll_skip)
    public void onClick() {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
        handler.removeMessages(0);
    }

    /**
     * Lists camera, phone, storage and location permissions and passes them to
     * PermissionUtil.checkPermisson. Only when the returned list is non-empty are its entries
     * requested, with request code 101.
     */
    public void checkPermisson(){
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.CALL_PHONE);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        list.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> list1 = PermissionUtil.checkPermisson(this,list);
        if (list1.size()>0){
            PermissionUtil.requestPerms(this, 101, list1);
        }
    }

}
