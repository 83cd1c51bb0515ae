/*
 * Fetches a list of banks from the server, shows it, and hands the tapped bank back to the screen
 * that opened this one. onCreate sets the layout and binds the views before initView builds the
 * list and adapter around one shared list, wires item taps and pull-to-refresh, and starts the
 * first load. getBank refills that list in place on success and switches between the list, empty
 * and network-error panels. Pull-down, the error panel's refresh button and the first load all go
 * through getBank.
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
import com.cyriza.wanjia.user.adapter.ChooseBankAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.BankModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.List;

public class ChooseBankAty extends BaseActivity {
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

    /**
     * The adapter is built over this same object, and getBank clears and refills it; replacing it
     * after initView would leave the adapter showing the old list.
     */
    public List<BankModel.Bank> list;
    ChooseBankAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        // Must come before initView, which uses listView, refreshView and scrollView right away.
        ButterKnife.inject(this);
        initView();
    }

    void initView() {
        list = new ArrayList<BankModel.Bank>();
        adapter = new ChooseBankAdapter(ChooseBankAty.this, list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the shared list directly because the adapter was built from
                // it.
                BankModel.Bank bank = list.get(position);
                Intent intent = new Intent();
                // Passing a Bank as an extra requires it to be Serializable or Parcelable.
                intent.putExtra("bank", bank);
                // The caller gets RESULT_OK with the "bank" extra; leaving through the back button
                // sets no result, so the caller gets Android's default RESULT_CANCELED.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Pull-down reloads the whole list, and load-more does nothing.
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getBank();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            }
        });
        // Pull-up stays off because the whole list comes back from a single request.
        scrollView.setCanPullUp(false);
        getBank();
    }

    @OnClick({R.id.img_back, R.id.tv_refresh})
    public void onClick(View view) {
        // Both ids are also bound to this method in the view injector.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                getBank();
                break;
        }
    }


    public void getBank() {
        // The dialog is dismissed in both callbacks.
        showLoadingDialog();
        HttpHelper.postString("http://www.bankpicker.example/consumer/app/home/getBankList", getHashMap(), "bank list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String data) {
                disLoadingDialog();
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                // Ends the pull animation whether or not the load started from a pull.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                // If the reply fails this check, the list and panels keep their previous state.
                if (MyJsonUtil.checkJsonFormat(data, getApplicationContext())) {
                    BankModel bankModel = new Gson().fromJson(data, BankModel.class);
                    // Clearing first keeps repeated refreshes from duplicating banks, and null or
                    // empty data leaves the list empty.
                    list.clear();
                    if (bankModel.data != null && bankModel.data.size() > 0) {
                        list.addAll(bankModel.data);
                    }
                    adapter.notifyDataSetChanged();
                    // For example, with zero banks the refresh area is hidden and the no-data
                    // panel is shown instead.
                    if (list.size() > 0) {
                        refreshView.setVisibility(View.VISIBLE);
                        llNoData.setVisibility(View.GONE);
                    } else {
                        refreshView.setVisibility(View.GONE);
                        llNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                // Swaps the list for the network-error panel, whose refresh view calls getBank
                // again.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }
}
