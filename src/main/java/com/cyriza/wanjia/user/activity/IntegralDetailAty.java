/*
 * Shows one points-mall item. The item id comes from the launching intent and is posted to a
 * detail endpoint; the JSON reply fills text views, an HTML WebView and an image pager that
 * advances by itself. getDetail is the one loading path, used by onCreate, pull-to-refresh and the
 * retry text, and its two callbacks switch between the content and the network-error panel.
 * setViewPager builds the pages and starts imageHander, which moves the shared index forward every
 * 5000 ms and wraps round. onActivityResult stores the address the picker returns, and when the
 * purchase screen reports OK it passes OK back and closes.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.MyApplication;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.ViewPagerAdpater;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.AddressInfo;
import com.cyriza.wanjia.user.model.IntegralDetailModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.PullableScrollview;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntegralDetailAty extends BaseActivity {
    /**
     * The item id is read once in onCreate and reused by every reload.
     */
    String id;

    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.tv_cur)
    TextView tvCur;
    @InjectView(R.id.tv_total)
    TextView tvTotal;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.pull_title_bg)
    ImageView pullTitleBg;
    @InjectView(R.id.pull_icon)
    ImageView pullIcon;
    @InjectView(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @InjectView(R.id.state_iv)
    ImageView stateIv;
    @InjectView(R.id.state_tv)
    TextView stateTv;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.viewPager)
    ViewPager viewPager;
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_hot)
    TextView tvHot;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.ll_address)
    LinearLayout llAddress;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.web_info)
    WebView webInfo;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;
    @InjectView(R.id.pullup_icon)
    ImageView pullupIcon;
    @InjectView(R.id.loading_icon)
    ImageView loadingIcon;
    @InjectView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @InjectView(R.id.loadstate_tv)
    TextView loadstateTv;
    @InjectView(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @InjectView(R.id.refreshView)
    PullToRefreshLayout refreshView;
    @InjectView(R.id.tv_cost)
    TextView tvCost;
    @InjectView(R.id.tv_buy)
    TextView tvBuy;
    @InjectView(R.id.img_back)
    ImageView imgBack;

    /**
     * The pager position is shared by the page listener, which sets it, and imageHander, which
     * advances it.
     */
    private int index;//图片当前索引
    /**
     * Holds the last parsed item. It stays null until a reply parses, and each later reply
     * replaces it, so it can become null again.
     */
    IntegralDetailModel.IntegralDetail data;
    /**
     * Holds the address chosen in the picker. It is null until the picker returns one, and it goes
     * to the purchase screen only when set.
     */
    AddressInfo.Address address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_detail);
        ButterKnife.inject(this);
        // With no id, nothing can be loaded. The screen shows a toast and closes, and the early
        // return keeps getDetail from posting an empty id.
        id = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(id)) {
            showToast("积分商品信息异常");
            finish();
            return;
        }
        getDetail(id);
        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout view) {
                getDetail(id);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout view) {

            }
        });
        // Pull-up is turned off, so the empty onLoadMore is not reached through the scroll view.
        scrollView.setCanPullUp(false);
    }

    @OnClick({R.id.img_back,R.id.tv_buy,R.id.ll_address,R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_address:
                // The extra from=1 and request code 1 go together: onActivityResult reads an
                // address only for request 1.
                Intent intent = new Intent(this,AddressAty.class);
                intent.putExtra("from",1);
                startActivityForResult(intent,1);
                break;
            case R.id.tv_refresh:
                getDetail(id);
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_buy:
               // Address and item extras are added only when they are not null; the purchase
               // screen starts either way.
               Intent buy = new Intent(this,IntegralBuyAty.class);
                if (address != null) {
                    buy.putExtra("address",address);
                }
                if(data != null){
                    buy.putExtra("bean",data);
                }else {
                    showToast("商品信息为空");
                }
                // Request code 10001 is matched in onActivityResult to close this screen after a
                // purchase that succeeds.
                startActivityForResult(buy,10001);
                break;
        }
    }

    public void getDetail(String id) {
        // The loading dialog is dismissed in both callbacks, so every request that completes
        // clears it.
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("id", id);
        HttpHelper.postString(this, "http://www.shop.example/consumer/app/mall/getInfo", map, "integral detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String obj) {
                disLoadingDialog();
                // Any reply shows the content and hides the error panel. Both the refresh and
                // load-more states are finished before the body is parsed, so the pull header
                // resets even if parsing is skipped.
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                // The views are filled only when checkJsonFormat accepts the reply; otherwise they
                // keep what they showed before.
                if (MyJsonUtil.checkJsonFormat(obj, getApplicationContext()) ) {
                    IntegralDetailModel model_ = new Gson().fromJson(obj, IntegralDetailModel.class);
                    data = model_.data;
                    if(data!=null) {
                        tvName.setText(data.title);
                        // Joining with an empty string gives setText a String, so the number is
                        // shown as text rather than used as a resource id.
                        tvCost.setText("" + data.integral);
                        tvPrice.setText(data.integral+"分");
                        tvHot.setText("热度："+data.hot);
                        tvHint.setText(data.notice);
                        // The item's HTML introduction is rendered with no base URL, as UTF-8.
                        webInfo.loadDataWithBaseURL(null, data.introduce, "text/html", "utf-8", null);
                        setViewPager(data.showurl);
                    }
                }
            }

            @Override
            public void onError(String error) {
                // On failure the content area is hidden and the error panel is shown; its
                // tv_refresh text calls getDetail again.
                disLoadingDialog();
                showNetErrorToast();
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    //==== set viewpager

    private void setViewPager(List<String> showurl) {
        // The total shows the number of images, but tvCur changes only when a page is selected.
        tvTotal.setText("" + showurl.size());
        List<View> views = new ArrayList<>();
        for (int i = 0; i < showurl.size(); i++) {
            ImageView iv = new ImageView(this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The banner placeholder shows until ImageLoader finishes loading the URL into the
            // view.
            iv.setImageResource(R.mipmap.ic_banner);
            ImageLoader.getInstance().displayImage(showurl.get(i), iv, MyApplication.getOptions());
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            views.add(iv);
        }
        ViewPagerAdpater adpater = new ViewPagerAdpater(views);
        viewPager.setAdapter(adpater);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The index is kept in step with manual swipes, so the timer moves on from the
                // page the user chose. Positions are zero-based: position 2 shows "3".
                index = position;
                tvCur.setText("" + (position + 1));
                // Removing the pending message and posting a new one restarts the 5000 ms wait
                // after every page change.
                imageHander.removeMessages(0);
                imageHander.sendEmptyMessageDelayed(0, 5000);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // This starts the cycle. Each successful load posts one more message, but handleMessage
        // clears all pending ones first, so the timers do not pile up.
        imageHander.sendEmptyMessageDelayed(0, 5000);
    }

    private Handler imageHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Clearing all pending messages first means that only one advance happens per
                // tick, even when onPageSelected has also posted one.
                imageHander.removeMessages(0);
                // When the pager is null the handler returns without posting again, which ends the
                // cycle.
                if (viewPager == null) {
                    return;
                }
                // The index wraps at the last page. With 3 images, index 2 is at least 3 - 1, so
                // it becomes 0; index 0 becomes 1.
                if (index >= viewPager.getAdapter().getCount() - 1) {//如果是最后一个
                    index = 0;
                } else {
                    index++;
                }
                viewPager.setCurrentItem(index);
                // setCurrentItem may already have posted a message through onPageSelected. This
                // post can add a second one, and the clear at the start of the next run drops it.
                imageHander.sendEmptyMessageDelayed(0, 5000);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==1&&resultCode==RESULT_OK){
            address = (AddressInfo.Address) data.getSerializableExtra("address");
            if (address != null) {
                // Street is added straight after address, with no separator.
                tvAddress.setText(address.address+address.street);
            }
        }
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            // A completed purchase passes RESULT_OK on to whoever opened this screen, then closes
            // it.
            setResult(RESULT_OK);
            finish();
        }
    }
}
