/*
 * Shows a paged grid of items that can be bought with points, together with the user's name, point
 * balance and avatar, loaded by POST with a sort order and page number. initView sets up the grid,
 * item taps, pull-to-refresh and the first load. onClick switches the sort, resets paging, and
 * calls setView to highlight the chosen tab. getList's callback merges each page into the one list
 * the adapter displays and swaps between list, empty and network-error panels. A detail screen
 * opened with request code 10001 that returns RESULT_OK makes this screen finish with RESULT_OK as
 * well.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.IntegralAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.IntegeralModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.GridViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IntegralAty extends BaseActivity {


    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_record)
    TextView tvRecord;
    @InjectView(R.id.tv_wrap)
    TextView tvWrap;
    @InjectView(R.id.line_wrap)
    TextView lineWrap;
    @InjectView(R.id.tv_low)
    TextView tvLow;
    @InjectView(R.id.line_low)
    TextView lineLow;
    @InjectView(R.id.tv_high)
    TextView tvHigh;
    @InjectView(R.id.line_high)
    TextView lineHigh;
    @InjectView(R.id.ll_type)
    LinearLayout llType;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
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
    @InjectView(R.id.listView)
    GridViewForScrollView listView;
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
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_intergal)
    TextView tvIntergal;
    @InjectView(R.id.img_head)
    CircleImagView imgHead;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;

    /**
     * The adapter is built over this same list object, so the list must be changed in place and
     * followed by notifyDataSetChanged, never replaced.
     */
    IntegralAdapter adapter;
    List<IntegeralModel.Integral> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order matters: the layout must exist before ButterKnife.inject looks up views, and
        // initView uses those injected fields.
        setContentView(R.layout.activity_integral);
        ButterKnife.inject(this);
        initView();
    }

    public void initView(){
        // These are the same empty-state image and text that setView(1) sets, matching the default
        // sort type 1.
        imgNoData.setImageResource(R.mipmap.img_integral_no);
        tvNoData.setText("您的积分还不足以兑换任何商品哦~");
        list=new ArrayList<IntegeralModel.Integral>();
        adapter=new IntegralAdapter(this,list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(getApplicationContext(),IntegralDetailAty.class);
                // position indexes the shared list, which holds the same rows the adapter shows,
                // so the id belongs to the tapped item.
                intent.putExtra("id",list.get(position).id);
                // The request code 10001 is matched in onActivityResult to pass a successful
                // result back up.
                startActivityForResult(intent,10001);
            }
        });
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down goes back to page 1, and getList then clears the list before adding
                // results, so a refresh replaces the contents.
                page=1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request. If the reply fails the format check,
                // getList steps it back so the same page is asked for next time.
                page++;
                getList(page);
            }
        });
        // The first load uses the field initializers page=1 and type=1, which are already set by
        // the time onCreate runs.
        getList(page);
    }

    int page=1;
    /**
     * Sent to the server as the sort parameter, and also chosen as the tab setView highlights.
     */
    int type=1;//排序：1综合 2低 3高

    @Override
    protected void onResume() {
        super.onResume();


    }

    @OnClick({R.id.img_back, R.id.tv_wrap, R.id.tv_high, R.id.tv_low,R.id.tv_refresh,R.id.tv_record})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_wrap:
                // Each sort tab resets to page 1 so that the new order replaces the old rows
                // instead of being appended. setView only changes styling, so calling it after the
                // request is started does no harm.
                page=1;
                type=1;
                getList(page);
                setView(type);
                break;
            case R.id.tv_low:
                page=1;
                type=2;
                getList(page);
                setView(type);
                break;
            case R.id.tv_high:
                page=1;
                type=3;
                getList(page);
                setView(type);
                break;
            case R.id.tv_refresh:
                // Retry from the network-error panel keeps the current sort type and reloads from
                // the first page.
                page=1;
                getList(page);
                break;
            case R.id.tv_record:
                startActivity(new Intent(this, PointOrderAty.class));
                break;
        }
    }

    /**
     * The parameter hides the page field, and the callback uses this captured value. For example,
     * if load-more asked for page 3 and the field is still 3 when a bad reply arrives, the field
     * drops to 2. If a refresh has set it to 1 in the meantime, 3 does not match and the field is
     * left alone.
     */
    public void getList(final int page){
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("sort",""+type);
        map.put("page",""+page);
        HttpHelper.postString(IntegralAty.this, "http://www.shop.example/consumer/app/mall/getList",map, "integer list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                // Both the refresh and load-more indicators are stopped on any reply, because the
                // callback does not know which gesture started the request.
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                // The model is parsed and the screen updated only when MyJsonUtil accepts the
                // response; otherwise only the page rollback below can happen.
                if (MyJsonUtil.checkJsonFormat(response,getApplicationContext())) {
                    IntegeralModel model=new Gson().fromJson(response, IntegeralModel.class);
                    IntegeralModel.Data data=model.data;
                    if(data!=null){
                        tvName.setText(data.info.name+"，你好");
                        tvIntergal.setText(""+data.info.integral);
                        ImageLoader.getInstance().displayImage(data.info.headurl,imgHead);
                        // Uses the captured page, so only a first-page reply clears the list. For
                        // example, page 2 with 10 rows added to 10 existing rows gives 20.
                        if(page==1){
                            list.clear();
                        }
                        if(data.list!=null) {
                            list.addAll(data.list);
                        }
                        adapter.notifyDataSetChanged();
                        // After merging, an empty list hides the grid and shows the no-data panel,
                        // whose text setView picked for the current sort.
                        if(list.size()>0){
                            refreshView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        }else{
                            refreshView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (page > 1 && IntegralAty.this.page == page) {
                    IntegralAty.this.page--;
                }
            }

            @Override
            public void onError(String error) {
                // A failed request hides the list and shows the error panel whose refresh button
                // calls getList again. The page value is not rolled back here.
                disLoadingDialog();
                showNetErrorToast();
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * All three tabs are reset to gray with their underline hidden, then only the tab for flag is
     * highlighted. A flag outside 1 to 3 leaves all of them unselected and the empty-state text
     * unchanged.
     */
    public void setView(int flag){
        tvWrap.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvLow.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvHigh.setTextColor(getResources().getColor(R.color.text_gray_6));
        lineWrap.setVisibility(View.INVISIBLE);
        lineLow.setVisibility(View.INVISIBLE);
        lineHigh.setVisibility(View.INVISIBLE);
        switch (flag){
            case 1:
                imgNoData.setImageResource(R.mipmap.img_integral_no);
                tvNoData.setText("您的积分还不足以兑换任何商品哦~");
                tvWrap.setTextColor(getResources().getColor(R.color.text_red));
                lineWrap.setVisibility(View.VISIBLE);
                break;
            case 2:
                imgNoData.setImageResource(R.mipmap.img_integral_no);
                tvNoData.setText("暂无积分商品");
                tvLow.setTextColor(getResources().getColor(R.color.text_red));
                lineLow.setVisibility(View.VISIBLE);
                break;
            case 3:
                imgNoData.setImageResource(R.mipmap.img_integral_no);
                tvNoData.setText("暂无积分商品");
                tvHigh.setTextColor(getResources().getColor(R.color.text_red));
                lineHigh.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Success from the item detail screen closes this list as well and reports RESULT_OK to
        // whoever started it. Other results or codes leave this screen as it is.
        if(requestCode==10001&&resultCode== RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }
}
