/*
 * Hosts two order lists behind a two-tab switch, showing one fragment at a time in the content
 * frame. The selected tab is tracked in type: 0 for the left tab, 1 for the right. A tab click
 * restyles the tabs, swaps the fragments, then refreshes the hint dots, which setShowHint can also
 * update from outside. A positive from extra decides both whether the back image shows and how the
 * back key behaves.
 */
package com.cyriza.wanjia.user.activity;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.fragment.SendOrderFragment;
import com.cyriza.wanjia.user.fragment.ShopOrderFragment;
import com.cyriza.wanjia.user.util.MyLog;

public class OrderListAty extends BaseActivity{
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_hint_send)
    TextView tv_hint_send;
    @InjectView(R.id.tv_hint_store)
    TextView tv_hint_store;
    @InjectView(R.id.content_layout)
    FrameLayout contentLayout;
    @InjectView(R.id.ll_right)
    RelativeLayout ll_right;
    @InjectView(R.id.ll_left)
    RelativeLayout ll_left;
    int from;
    Fragment sendFragment;
    Fragment shopFragment;
    Fragment curFragment;
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);

        ButterKnife.inject(this);

        // A missing extra defaults to 0, which hides the back image and turns on the
        // press-twice-to-exit rule in onBackPressed.
        from = getIntent().getIntExtra("from",0);
        if(from > 0){
            imgBack.setVisibility(View.VISIBLE);
        }else{
            imgBack.setVisibility(View.GONE);
        }
        // Creates and adds the left fragment, so curFragment is set before any later hide call
        // uses it.
        showFragment(0);
    }

    boolean hasSend;
    boolean hasStore;
    public void setShowHint(boolean hasSend,boolean hasStore){
        this.hasSend = hasSend;
        this.hasStore = hasStore;
        setPoint();
    }

    /**
     * A dot shows only when its list has something to flag and its tab is not the selected one.
     * INVISIBLE keeps the dot's space in the layout.
     */
    public void setPoint(){
        if(hasSend && type != 0){
            tv_hint_send.setVisibility(View.VISIBLE);
        }else{
            tv_hint_send.setVisibility(View.INVISIBLE);
        }
        if(hasStore && type != 1){
            tv_hint_store.setVisibility(View.VISIBLE);
        }else{
            tv_hint_store.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.img_back, R.id.tv_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_left:
                tvLeft.setTextColor(getResources().getColor(R.color.white));
                tvRight.setTextColor(getResources().getColor(R.color.text_red));
                ll_left.setBackgroundResource(R.drawable.bg_bank_left);
                ll_right.setBackgroundColor(Color.TRANSPARENT);
                showFragment(0);
                // type is set before setPoint so that the dot of the tab just selected is hidden.
                type = 0;
                setPoint();
                break;
            case R.id.tv_right:
                tvRight.setTextColor(getResources().getColor(R.color.white));
                tvLeft.setTextColor(getResources().getColor(R.color.text_red));
                ll_right.setBackgroundResource(R.drawable.bg_bank_right);
                ll_left.setBackgroundColor(Color.TRANSPARENT);
                showFragment(1);
                type = 1;
                setPoint();
                break;
        }
    }

    /**
     * Each fragment is created and added on first use, then hidden and shown on later switches
     * instead of replaced, so both keep their state. Any index other than 0 or 1 commits an empty
     * transaction.
     */
    public void showFragment(int i){
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        switch (i){
            case 0:
                if(sendFragment == null){
                    sendFragment = new SendOrderFragment();
                    // Only reached from onCreate, when nothing is shown yet, so there is nothing
                    // to hide.
                    fragmentTransaction.add(R.id.content_layout,sendFragment,"");
                }else{
                    fragmentTransaction.hide(curFragment).show(sendFragment);
                }
                curFragment = sendFragment;
                break;
            case 1:
                if(shopFragment == null){
                    shopFragment = new ShopOrderFragment();
                    fragmentTransaction.hide(curFragment).add(R.id.content_layout,shopFragment,"");
                }else{
                    fragmentTransaction.hide(curFragment).show(shopFragment);
                }
                curFragment = shopFragment;
                break;
        }

        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        MyLog.out("onActivityResult");
        // Results go only to the fragment that is currently shown.
        curFragment.onActivityResult(requestCode,resultCode,data);
    }

    long clickTime;
    @Override
    public void onBackPressed() {
        if(from > 0){
            super.onBackPressed();
        }else{
            // The first press shows a toast and records the time; a second press within 3000 ms
            // exits. Presses at 10000 and 12000 ms exit, while presses at 10000 and 14000 ms only
            // show the toast again. clickTime starts at 0, so the first press always shows the
            // toast.
            if( ( System.currentTimeMillis() - clickTime ) > 3 * 1000 ){
                showToast("再次点击退出应用");
                clickTime = System.currentTimeMillis();
            }else{
                super.onBackPressed();
            }
        }
    }
}
