/*
 * Shows one paged list of messages of the category passed in the intent, and lets the user open or
 * delete each message. onCreate binds the views and wires the list, the swipe menu and
 * pull-to-refresh in initView. onResume, the refresh text, a successful delete and a RESULT_OK
 * return all reload page 1 through getList, while a pull-up asks for the next page. getList sends
 * the type and page, replaces the shared list on page 1 or appends to it on later pages, then
 * switches between the list, the empty view and the network error view. The page field is shared
 * by all these paths and is stepped back when a later page fails to parse.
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
import com.cyriza.wanjia.user.adapter.OrderMsgAdapter;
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

public class OrderMsgListAty extends BaseActivity {
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;

    //下拉刷新相关
    @InjectView(R.id.head_view)
    RelativeLayout headView;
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

    /**
     * Page of the latest request. A value of 1 means a fresh load that clears the list; higher
     * values append to it.
     */
    int page = 1;
    /**
     * Message category from the intent extra "type", defaulting to 1. It is sent with every list
     * request, and the value 3 picks the order title.
     */
    int type;
    OrderMsgAdapter adapter;
    /**
     * Rows shown by the adapter. They change only in getList's success callback, which is followed
     * by notifyDataSetChanged. Item clicks and menu deletes index into this list by position.
     */
    List<MsgModel.Msg> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_list);
        ButterKnife.inject(this);
        // Read before initView because the title chosen there depends on it.
        type = getIntent().getIntExtra("type", 1);
        initView();

    }

    void initView() {
        imgNoData.setImageResource(R.mipmap.img_msg_no);
        tvNoData.setText("主人！还没有收到消息呢！");
        // Any type other than 3, including the default 1, gets the system-message title.
        if (type == 3) {
            tvTitle.setText("订单消息");
        } else {
            tvTitle.setText("系统消息");
        }

        // getList clears and refills this same list in place and then calls notifyDataSetChanged,
        // rather than assigning a new list.
        list = new ArrayList<MsgModel.Msg>();
        adapter = new OrderMsgAdapter(list, this);

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = null;
                // Routing depends on the message's own type. Type 3 opens the order detail and
                // type 4 the after-sale detail, both with the order id plus the message id; any
                // other type opens the message detail by message id.
                MsgModel.Msg m = list.get(i);
                if (m.type != 3 && m.type != 4) {
                    intent = new Intent(getApplicationContext(), MsgDetailAty.class);
                    intent.putExtra("id", list.get(i).id);
                } else if (m.type == 3) {
                    intent = new Intent(getApplicationContext(), OrderDetailAty.class);
                    intent.putExtra("id", list.get(i).order_id);
                    intent.putExtra("message_id", list.get(i).id);
                } else if (m.type == 4) {
                    intent = new Intent(getApplicationContext(), AfterDetaliAty.class);
                    intent.putExtra("id", list.get(i).order_id);
                    intent.putExtra("message_id", list.get(i).id);
                }
                // Started for a result so that a RESULT_OK return reloads page 1 in
                // onActivityResult. The three branches cover every type, so intent is never null
                // here.
                startActivityForResult(intent, 1);
            }
        });
        listView.setMenuCreator(creator);
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int i, SwipeMenu swipeMenu, int i1) {
                // Copied into a final local so the dialog's callback, which runs later, can still
                // read the tapped row.
                final int position = i;
                HintDialog hintDialog = new HintDialog("温馨提醒", "是否确认删除消息？", OrderMsgListAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        // Deletion happens only after the user confirms, and the id is read from
                        // the list at that moment.
                        deleteMsg(list.get(position).id);
                    }
                });
                hintDialog.show();
            }
        });
        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down always restarts from page 1, which makes getList clear the list
                // before adding rows.
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page is advanced before the request is sent. If the reply fails the format
                // check, getList steps it back so the next pull-up asks for the same page again.
                page++;
                getList(page);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen comes to the front, including right after
        // onCreate, so the first load happens here and not in initView.
        page = 1;
        getList(page);
    }

    /**
     * Serves both the back image and the refresh text; they are told apart by view id.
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

    /**
     * The parameter page shadows the field. The callbacks use the parameter to know which page
     * this reply is for, and OrderMsgListAty.this.page for the field.
     */
    void getList(final int page) {
        // The loading dialog shown here is dismissed in both callbacks.
        showLoadingDialog();
        // getHashMap from the base activity supplies the starting parameters; type and page are
        // added as strings.
        HashMap<String, String> params = getHashMap();
        params.put("type", type + "");
        params.put("page", page + "");
        String url = "http://www.shop.example/consumer/app/message/getMsgList";
        HttpHelper.postString(this, url, params, "msg list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both the refresh and the load-more indicators are finished whichever gesture
                // started the request.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // When the reply fails the format check, the list is left as it was and only the
                // rollback below can run.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    MsgModel model = new Gson().fromJson(result, MsgModel.class);
                    if (model != null) {
                        if (model.data != null) {
                            // Page 1 replaces the contents and later pages append. For example,
                            // page 1 returning 3 messages and page 2 returning 2 leaves 5 rows.
                            if (page == 1) {
                                list.clear();
                            }
                            list.addAll(model.data);
                            adapter.notifyDataSetChanged();
                            // The empty view appears only when the whole list is empty, so a later
                            // page that returns nothing keeps the earlier rows visible.
                            if (list.size() > 0) {
                                llNoData.setVisibility(View.GONE);
                                refreshView.setVisibility(View.VISIBLE);
                            } else {
                                llNoData.setVisibility(View.VISIBLE);
                                refreshView.setVisibility(View.GONE);
                            }
                        }
                    }
                } else if (page > 1 && OrderMsgListAty.this.page == page) {
                    OrderMsgListAty.this.page--;
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                // Any transport error hides the list and shows the error view, whichever page was
                // requested.
                llNetworkError.setVisibility(View.VISIBLE);
                refreshView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Removes one message by its id. On success it reloads from page 1 instead of dropping the row
     * locally, so the list matches the server after the delete.
     */
    public void deleteMsg(String id) {
        showLoadingDialog();
        HashMap<String, String> params = getHashMap();
        params.put("message_id", id);
        String url = "http://www.shop.example/consumer/app/message/rmMsg";
        HttpHelper.postString(this, url, params, "delete msg", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    // This branch skips disLoadingDialog and leaves the dismissal to the reply of
                    // the getList call that follows.
                    page = 1;
                    getList(page);
                } else {
                    disLoadingDialog();
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * Builds the swipe menu for each row: a single red delete item, 90 dp wide converted to pixels
     * by ScreenUtils.dp2px, with white title text at size 14.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            SwipeMenuItem openItem = new SwipeMenuItem(
                    getApplicationContext());
            openItem.setBackground(new ColorDrawable(Color.rgb(0xFE, 0, 0)));
            openItem.setWidth(ScreenUtils.dp2px(90, OrderMsgListAty.this));
            openItem.setTitleSize(14);
            openItem.setTitleColor(getResources().getColor(R.color.white));
            openItem.setTitle("删除");
            menu.addMenuItem(openItem);
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload here. Any other result is left to onResume, which
        // reloads page 1 anyway when this screen comes back to the front.
        if (resultCode == RESULT_OK) {
            page = 1;
            getList(page);
        }
    }
}
