/*
 * Shows the user's feedback history as a paged expandable list inside a pull-to-refresh layout.
 * onCreate binds the views, creates the list shared with the adapter, registers refresh and
 * load-more handlers and requests page 1. Each request posts the page number through HttpHelper;
 * on success the JSON is parsed with Gson, page 1 replaces the list while later pages are
 * appended, and either the no-data panel or the list is shown. Success and error both end the pull
 * gesture through finishPull, which picks header or footer by whether the requested page is 1.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.view.View;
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
import com.cyriza.wanjia.user.adapter.SuggestExpandableAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.SuggestData;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.view.ExpandableListViewForScorllView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class SuggestListAty extends BaseActivity {


    @InjectView(R.id.img_back)
    ImageView imgBack;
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
    @InjectView(R.id.list_content)
    ExpandableListViewForScorllView listContent;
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

    /**
     * This is the page number sent to the server. It starts at 1, refresh and the retry text reset
     * it to 1, and each successful load-more raises it by one.
     */
    int page = 1;
    int lastClick = -1;

    /**
     * The adapter keeps this same list, so it is only cleared and appended to in place;
     * notifyDataSetChanged then redraws from it.
     */
    List<SuggestData.Suggest> list;
    SuggestExpandableAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest_list);
        // Must come right after setContentView, because the lines below use the injected views.
        ButterKnife.inject(this);

        // The shared no-data panel gets this screen's own image and a message saying there are no
        // feedback records yet.
        imgNoData.setImageResource(R.mipmap.img_suggest_no);
        tvNoData.setText("主人！您还没有反馈记录！");

        list = new ArrayList<>();
        adapter = new SuggestExpandableAdapter(this, list, listContent);
        listContent.setAdapter(adapter);

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                commitSuggest(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is not changed here; it moves only when a response succeeds, so if page is
                // 2 and loading page 3 fails, the next load-more asks for 3 again.
                commitSuggest(page + 1);
            }
        });


        commitSuggest(page);

    }

    public void commitSuggest(final int p) {
        showLoadingDialog();
        HashMap postData = getHashMap();
        // The page number is sent as a string form field, for example "3".
        postData.put("page", p + "");
        HttpHelper.postString(this, "http://www.api-host.example/consumer/app/user/getFeedbackList", postData, "suggest list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                // The pull is finished before parsing, so the header or footer stops spinning even
                // if the code below throws.
                finishPull(p, PullToRefreshLayout.SUCCEED);

                try {
                    // Building the JSONObject first makes a response that is not JSON throw into
                    // the catch below, leaving the list untouched.
                    JSONObject jsonObject = new JSONObject(response);
                    if (MyJsonUtil.checkJsonFormat(response, getApplicationContext())) {
                        SuggestData data = new Gson().fromJson(response, SuggestData.class);
                        // A first-page result replaces everything shown; any other page is
                        // appended after the existing items.
                        if (p == 1) {
                            list.clear();
                        }
                        list.addAll(data.data);
                        // The page is recorded only after a well-formed response, which is how a
                        // later load-more knows the next number.
                        page = p;
                        // The check is on the whole list, so an empty later page keeps the earlier
                        // items visible.
                        if (list.size() == 0) {
                            llNoData.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                        } else {
                            llNoData.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        // When the format check fails, the server's own message field is shown to
                        // the user.
                        showToast(jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    // Any failure while parsing is only logged; the dialog and the pull were
                    // already closed above.
                    MyLog.out(e);
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                // A failed request ends the pull in the failed state and shows a generic "system
                // busy, try again later" toast.
                finishPull(p, PullToRefreshLayout.FAIL);
                showToast("系统繁忙，请稍后再试");
            }
        });

    }

    /**
     * A request for page 1 came from a refresh or the initial load, so the header is finished; any
     * other page came from load-more and finishes the footer.
     */
    private void finishPull(int p, int result) {
        if (p == 1) {
            refreshView.refreshFinish(result);
        } else {
            refreshView.loadmoreFinish(result);
        }
    }

    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                // The retry text in the network-error panel restarts from page 1, so its response
                // replaces the list and finishes the refresh header even though no pull was made.
                page = 1;
                commitSuggest(page);
                break;
        }
    }

}
