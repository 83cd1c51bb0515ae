/*
 * Lists the user's service cards for one status at a time, loads them page by page from the
 * server, and can also act as a picker that returns an unused card to the calling screen. onCreate
 * binds the views, reads the from extra, builds the adapter over a shared list in initView and
 * loads page 1. Tab clicks change status and reset page, while pull-down and pull-up set page. All
 * of them go through getList, whose callback clears or appends to the list, refreshes the adapter,
 * toggles the empty and error panels and updates the three tab counts.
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
import com.cyriza.wanjia.user.adapter.PostFreeAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.PostCardModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PostCardAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_question)
    ImageView imgQuestion;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_normal)
    TextView tvNormal;
    @InjectView(R.id.line_normal)
    TextView lineNormal;
    @InjectView(R.id.tv_used)
    TextView tvUsed;
    @InjectView(R.id.line_used)
    TextView lineUsed;
    @InjectView(R.id.tv_inval)
    TextView tvInval;
    @InjectView(R.id.line_inval)
    TextView lineInval;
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
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.tv_hint)
    TextView tvHint;
    @InjectView(R.id.ll_hint)
    LinearLayout ll_hint;

    /**
     * Backs the adapter. After initView it is only cleared and appended to, never reassigned, and
     * each change is followed by notifyDataSetChanged.
     */
    List<PostCardModel.PostCard> list;
    PostFreeAdapter adapter;

    /**
     * Status sent to the server: 1 for the unused tab, 2 for used, 3 for expired, set by the tab
     * clicks. clearView takes the same values.
     */
    int status = 1;
    /**
     * One-based page of the latest request. getList receives it as an argument, but the callback's
     * format-failure path also steps this field back.
     */
    int page = 1;

    int from; // 大于0时为选择服务卡并返回结果

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bag);
        // Must come before any use of the bound fields below, which stay null until inject assigns
        // them.
        ButterKnife.inject(this);
        tvTitle.setText("服务卡");
        // A missing extra gives 0, which means plain browsing; the item click handler reads this
        // field later.
        from = getIntent().getIntExtra("from", 0);
        // In pick mode the tabs are hidden and disabled, so status stays at 1 and only unused
        // cards are loaded.
        if (from > 0) {
            llType.setVisibility(View.GONE);
            tvNormal.setEnabled(false);
            tvUsed.setEnabled(false);
            tvInval.setEnabled(false);
        }
        initView();
        // page is still 1 here, so this first load replaces the empty list.
        getList(page);
    }

    void initView() {
        imgNoData.setImageResource(R.mipmap.img_red_no);
        tvNoData.setText("主人！您还没有服务卡哦！");

        // The list has to exist before the adapter is built over it and before getList can clear
        // it or add to it.
        list = new ArrayList<PostCardModel.PostCard>();
        adapter = new PostFreeAdapter(PostCardAty.this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Outside pick mode taps do nothing. Inside it, a card from the unused status is
                // sent back under the data extra and the screen closes.
                if (from > 0) {
                    if (status == 1) {
                        Intent intent = new Intent();
                        // putExtra with a PostCard compiles only if PostCard is Serializable or
                        // Parcelable, so the receiving screen reads it back the same way.
                        intent.putExtra("data", list.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("服务卡已失效，请选择未使用的服务卡");
                    }
                }
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down restarts from page 1, which makes the callback replace the list
                // instead of appending to it.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-up asks for the next page. If that page's response fails the format check,
                // the callback steps page back, so the next pull-up asks for the same page again.
                page++;
                getList(page);
            }
        });

    }

    /**
     * Handles all six clickable views bound by the injector, telling them apart by view id.
     */
    @OnClick({R.id.img_back, R.id.img_question, R.id.tv_refresh, R.id.tv_used, R.id.tv_normal, R.id.tv_inval})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_question:
                Intent intent = new Intent(PostCardAty.this,WebAty.class);
                intent.putExtra("title","服务卡说明");
                intent.putExtra("url","http://www.homeservice.example/consumer/app/home/getPostalCardDesc");
                startActivity(intent);
                break;
            case R.id.tv_normal:
                // status must be set before getList, because getList reads the field when building
                // the request. clearView gets the same value so the highlighted tab matches.
                status = 1;
                page = 1;
                clearView(status);
                getList(page);
                ll_hint.setVisibility(View.GONE);
                break;
            case R.id.tv_used:
                status = 2;
                page = 1;
                clearView(status);
                getList(page);
                // The used and expired tabs show a footnote under the list; the unused tab hides
                // it.
                tvHint.setText("以上是近期已使用的服务卡");
                ll_hint.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_inval:
                status = 3;
                page = 1;
                clearView(status);
                getList(page);
                tvHint.setText("以上是近期已过期的服务卡");
                ll_hint.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_refresh:
                // Retry keeps the current status and reloads from page 1.
                page = 1;
                getList(page);
                break;
        }
    }

    /**
     * The page argument is captured by the callback and compared with the field there, since the
     * field may have changed by the time the response arrives.
     */
    public void getList(final int page) {
        // getHashMap comes from BaseActivity; status and page are added to its map as strings.
        HashMap map = getHashMap();
        map.put("status", status + "");
        map.put("page", page + "");
        // Both callbacks close the loading dialog first.
        showLoadingDialog();
        HttpHelper.postString(PostCardAty.this, "http://www.homeservice.example/consumer/app/user/getPostalCardList",
                map, "post card", new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String arg) {
                        disLoadingDialog();
                        llNetworkError.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        // Ends both the refresh state and the load-more state on every successful
                        // response, whichever gesture started the request.
                        refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        if (MyJsonUtil.checkJsonFormat(arg, getApplicationContext())) {
                            Gson gson = new Gson();
                            PostCardModel model = gson.fromJson(arg, PostCardModel.class);
                            PostCardModel.Data data = model.data;
                            // Page 1 replaces the contents and later pages are appended. If data
                            // or its list is null, nothing is added, but the adapter is still
                            // notified.
                            if (page == 1) {
                                list.clear();
                            }
                            if (data != null && data.list != null) {
                                list.addAll(data.list);
                            }
                            adapter.notifyDataSetChanged();
                            // Example: page 1 of the expired tab comes back empty, so size is 0,
                            // the refresh area is hidden and the no-data panel shows.
                            if (list.size() > 0) {
                                refreshView.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                            } else {
                                refreshView.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            }
                            // The counts come from the same response, so they update on every page
                            // load, appended pages included.
                            if (data != null) {
                                tvNormal.setText("未使用(" + data.not_use + ")");
                                tvUsed.setText("已使用(" + data.use + ")");
                                tvInval.setText("已过期(" + data.out_date + ")");
                            }
                        } else if (page > 1 && PostCardAty.this.page == page) {
                            PostCardAty.this.page--;
                        }
                    }

                    @Override
                    public void onError(String arg) {
                        // Shows the error panel in place of the list; page is left as it was.
                        disLoadingDialog();
                        showNetErrorToast();
                        llNetworkError.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Resets all three tabs to gray with hidden underlines, then highlights the one for index. Any
     * value other than 1, 2 or 3 leaves no tab highlighted.
     */
    public void clearView(int index) {
        tvNormal.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvUsed.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvInval.setTextColor(getResources().getColor(R.color.text_gray_6));
        lineNormal.setVisibility(View.INVISIBLE);
        lineUsed.setVisibility(View.INVISIBLE);
        lineInval.setVisibility(View.INVISIBLE);
        switch (index) {
            case 1:
                tvNormal.setTextColor(getResources().getColor(R.color.text_red));
                lineNormal.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvUsed.setTextColor(getResources().getColor(R.color.text_red));
                lineUsed.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvInval.setTextColor(getResources().getColor(R.color.text_red));
                lineInval.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

}
