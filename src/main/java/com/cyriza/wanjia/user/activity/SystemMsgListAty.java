/*
 * Shows a paged list of messages of one type, taken from the launching Intent, with
 * pull-to-refresh, load-more, swipe-to-delete and a tap that opens a detail screen. getList posts
 * the type and page number to the server, replaces the list for page 1 or appends for later pages,
 * then switches between the list, the empty-state view and the network-error view. The page field
 * is shared by every loading path. Every path except load-more sets it back to 1 before fetching.
 * The adapter holds the same list object, so the list is changed in place and then
 * notifyDataSetChanged is called.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
import com.cyriza.wanjia.user.adapter.SysMsgAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.model.MsgModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.ScreenUtils;
import com.cyriza.wanjia.user.view.PullableScrollview;
import com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenu;
import com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenuCreator;
import com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenuItem;
import com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemMsgListAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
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
    SwipeMenuListView listView;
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
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;

    /**
     * Current page, counted from 1. Load-more increments it before the request, and getList
     * decrements it again when that page's response fails the format check.
     */
    int page = 1;

    /**
     * Defaults to 1 when the Intent has no "type" extra. It picks the title and is sent with every
     * list request.
     */
    int type;// 3 订单消息

    /**
     * Created once in initView and never reassigned afterwards, so the adapter always sees the
     * contents that getList changes.
     */
    List<MsgModel.Msg> list;
    SysMsgAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        ButterKnife.inject(this);
        type = getIntent().getIntExtra("type", 1);
        // initView uses the injected views, so it must run after ButterKnife.inject.
        initView();
    }

    void initView() {
        imgNoData.setImageResource(R.mipmap.img_msg_no);
        tvNoData.setText("主人！还没有收到消息呢！");
        if(type == 3){
            tvTitle.setText("订单消息");
        }else{
            tvTitle.setText("系统消息");
        }
        // Nothing is fetched here. The first load comes from onResume, which runs after onCreate.
        list = new ArrayList<>();
        adapter = new SysMsgAdapter(list, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each message's own type chooses the screen to open. Type 3 opens the order
                // detail, type 4 opens AfterDetaliAty, and any other type opens MsgWebAty with
                // only the message id. The detail screens receive order_id as "id" and the message
                // id as "message_id".
                MsgModel.Msg msg = list.get(position);

                Intent intent;
                if (msg.type == 3) {
                    intent = new Intent(getApplicationContext(), OrderDetailAty.class);
                    intent.putExtra("id", list.get(position).order_id);
                    intent.putExtra("message_id", list.get(position).id);
                } else if (msg.type == 4) {
                    intent = new Intent(getApplicationContext(), AfterDetaliAty.class);
                    intent.putExtra("id", list.get(position).order_id);
                    intent.putExtra("message_id", list.get(position).id);
                } else {
                    intent = new Intent(getApplicationContext(), MsgWebAty.class);
                    intent.putExtra("id", list.get(position).id);
                }
                // onActivityResult does not check request code 1. Any RESULT_OK reloads the first
                // page.
                startActivityForResult(intent, 1);

            }
        });
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // Deletion waits for the dialog's confirm. The row's message id is read when the
                // user confirms, using the captured position.
                HintDialog dialog = new HintDialog("温馨提醒", "是否确认删除消息？",
                        SystemMsgListAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        deleteMsg(list.get(position).id);
                    }
                });
                dialog.show();
            }
        });

        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh goes back to page 1, so getList replaces the list instead of appending
                // to it.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // For example, page 2 becomes 3 before the request. If the response fails the
                // format check, getList sets it back to 2, and the next load-more asks for 3
                // again.
                page++;
                getList(page);
            }
        });

    }


    /**
     * Each row gets one red (0xFE,0,0) delete item, 90dp wide with title size 14. The menu
     * listener ignores the item index and always offers delete.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {
        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem da = new SwipeMenuItem(getApplicationContext());
            da.setBackground(new ColorDrawable(Color.rgb(0xFE, 0x00,
                    0x00)));
            da.setWidth(ScreenUtils.dp2px(90,SystemMsgListAty.this));
            da.setTitleSize(14);
            da.setTitleColor(getResources().getColor(R.color.white));
            da.setTitle("删除");
            menu.addMenuItem(da);
        }
    };


    /**
     * The injector's listeners call this method directly. The annotation lists the same two ids.
     */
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
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return to the foreground, so the list always restarts
        // from page 1.
        page = 1;
        getList(page);
    }

    /**
     * The parameter shadows the field. The success callback compares the two to decide whether a
     * failed later page should roll the field back.
     */
    void getList(final int page) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("type", type + "");
        map.put("page", page + "");
        HttpHelper.postString(this, "http://www.shop.example/consumer/app/message/getMsgList", map, "msg list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both spinners are stopped whichever gesture started the request.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(response, getApplicationContext())) {
                    MsgModel model = new Gson().fromJson(response, MsgModel.class);
                    // A null model or null data leaves the list unchanged, with the list view
                    // already shown above.
                    if (model == null || model.data == null)
                        return;
                    // For example, 10 items on page 2 added to 10 existing items give 20. Page 1
                    // clears the list first.
                    if (page == 1) {
                        list.clear();
                    }
                    list.addAll(model.data);
                    adapter.notifyDataSetChanged();

                    if(list.size()>0){
                        llNoData.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                    }else{
                        llNoData.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }

                } else if (page > 1 && SystemMsgListAty.this.page == page) {
                    SystemMsgListAty.this.page--;
                }
            }

            @Override
            public void onError(String response) {
                disLoadingDialog();
                showNetErrorToast();
                // The error panel's tv_refresh button reloads page 1.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * On success the loading dialog stays open. getList shows it again and its callbacks dismiss
     * it.
     */
    public void deleteMsg(String message_id) {
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("message_id", message_id);
        HttpHelper.postString(this, "http://www.shop.example/consumer/app/message/rmMsg", map, "delete msg", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                boolean b = MyJsonUtil.checkJsonFormatShowToast(response, getApplicationContext());
                // The list is reloaded only when the response passes the check. On failure the
                // dialog is simply closed.
                if (b) {
                    page = 1;
                    getList(page);
                } else {
                    disLoadingDialog();
                }
            }

            @Override
            public void onError(String response) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail screen that returns RESULT_OK reloads page 1, which drops any later pages
        // loaded earlier.
        if (resultCode == RESULT_OK) {
            page = 1;
            getList(page);
        }
    }
}
