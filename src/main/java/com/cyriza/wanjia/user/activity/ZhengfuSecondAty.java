/*
 * Displays one government entry, chosen by the "id" extra: a rotating picture banner, its address
 * and phone, and a list area with three tabs whose mode is held in type (1, 2, 3). getInfo fills
 * the header and, in mode 2, the branch list; getList fetches paged lists for modes 1 and 3,
 * appending to the list that matches the mode. onClick switches tabs by setting type, restyling
 * the tabs through clearView, swapping the list adapter and reloading, while pull-to-refresh and
 * load-more reuse the same two requests through the shared page counter. setViewPager builds the
 * banner once and a Handler advances it every five seconds.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.ViewPagerAdpater;
import com.cyriza.wanjia.user.adapter.ZhengfuSecondAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.CallDialog;
import com.cyriza.wanjia.user.dialog.MapPop;
import com.cyriza.wanjia.user.model.ZhengFuPart;
import com.cyriza.wanjia.user.model.ZhengfuInfoModel;
import com.cyriza.wanjia.user.model.ZhengfuPartModel;
import com.cyriza.wanjia.user.util.DensityUtil;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhengfuSecondAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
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
    @InjectView(R.id.linear_dian)
    LinearLayout linearDian;
    @InjectView(R.id.framelayout)
    FrameLayout framelayout;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    @InjectView(R.id.tv_info)
    TextView tvInfo;
    @InjectView(R.id.line_info)
    TextView lineInfo;
    @InjectView(R.id.tv_part)
    TextView tvPart;
    @InjectView(R.id.line_part)
    TextView linePart;
    @InjectView(R.id.tv_six)
    TextView tvSix;
    @InjectView(R.id.line_six)
    TextView lineSix;
    @InjectView(R.id.ll_type)
    LinearLayout llType;
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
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
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * Identifier read from the launching intent; sent as government_id with every request and
     * passed on to the detail screen.
     */
    String id;
    /**
     * One adapter per tab, each bound to its own backing list, so switching tabs only swaps the
     * adapter and keeps each list's loaded items.
     */
    ZhengfuSecondAdapter partAdapter;
    ZhengfuSecondAdapter countryAdapter;
    ZhengfuSecondAdapter infoAdapter;
    List<ZhengFuPart> infoList;
    List<ZhengFuPart> partList;
    List<ZhengFuPart> countryList;
    /**
     * Banner picture URLs; kept non-empty after the first successful getInfo so later refreshes do
     * not rebuild the banner.
     */
    List<String> pics;
    /**
     * Phone from the last getInfo that returned a non-empty tel; stays at its earlier value when a
     * later response has none.
     */
    String partMoblie;
    /**
     * Coordinates from the last getInfo; null until then, which makes the address click show the
     * empty-coordinates toast.
     */
    LatLng latLng;
    /**
     * Current tab mode: 1 list of entries opening a detail screen, 2 branch list with phones, 3
     * list with call and map actions. Responses check it to decide which list they update.
     */
    int type = 1;
    /**
     * Next page to request for modes 1 and 3; reset to 1 on refresh and tab switch, incremented on
     * load-more and rolled back when a load-more response fails the format check.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zf_second);
        ButterKnife.inject(this);
        // Read before initView because both initial requests send it.
        id = getIntent().getStringExtra("id");
        initView();
    }

    /**
     * Builds the lists and adapters before any request is issued, so the callbacks always have
     * lists to fill; ends by starting getInfo for the header and getList for the default mode 1.
     */
    void initView() {
        imgNoData.setImageResource(R.mipmap.img_msg_no);
        tvNoData.setText("暂无相关信息！");
        tvTitle.setText(getIntent().getStringExtra("title"));
        infoList = new ArrayList<>();
        partList = new ArrayList<>();
        countryList = new ArrayList<>();
        pics = new ArrayList<>();
        // The last constructor argument selects the adapter's mode and matches the type value of
        // the tab it serves.
        infoAdapter = new ZhengfuSecondAdapter(this, infoList, 1);
        listView.setAdapter(infoAdapter);
        partAdapter = new ZhengfuSecondAdapter(this, partList, 2);
        partAdapter.setMyclick(new ZhengfuSecondAdapter.MyClick() {
            @Override
            public void onCall(String phone) {
                // An empty or null phone shows a toast instead of opening the call dialog.
                if (!TextUtils.isEmpty(phone)) {
                    new CallDialog(ZhengfuSecondAty.this, phone, 101).show();
                } else
                    showToast("该部门电话为空");
            }

            @Override
            public void onDao(LatLng latLng, String address) {

            }
        });
        countryAdapter = new ZhengfuSecondAdapter(this, countryList, 3);
        countryAdapter.setMyclick(new ZhengfuSecondAdapter.MyClick() {
            @Override
            public void onCall(String phone) {
                if (!TextUtils.isEmpty(phone)) {
                    new CallDialog(ZhengfuSecondAty.this, phone, 101).show();
                } else
                    showToast("该部门电话为空");
            }

            @Override
            public void onDao(LatLng latLng, String address) {
                // A zero latitude is treated as missing coordinates, so getInfo data with latitude
                // 0 never opens the map popup.
                if (latLng != null && latLng.latitude != 0) {
                    new MapPop(ZhengfuSecondAty.this, latLng, address).showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                } else
                    showToast("经纬度为空");
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only mode 1 items open a detail screen; taps in modes 2 and 3 do nothing here
                // and rely on the adapter's call and map buttons.
                if (type == 1) {
                    Intent intent = new Intent(getApplicationContext(), ZhengfuDetailAty.class);
                    intent.putExtra("branch_id", infoList.get(position).id);
                    // The qualified this is needed because the callback's own long parameter is
                    // also named id.
                    intent.putExtra("government_id", ZhengfuSecondAty.this.id);
                    startActivity(intent);
                }

            }
        });

        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Refresh always restarts at page 1; in mode 2 it reloads the whole branch list
                // through getInfo, since that list is not paged.
                page = 1;
                if (type == 2)
                    getInfo();
                else
                    getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is bumped before the request; getList's callback undoes the bump if the
                // response fails the format check, so the next load-more asks for the same page
                // again.
                page++;
                if (type == 2)
                    getInfo();
                else
                    getList(page);

            }
        });
        // Both requests start together with type 1, so the header and the first page of the mode 1
        // list load at the same time.
        getInfo();
        getList(page);
    }

    /**
     * Every id here must also be wired in the view injector, which forwards those clicks to this
     * method.
     */
    @OnClick({R.id.img_back, R.id.tv_address, R.id.tv_info, R.id.tv_part, R.id.tv_six, R.id.tv_mobile, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_address:
                // The address text on screen is passed to the map popup, so it shows whatever
                // getInfo last set.
                if (latLng != null && latLng.latitude != 0)
                    new MapPop(this, latLng, tvAddress.getText().toString().trim()).showAtLocation(tvTitle, Gravity.BOTTOM, 0, 0);
                else
                    showToast("经纬度为空");
                break;
            case R.id.tv_info:
                // Mode 1 and mode 3 reset page to 1 before getList, so the callback clears that
                // tab's list instead of appending.
                type = 1;
                clearView(type);
                page = 1;
                listView.setAdapter(infoAdapter);
                getList(page);
                tvNoData.setText("暂无相关信息！");
                break;
            case R.id.tv_part:
                // Mode 2 skips the page reset because its data comes whole from getInfo, which
                // replaces partList outright.
                type = 2;
                clearView(type);
                listView.setAdapter(partAdapter);
                getInfo();
                tvNoData.setText("暂无电话信息！");
                break;
            case R.id.tv_six:
                type = 3;
                clearView(type);
                page = 1;
                listView.setAdapter(countryAdapter);
                getList(page);
                tvNoData.setText("暂无部门信息！");
                break;
            case R.id.tv_mobile:
                if (!TextUtils.isEmpty(partMoblie)) {
                    new CallDialog(ZhengfuSecondAty.this, partMoblie, 101).show();
                } else
                    showToast("该部门电话为空");
                break;
            // Retry after a network error repeats both requests, with getList using the current
            // page and mode.
            case R.id.tv_refresh:
                getInfo();
                getList(page);
                break;
        }
    }

    /**
     * Loads the header data every time it is called, and the branch list only while type is 2.
     */
    void getInfo() {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("government_id", id);
        HttpHelper.postString(this, "http://www.service-host.example/consumer/app/Government/getInfo", map, "zf info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                // Success first restores the refresh container and ends any pending refresh or
                // load-more animation, even if the body then fails the format check.
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (!MyJsonUtil.checkJsonFormat(json, getApplicationContext()))
                    return;
                Gson gson = new Gson();
                ZhengfuPartModel model = gson.fromJson(json, ZhengfuPartModel.class);
                ZhengfuPartModel.Data data = model.data;
                // The banner is built only when pics is still empty, so one setViewPager call
                // starts one timer chain for the banner.
                if (pics.size() == 0) {
                    pics.addAll(data.pic);
                    setViewPager(pics);
                }
                tvAddress.setText(data.address);
                // latLng is replaced on each success; a response with zero coordinates yields a
                // LatLng whose latitude 0 blocks the map action.
                latLng = new LatLng(data.latitude, data.longitude);
                if (!TextUtils.isEmpty(data.tel)) {
                    partMoblie = data.tel;
                    tvMobile.setText(partMoblie);
                }
                // A response arriving after the user left tab 2 still updates the header but
                // leaves the branch list alone.
                if (type == 2) {
                    partList.clear();
                    partList.addAll(data.branch);
                    partAdapter.notifyDataSetChanged();
                    // Pull-up is disabled for the branch list because it is loaded in one piece.
                    scrollView.setCanPullUp(false);
                    if (partList.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    } else {
                        listView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String json) {
                disLoadingDialog();
                showNetErrorToast();
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The parameter page shadows the field; the callback reads the parameter as the page this
     * response belongs to and compares it with the field.
     */
    void getList(int page) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("government_id", id);
        map.put("page", page + "");
        // Captures the mode at request time so a response that arrives after a tab switch can be
        // recognized and dropped.
        final int reqType = type;
        // Mode 1 uses one endpoint; any other mode, in practice 3, uses the second.
        HttpHelper.postString(
                this, type == 1 ? "http://www.service-host.example/consumer/app/Government/getDeclareList"
                        : "http://www.service-host.example/consumer/app/Government/getDistrictList", map, "info list ", new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String json) {
                        disLoadingDialog();
                        llNetworkError.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        if (!MyJsonUtil.checkJsonFormat(json, getApplicationContext())) {
                            // Undoes a load-more bump only if no newer action has moved the field
                            // since. Example: field at 3 after a load-more, the response for page
                            // 3 fails the check, so the field returns to 2 and the next load-more
                            // requests 3 again. Page 1 is never decremented.
                            if (page > 1 && ZhengfuSecondAty.this.page == page)
                                ZhengfuSecondAty.this.page--;
                            return;
                        }
                        Gson gson = new Gson();
                        ZhengfuInfoModel model = gson.fromJson(json, ZhengfuInfoModel.class);
                        // Drops results meant for another tab, for example a mode 1 page arriving
                        // after the user opened tab 3, which would otherwise land in the wrong
                        // list.
                        if (reqType != type)
                            return;

                        if (type == 1) {
                            // Page 1 replaces the list; later pages append, so refresh and
                            // load-more share this path.
                            if (page == 1)
                                infoList.clear();
                            infoList.addAll(model.data);
                            infoAdapter.notifyDataSetChanged();
                            if (infoList.size() > 0) {
                                listView.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                            } else {
                                listView.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        } else if (type == 3) {
                            if (page == 1)
                                countryList.clear();
                            countryList.addAll(model.data);
                            countryAdapter.notifyDataSetChanged();
                            if (countryList.size() > 0) {
                                listView.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                            } else {
                                listView.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        // Pull-up stays on only while the last page returned items; an empty or
                        // null page turns it off, ending load-more for this tab until a new
                        // request brings data.
                        if (model.data != null && model.data.size() > 0)
                            scrollView.setCanPullUp(true);
                        else
                            scrollView.setCanPullUp(false);
                    }

                    @Override
                    public void onError(String json) {
                        disLoadingDialog();
                        showNetErrorToast();
                        llNetworkError.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Resets all three tab labels and underlines to the inactive look, then highlights only the
     * one matching type; any value other than 1, 2 or 3 leaves all three inactive.
     */
    public void clearView(int type) {
        tvInfo.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvPart.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvSix.setTextColor(getResources().getColor(R.color.text_gray_6));

        lineInfo.setVisibility(View.INVISIBLE);
        linePart.setVisibility(View.INVISIBLE);
        lineSix.setVisibility(View.INVISIBLE);
        switch (type) {
            case 1:
                tvInfo.setTextColor(getResources().getColor(R.color.text_red));
                lineInfo.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvPart.setTextColor(getResources().getColor(R.color.text_red));
                linePart.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvSix.setTextColor(getResources().getColor(R.color.text_red));
                lineSix.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Position the Handler moves to next; updated by onPageSelected so manual swipes and the timer
     * stay in step.
     */
    private int index;
    // Advances the banner to the next page every 5 seconds, wrapping at the end
    private Handler imageHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // Clears any queued tick first, so at most one delayed advance is pending when
                // this handler re-arms.
                imageHander.removeMessages(0);
                if (viewPager == null)
                    return;
                // Wraps to the first page after the last. Example: with 3 pictures, index 2
                // becomes 0; with one picture it stays 0.
                if (index >= viewPager.getAdapter().getCount() - 1)
                    index = 0;
                else
                    index++;
                viewPager.setCurrentItem(index);
                imageHander.sendEmptyMessageDelayed(0, 5000);
            }

        }
    };

    /**
     * Builds one ImageView per URL and one indicator dot per page, with the first dot selected,
     * then sets the adapter and starts the five-second timer.
     */
    private void setViewPager(List<String> list) {

        linearDian.removeAllViews();
        List<View> viewList = new ArrayList<>();
        final List<ImageView> imageViews = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            final ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The placeholder image shows until Glide finishes loading the URL into the view.
            imageView.setImageResource(R.mipmap.ic_banner);
            Glide.with(this).load(list.get(i)).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            viewList.add(imageView);

            ImageView dian = new ImageView(this);
            dian.setPadding(0, 0, DensityUtil.DipToPixels(this, 5), 0);
            if (i == 0)
                dian.setImageResource(R.drawable.dian2);
            else
                dian.setImageResource(R.drawable.dian1);
            linearDian.addView(dian);
            imageViews.add(dian);
        }
        // The dots are shown only for two or more pictures; with one or none the row is hidden.
        if (imageViews.size() > 1)
            linearDian.setVisibility(View.VISIBLE);
        else
            linearDian.setVisibility(View.GONE);
        viewPager.setAdapter(new ViewPagerAdpater(viewList));
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any page change, manual or timed, resets the five-second countdown and repaints
                // the dots so only the current position is highlighted.
                index = position;
                imageHander.removeMessages(0);
                imageHander.sendEmptyMessageDelayed(0, 5000);
                for (int i = 0; i < imageViews.size(); i++) {
                    if (i == position)
                        imageViews.get(i).setImageResource(R.drawable.dian2);
                    else
                        imageViews.get(i).setImageResource(R.drawable.dian1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Starts the first auto-advance; later ticks are chained from handleMessage and
        // onPageSelected.
        imageHander.sendEmptyMessageDelayed(0, 5000);
    }
}
