/*
 * Shows a paged list of the user's bank cards or Alipay accounts and lets the user switch between
 * the two, add one, delete one by swiping, or pick one to hand back to the caller. onCreate reads
 * the "from" extra and calls initView, which wires the adapter, swipe menu and refresh listeners
 * and then loads page 1. getBank posts the current type and page, then either replaces the list
 * (page 1) or appends to it. Tab switches, deletes, the refresh button and successful add screens
 * all reset page to 1 and reload. The fields type, page, list and adapter are shared by all these
 * paths.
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
import com.cyriza.wanjia.user.adapter.BankAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.model.CardModel;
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

public class BankAty extends BaseActivity {

    /**
     * These fields are filled by BankAty$$ViewInjector during ButterKnife.inject in onCreate, so
     * each annotated id must exist in activity_bank_list.
     */
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.tv_bank)
    TextView tvBank;
    @InjectView(R.id.tv_ali)
    TextView tvAli;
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
    @InjectView(R.id.tv_add)
    TextView tvAdd;
    @InjectView(R.id.ll_add)
    LinearLayout llAdd;

    //1 银行卡 2 支付宝
    int type = 1;
    /**
     * The server page is counted from 1. Any full reload sets it back to 1, and load-more raises
     * it by one before fetching.
     */
    int page = 1;
    /**
     * The value is 0 when the extra is absent. Only 1 turns a row tap into picking that card as
     * the result.
     */
    int from;
    /**
     * The adapter wraps this same list object, so rows are changed in place and then the adapter
     * is refreshed or rebuilt.
     */
    public List<CardModel.Card> list;
    BankAdapter adapter;

    @InjectView(R.id.listView)
    SwipeMenuListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_list);
        // The injection must come after setContentView, because it looks the ids up in the
        // inflated layout.
        ButterKnife.inject(this);
        from=getIntent().getIntExtra("from",0);
        initView();
    }

    public void initView() {
        list = new ArrayList<>();
        adapter = new BankAdapter(this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In picking mode, the tapped card goes back under "card" with RESULT_OK, and this
                // screen closes. Otherwise a tap does nothing.
                if(from==1){
                    CardModel.Card card =list.get(position);
                    Intent data = new Intent();
                    data.putExtra("card", card);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }
        });
        // step 1. create a MenuCreator
        creator = new SwipeMenuCreator() {

            // Each row's menu gets a single red delete item 72dp wide, converted to pixels for the
            // current screen by ScreenUtils.dp2px.
            @Override
            public void create(SwipeMenu menu) {
                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getApplicationContext());
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFE,
                        0x00, 0x00)));
                // set item width
                deleteItem.setWidth(ScreenUtils.dp2px(72,getApplicationContext()));
                deleteItem.setTitleSize(14);
                deleteItem.setTitleColor(getResources().getColor(R.color.white));
                // set item title
                deleteItem.setTitle("删  除");
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };
        // set creator
        listView.setMenuCreator(creator);

        // step 2. listener item click event
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                // The confirmation text follows the current type. The card id is read from list
                // only when the user confirms, using the row position captured from the swipe.
                String msg= type==1?"是否删除该银行卡账号？":"是否删除该支付宝账号？";
                HintDialog dialog=new HintDialog("温馨提醒", msg, BankAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        delete(list.get(position).id);
                    }
                });
                dialog.show();
            }
        });

        //设置下拉刷新
        scrollView.setCanPullUp(false);

        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Setting page to 1 makes the success handler clear the list and rebuild the
                // adapter rather than append.
                page = 1;
                getBank(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is raised before the fetch, so from page 1 the request asks for page 2
                // and its results are appended.
                page++;
                getBank(page);
            }
        });
        getBank(page);
    }

    SwipeMenuCreator creator;


    @OnClick({R.id.img_back, R.id.tv_bank, R.id.tv_ali,R.id.ll_add,R.id.tv_refresh})
    public void onClick(View view) {
        // The switch on view ids covers every view that BankAty$$ViewInjector hooked to this
        // method.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_ali:
                // type and page are set before getBank, because getBank reads the type field when
                // it builds the request. The list is cleared at once so the other kind's rows
                // don't stay on screen while the new ones load.
                type = 2;
                page = 1;
                getBank(page);
                list.clear();
                adapter.notifyDataSetChanged();
                tvAli.setTextColor(getResources().getColor(R.color.white));
                tvBank.setTextColor(getResources().getColor(R.color.text_red));
                tvAli.setBackgroundResource(R.drawable.bg_bank_right);
                // Passing 0 as an ARGB color makes the tab that isn't selected transparent, while
                // the selected tab gets a rounded drawable and white text.
                tvBank.setBackgroundColor(0);
                tvAdd.setText("添加支付宝");
                break;
            case R.id.tv_bank:
                type = 1;
                page = 1;
                getBank(page);
                list.clear();
                adapter.notifyDataSetChanged();
                tvBank.setTextColor(getResources().getColor(R.color.white));
                tvAli.setTextColor(getResources().getColor(R.color.text_red));
                tvBank.setBackgroundResource(R.drawable.bg_bank_left);
                tvAli.setBackgroundColor(0);
                tvAdd.setText("添加银行卡");
                break;
            case R.id.tv_refresh:
                page = 1;
                getBank(page);
                break;

            case R.id.ll_add:
                // The add screen is chosen by the current type. Both use request code 1, and their
                // result is handled in onActivityResult.
                if (type == 1) {
                    Intent intent = new Intent(BankAty.this, BankAddAty.class);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(BankAty.this, AliAddAty.class);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads page 1 whatever the request code was, so a new card or account
        // appears after returning from an add screen.
        if (resultCode == RESULT_OK) {
            page = 1;
            getBank(page);
        }
    }

    /**
     * The parameter page shadows the field. The callback tests this captured value, so a later
     * change to the field doesn't alter how this response is merged. type_id and page are sent as
     * strings.
     */
    public void getBank(final int page) {
        showLoadingDialog();
        HashMap map = getHashMap();
        map.put("type_id", "" + type);
        map.put("page", "" + page);
        HttpHelper.postString(this, "https://www.app-server.example/consumer/app/user/getBankList", map, "card list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                // Both the pull-down and the load-more indicators are closed, since either gesture
                // may have started this request.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // Only a body that passes the format check is parsed. Otherwise the list stays as
                // it was, though the spinners have already stopped.
                if (MyJsonUtil.checkJsonFormat(response, getApplicationContext())) {
                    CardModel model=new Gson().fromJson(response,CardModel.class);
                    // Page 1 replaces the contents and sets a new adapter over the same list.
                    // Later pages append to the list and only notify the existing adapter.
                    if(page==1){
                        list.clear();
                        list.addAll(model.data);
                        adapter=new BankAdapter(getApplicationContext(),list);
                        listView.setAdapter(adapter);
                    }else{
                        list.addAll(model.data);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(String response) {
                // On failure the list area is swapped for the network error panel, whose
                // tv_refresh button reloads page 1.
                showNetErrorToast();
                disLoadingDialog();
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The card is removed on the server and then page 1 is fetched again, so the deleted row
     * disappears through the reload rather than by local removal. On error the list is left
     * unchanged.
     */
    public void delete( String id) {
        showLoadingDialog();
        HashMap map = getHashMap();
        map.put("card_id", id);
        HttpHelper.postString(this, "https://www.app-server.example/consumer/app/user/rmBankCard", map, "delete card", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(response, getApplicationContext())) {
                    page=1;
                    getBank(page);
                }

            }

            @Override
            public void onError(String response) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }
}
