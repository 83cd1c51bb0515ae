/*
 * Shows a paged, searchable list of ZhengFuModel entries with a banner image, pull-to-refresh,
 * load-more, a no-data panel and a network-error panel. onCreate sets the layout, binds the views
 * and calls initView, which wires the adapter and listeners and requests page 1. Search, refresh,
 * load-more and the retry text all go through getList, which posts the keyword and page number
 * and, on success, parses the reply into list and redraws the adapter. The page and keyword fields
 * are shared by all these paths, so the page a response is for decides whether it replaces or
 * extends the list.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.ZhengfuFirstAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.CallDialog;
import com.cyriza.wanjia.user.model.ZhengFuModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ZhengfuFirstAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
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

    @InjectView(R.id.img_banner)
    ImageView imgBanner;
    @InjectView(R.id.edt_keyword)
    EditText edtKeyword;
    @InjectView(R.id.listView)
    ListViewForScrollView listView;
    @InjectView(R.id.scrollView)
    PullableScrollview scrollView;

    @InjectView(R.id.loadmore_view)
    RelativeLayout loadmoreView;

    ZhengfuFirstAdapter adapter;
    @InjectView(R.id.pull_title_bg)
    ImageView pullTitleBg;
    @InjectView(R.id.pullup_icon)
    ImageView pullupIcon;
    @InjectView(R.id.refreshView)
    PullToRefreshLayout refreshView;

    /**
     * 1-based page last requested; set to 1 by search, refresh and retry, raised by load-more and
     * lowered again when a later page's reply fails the format check.
     */
    int page = 1;
    /**
     * Trimmed text of the last search; null until the first search, then kept for refresh and
     * load-more.
     */
    String keyword;
    @InjectView(R.id.loading_icon)
    ImageView loadingIcon;
    @InjectView(R.id.loadstate_iv)
    ImageView loadstateIv;
    @InjectView(R.id.loadstate_tv)
    TextView loadstateTv;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;

    List<ZhengFuModel.ZhengFu> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhengfu_first);
        // Views must be bound before initView, which uses them straight away.
        ButterKnife.inject(this);
        initView();
    }

    void initView() {
        list = new ArrayList<>();
        adapter = new ZhengfuFirstAdapter(this, list);
        adapter.setClick(new ZhengfuFirstAdapter.MyClick() {
            @Override
            public void onMobile(String mobile) {
                // A null or empty number shows a toast instead of opening the dialog.
                if (TextUtils.isEmpty(mobile)) {
                    showToast("电话号码为空");
                } else {
                    new CallDialog(ZhengfuFirstAty.this, mobile, 101).show();
                }
            }
        });
        listView.setAdapter(adapter);
        listView.setEmptyView(llNoData);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), ZhengfuSecondAty.class);
                // position indexes list directly, so list must hold the rows in the order the
                // adapter shows them.
                intent.putExtra("id", list.get(position).id);
                intent.putExtra("title", list.get(position).name);
                startActivity(intent);
            }
        });
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action starts a query; returning false leaves the event to the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = edtKeyword.getText().toString().trim();
                    page = 1;
                    getList(page);
                }
                return false;
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is raised before the request; onSuccess lowers it back if the reply fails
                // the format check.
                page++;
                getList(page);
            }
        });

        getList(page);
    }

    /**
     * The parameter page shadows the field: the callback uses the page this request was made for,
     * and compares it with the field only when rolling back.
     */
    void getList(int page) {

        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        if (!TextUtils.isEmpty(keyword))
            map.put("keyword", keyword);
        map.put("page", page + "");
        HttpHelper.postString(this, "http://www.app.example/consumer/app/Government/getList", map, "zf first", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String s) {
                // Both finish calls report SUCCEED for any reply that arrives, even one that then
                // fails the format check.
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(s, getApplicationContext())) {
                    ZhengFuModel model = new Gson().fromJson(s, ZhengFuModel.class);
                    ZhengFuModel.Data data = model.data;
                    // With no data object nothing on screen changes, banner included.
                    if (data != null) {
                        Glide.with(ZhengfuFirstAty.this).load(data.imgs).into(imgBanner);
                        // Page 1 replaces the rows and later pages append: ten rows from page 1
                        // plus ten from page 2 leave twenty.
                        if (page == 1)
                            list.clear();
                        list.addAll(data.list);
                        adapter.notifyDataSetChanged();
                        if (list.size() > 0) {
                            listView.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        } else {
                            listView.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }

                } else if (page > 1 && ZhengfuFirstAty.this.page == page) {
                    // Rolls back only if no other request changed page since: load-more raising
                    // page 2 to 3 with a bad reply sets it back to 2, so the next load-more asks
                    // for page 3 again; if a refresh reset it to 1 meanwhile, it stays 1.
                    ZhengfuFirstAty.this.page--;
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                // The error panel replaces the refresh layout; its retry text reloads page 1
                // through onClick.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
            default:
                break;
        }
    }
}
