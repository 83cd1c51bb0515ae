/*
 * Shows the user's red bags (红包) in three tabs, unused, used and expired, fetched from the bonus
 * list endpoint, and can also act as a picker that returns one unused red bag to the calling
 * activity. onCreate binds views, reads the "from" extra that turns picker mode on, wires the list
 * and refresh listeners in initView and then loads page 1. Tab taps, retry and pull-to-refresh all
 * funnel into getList, whose callback rewrites the shared list, the empty and error panels and the
 * tab counts. The fields status and page carry the current tab and page between those calls.
 */
package com.cyriza.wanjia.user.activity;

import android.app.Activity;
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

/**
 * 文件描述：支付红包
 */

public class PayRedBagAty extends BaseActivity {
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

    //列表数据
    List<RedBagModel.RedBag> list;
    /**
     * list is the same instance handed to the adapter in initView; getList's callback clears and
     * refills it in place and then calls notifyDataSetChanged, so replacing the reference
     * elsewhere would leave the adapter showing the old items.
     */
    RedBagAdapter adapter;
    //状态
    int status = 1;
    /**
     * page is the page number sent to the server, and every path in this class sets it to 1 before
     * calling getList. status above picks the tab (1 unused, 2 used, 3 expired) and is sent to the
     * server as is.
     */
    int page = 1;
    /**
     * from is 0 when the intent has no "from" extra; any positive value turns picker mode on.
     */
    int from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject must follow setContentView because it looks the ids up in the content
        // just set; tvTitle is usable only after it.
        setContentView(R.layout.activity_red_bag);
        ButterKnife.inject(this);
        tvTitle.setText("红包");
        from = getIntent().getIntExtra("from", 0);
        // In picker mode the tab bar is hidden and its tabs disabled, so status stays at 1 and
        // only unused red bags are requested.
        if (from > 0) {
            llType.setVisibility(View.GONE);
            tvNormal.setEnabled(false);
            tvUsed.setEnabled(false);
            tvInval.setEnabled(false);
        }
        // initView must run before getList, since the success callback uses list and adapter,
        // which initView creates.
        initView();
        getList(page);
    }

    void initView() {
        imgNoData.setImageResource(R.mipmap.img_red_no);
        tvNoData.setText("主人！您还没有红包哦！");
        list = new ArrayList<>();
        adapter = new RedBagAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing outside picker mode. In picker mode the tapped red bag goes back
                // as the "data" extra with RESULT_OK and the activity closes; putExtra needs
                // RedBag to be Serializable or Parcelable.
                if (from > 0) {
                    if (status == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("data", list.get(position));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        showToast("该红包已失效，请选择未使用的红包");
                    }
                }
            }
        });
        //刷新监听
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Both pull gestures reload page 1, which makes the callback clear the list before
                // adding the result.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getList(page);
            }
        });
        //让ScrollView不能上拉
        scrollView.setCanPullUp(false);
    }

    @OnClick({R.id.img_back, R.id.img_question, R.id.tv_normal, R.id.tv_used, R.id.tv_inval, R.id.tv_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_question:
                Intent intent = new Intent(this, WebAty.class);
                intent.putExtra("title", "红包说明");
                intent.putExtra("url", "http://www.shop-app.example/consumer/app/home/getBonusDesc");
                startActivity(intent);
                break;
            // Each tab handler sets status first, so that clearView highlights the right tab and
            // getList sends the new status; page goes back to 1 so the old tab's items are cleared
            // on success.
            case R.id.tv_normal: {
                status = 1;
                page = 1;
                clearView(status);
                getList(page);
                ll_hint.setVisibility(View.GONE);
            }
            break;
            case R.id.tv_used: {
                status = 2;
                page = 1;
                clearView(status);
                getList(page);
                tvHint.setText("以上是近期已使用的红包");
                ll_hint.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.tv_inval: {
                status = 3;
                page = 1;
                clearView(status);
                getList(page);
                tvHint.setText("以上是近期已过期的红包");
                ll_hint.setVisibility(View.VISIBLE);
            }
            break;
            // tv_refresh sits in the network error panel and retries the current tab from page 1
            // without changing status.
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
        }
    }

    /**
     * The page parameter shadows the field, and the callback checks this parameter, so a response
     * replaces the list only when its request was for page 1. Example: status 2 and page 1 send
     * status "2" and page "1", plus "condition" from the intent in picker mode.
     */
    public void getList(final int page) {
        HashMap<String, String> params = getHashMap();
        if (from > 0) {
            params.put("condition", getIntent().getStringExtra("condition"));
        }
        params.put("status", status + "");
        params.put("page", page + "");
        showLoadingDialog();
        HttpHelper.postString(this,
                "http://www.shop-app.example/consumer/app/user/getBonusList",
                params,
                "red bag",
                new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String result) {
                        disLoadingDialog();
                        llNetworkError.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                        refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        // The body is parsed only if MyJsonUtil.checkJsonFormat accepts it;
                        // otherwise the dialog and refresh indicators are still finished, but the
                        // list and counts keep their old values.
                        if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                            Gson gson = new Gson();
                            RedBagModel model = gson.fromJson(result, RedBagModel.class);
                            RedBagModel.Data data = model.data;
                            if (page == 1) {
                                list.clear();
                            }
                            // A missing data or data.list adds nothing, so on page 1 the list ends
                            // up empty and the no-data panel shows.
                            if (data != null && data.list != null) {
                                list.addAll(data.list);
                            }
                            adapter.notifyDataSetChanged();
                            if (list.size() > 0) {
                                refreshView.setVisibility(View.VISIBLE);
                                llNoData.setVisibility(View.GONE);
                            } else {
                                refreshView.setVisibility(View.GONE);
                                llNoData.setVisibility(View.VISIBLE);
                            }
                            // Tab labels are rewritten with the server's counts on every parsed
                            // load; for example, not_use 3 gives "未使用(3)".
                            if (data != null) {
                                tvNormal.setText("未使用(" + data.not_use + ")");
                                tvUsed.setText("已使用(" + data.use + ")");
                                tvInval.setText("已过期(" + data.out_date + ")");
                            }
                        }
                    }

                    // On failure the list area is hidden and the error panel is shown, whose
                    // tv_refresh retries the load.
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
     * Resets all three tabs to gray with hidden underlines, then highlights the one for status; a
     * value other than 1, 2 or 3 leaves every tab gray.
     */
    public void clearView(int status) {
        tvNormal.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvUsed.setTextColor(getResources().getColor(R.color.text_gray_6));
        tvInval.setTextColor(getResources().getColor(R.color.text_gray_6));
        lineNormal.setVisibility(View.INVISIBLE);
        lineUsed.setVisibility(View.INVISIBLE);
        lineInval.setVisibility(View.INVISIBLE);
        switch (status) {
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
