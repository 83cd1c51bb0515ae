/*
 * Shows the user's red bags in a pull-to-refresh list split into three tabs (unused, used,
 * expired), fetched one page at a time from a server. The fields status and page are shared
 * between the tab clicks, the refresh and load-more callbacks, and the request in getList. getList
 * reads both fields when it builds the request, and its callback rebuilds the list. When the
 * activity is started with a positive "from" extra, it works as a picker: the tabs are hidden and
 * disabled, and tapping an unused bag returns it to the caller with RESULT_OK.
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
import com.cyriza.wanjia.user.adapter.RedBagAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.RedBagModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RedBagAty extends BaseActivity {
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

    /**
     * Sent as the "status" request parameter and checked in the item-click handler. It must be set
     * before getList is called, because the value is read when the request is built.
     */
    int status = 1;//1:未使用;2:已使用;3:已过期
    RedBagAdapter adapter;
    List<RedBagModel.RedBag> list;
    /**
     * The next page to request. It is reset to 1 by refresh and tab clicks, raised by load-more,
     * and rolled back in getList when a load-more response fails the format check.
     */
    int page = 1;

    int from;// 0：普通页面打开；大于0，选择可用红包

    @InjectView(R.id.ll_hint)
    LinearLayout ll_hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bag);
        ButterKnife.inject(this);

        tvTitle.setText("红包");

        // Read once here; the item-click handler and getList rely on this value afterwards, so a
        // later change to the intent has no effect on it.
        from = getIntent().getIntExtra("from", 0);
        // In picker mode the tab bar is hidden and the tabs are disabled, so status stays at its
        // default of 1 and only unused bags are listed.
        if (from > 0) {
            llType.setVisibility(View.GONE);
            tvNormal.setEnabled(false);
            tvUsed.setEnabled(false);
            tvInval.setEnabled(false);
        }
        initView();
        getList(page);
    }

    void initView() {
        imgNoData.setImageResource(R.mipmap.img_red_no);
        tvNoData.setText("主人！您还没有红包哦！");

        // The adapter is built on this same list object, so getList edits the list in place and
        // then notifies the adapter; replacing the list would leave the adapter showing stale
        // data.
        list = new ArrayList<>();
        adapter = new RedBagAdapter(this, list);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing outside picker mode. Inside it, only a bag from the unused tab
                // (status 1) is handed back; any other status shows a toast instead.
                if (from > 0) {
                    if (status == 1) {//未使用
                        Intent intent = new Intent();
                        // position is used directly as an index into list, so it relies on the
                        // list view adding no header rows in front of the items.
                        intent.putExtra("data", list.get(position));
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("该红包已失效，请选择未使用的红包");
                    }
                }
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down always restarts from page 1, so the success callback clears the list
                // before adding the new rows.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is raised before the request is sent. If the response then fails the format
                // check, getList lowers it again, so the next pull-up asks for the same page.
                page++;
                getList(page);
            }
        });
    }

    /**
     * The order inside each tab case matters. status and page are changed first, then clearView
     * highlights the tab, and only then does getList send a request that includes the new status.
     */
    @OnClick({R.id.img_back, R.id.img_question, R.id.tv_normal, R.id.tv_used, R.id.tv_inval, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_question:
                Intent intent = new Intent(this, WebAty.class);
                intent.putExtra("title", "红包说明");
                intent.putExtra("url", "http://www.shop.example/consumer/app/home/getBonusDesc");
                startActivity(intent);
                break;
            case R.id.tv_normal:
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
                tvHint.setText("以上是近期已使用的红包");
                ll_hint.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_inval:
                status = 3;
                page = 1;
                clearView(status);
                getList(page);
                tvHint.setText("以上是近期已过期的红包");
                ll_hint.setVisibility(View.VISIBLE);

                break;
            // The retry button on the network-error view reloads page 1 of the current tab and
            // leaves status unchanged.
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;

        }
    }

    /**
     * The page parameter shadows the field of the same name. The callback compares the two to tell
     * whether this response still matches the current paging state.
     */
    public void getList(final int page) {
        HashMap<String, String> map = getHashMap();

        // The caller's "condition" extra is sent only in picker mode, so the server can filter the
        // bags; a missing extra is sent as null.
        if (from > 0) {
            map.put("condition", getIntent().getStringExtra("condition"));
        }
        map.put("status", status + "");
        map.put("page", page + "");

        showLoadingDialog();
        HttpHelper.postString(this, "http://www.shop.example/consumer/app/user/getBonusList", map, "red bag", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();

                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both the refresh and the load-more indicators are finished on every success,
                // because the callback cannot tell which gesture started the request.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(response, getApplicationContext())) {
                    Gson gson = new Gson();
                    RedBagModel.Data data = gson.fromJson(response, RedBagModel.class).data;
                    // Only a first-page response replaces the list; later pages are appended. For
                    // example, the first load gives 10 rows, and a load-more of page 2 that
                    // returns 5 leaves 15 rows.
                    if (page == 1) {
                        list.clear();
                    }
                    if (data != null && data.list != null) {
                        list.addAll(data.list);
                    }

                    adapter.notifyDataSetChanged();

                    // When the list is empty, the no-data view replaces the whole refresh layout,
                    // undoing the setVisibility(VISIBLE) made above.
                    if (list.size() > 0) {
                        refreshView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    } else {
                        refreshView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }

                    // The tab counts come from the server's not_use, use and out_date values on
                    // every successful page, so they stay current even on load-more.
                    if (data != null) {
                        tvNormal.setText("未使用(" + data.not_use + ")");
                        tvUsed.setText("已使用(" + data.use + ")");
                        tvInval.setText("已过期(" + data.out_date + ")");
                    }
                } else if (page > 1 && RedBagAty.this.page == page) {
                    RedBagAty.this.page--;
                }
            }

            // The network-error view replaces the list. The retry button on that view calls
            // getList again for page 1.
            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();

                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * First resets all three tabs to grey with hidden underlines, then marks only the tab matching
     * type in red with its underline shown. Any type other than 1 to 3 leaves every tab
     * unselected.
     */
    public void clearView(int type) {
        tvNormal.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvUsed.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvInval.setTextColor(getResources().getColor(R.color.text_gray_6));

        lineNormal.setVisibility(View.INVISIBLE);
        lineUsed.setVisibility(View.INVISIBLE);
        lineInval.setVisibility(View.INVISIBLE);

        switch (type) {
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
        }

    }

}
