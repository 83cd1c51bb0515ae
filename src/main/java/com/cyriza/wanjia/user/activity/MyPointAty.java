/*
 * Shows the user's point balance and a paged list of point records, with a no-data view and a
 * network-error view that can take the list's place. onCreate binds the views, then initView
 * connects the adapter to the shared list and starts the first load. Pull-down refresh, the
 * refresh button and an RESULT_OK return from the screen opened by tv_buy reset page to 1, while
 * load-more advances it. getAmount posts the request for one page, and its callbacks update the
 * balance, replace or extend the list, and choose which of refreshView, llNoData and
 * llNetworkError is visible.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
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
import com.cyriza.wanjia.user.adapter.PointAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.IntegralRecordModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/*******
 * 我的积分
 *****/
public class MyPointAty extends BaseActivity
{
	@InjectView(R.id.img_back)
	ImageView	imgBack;
	@InjectView(R.id.tv_amount)
	TextView	tvAmount;
	@InjectView(R.id.tv_buy)
	TextView	tvBuy;
	@InjectView(R.id.ll_record)
	LinearLayout llRecord;
	@InjectView(R.id.tv_refresh)
	TextView tvRefresh;

	@InjectView(R.id.ll_network_error)
	LinearLayout llNetworkError;
	@InjectView(R.id.pull_title_bg)
	ImageView	pullTitleBg;
	@InjectView(R.id.pull_icon)
	ImageView	pullIcon;
	@InjectView(R.id.refreshing_icon)
	ImageView	refreshingIcon;
	@InjectView(R.id.state_iv)
	ImageView	stateIv;
	@InjectView(R.id.state_tv)
	TextView	stateTv;
	@InjectView(R.id.head_view)
	RelativeLayout	headView;
	@InjectView(R.id.listView)
	ListViewForScrollView listView;
	@InjectView(R.id.scrollView)
	PullableScrollview scrollView;
	@InjectView(R.id.pullup_icon)
	ImageView	pullupIcon;
	@InjectView(R.id.loading_icon)
	ImageView	loadingIcon;
	@InjectView(R.id.loadstate_iv)
	ImageView	loadstateIv;
	@InjectView(R.id.loadstate_tv)
	TextView	loadstateTv;
	@InjectView(R.id.loadmore_view)
	RelativeLayout	loadmoreView;
	@InjectView(R.id.refreshView)
	PullToRefreshLayout	refreshView;
	@InjectView(R.id.ll_no_data)
	LinearLayout llNoData;
	@InjectView(R.id.img_no_data)
	ImageView imgNoData;
	@InjectView(R.id.tv_no_data)
	TextView tvNoData;

	/**
	 * list is the one instance the adapter was built with. It is cleared and refilled in place
	 * rather than replaced, so notifyDataSetChanged keeps showing the current data.
	 */
	PointAdapter adapter;
	List<IntegralRecordModel.IntegralRecord> list;
	/**
	 * page is the last page requested, counting from 1. getAmount's success callback compares it
	 * with the page of its own request to undo a failed load-more.
	 */
	int page = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_point);
		// Views must be injected before initView, which uses them at once.
		ButterKnife.inject(this);
		initView();
	}
	

	@OnClick({ R.id.img_back, R.id.tv_buy, R.id.ll_record , R.id.img_question ,R.id.tv_refresh })
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_buy:
			// Uses request code 1, but onActivityResult reloads from page 1 on any RESULT_OK
			// without checking the code.
			startActivityForResult(new Intent(MyPointAty.this,IntegralAty.class),1);
			break;
		case R.id.ll_record:
			Intent intent =new Intent(MyPointAty.this, PointRecordAty.class);
			startActivity(intent);
			break;
		case R.id.tv_refresh:
			// Going back to page 1 makes the success callback clear the list before adding, so the
			// list is rebuilt instead of extended.
			page =1;
			getAmount(page);
			break;
		case R.id.img_question:
			Intent i =new Intent(MyPointAty.this , WebAty.class);
			i.putExtra("title" ,"积分说明");
			i.putExtra("url" , "http://api.shop.example/consumer/app/home/getIntegralDesc");
			startActivity(i);
			break;
		}

	}

	public void initView(){
		imgNoData.setImageResource(R.mipmap.img_integral_no);
		tvNoData.setText("暂无积分明细！");
		list =new ArrayList<>();
		adapter = new PointAdapter(MyPointAty.this , list);
		listView.setAdapter(adapter);

		refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				page =1;
				getAmount(page);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				// Example: after page 2 is shown, load-more requests page 3 and the rows are
				// appended. If that response fails the format check, the callback steps page back
				// to 2, so the next load-more asks for page 3 again.
				page++;
				getAmount(page);
			}
		});

			// The first load runs only after the adapter and refresh listener are set, so its
			// callback has a list and adapter to fill.
			getAmount(page);
	}
	/**
	 * The parameter is final so the callback knows which page this request was for. That can
	 * differ from the page field if another refresh or load-more starts before this one answers.
	 */
	public void getAmount(final int page){
		HashMap map = getHashMap();
		map.put("page", page + "");
		// The time value is the current device date formatted as year-month-day, built fresh on
		// each call.
		map.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		map.put("type", "1");

		HttpHelper.postString(MyPointAty.this, "http://api.shop.example/consumer/app/user/getIntegralLog",map, "mall record", new HttpHelper.HttpResult()
		{

			@Override
			public void onSuccess(String json)
			{
				disLoadingDialog();
				refreshView.setVisibility(View.VISIBLE);
				llNetworkError.setVisibility(View.GONE);
				// Both finish calls run on every success, so whichever gesture started this
				// request, refresh or load-more, stops its indicator.
				refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
				refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);

				if(MyJsonUtil.checkJsonFormat(json ,getApplicationContext())){
					IntegralRecordModel recordModel = new Gson().fromJson(json ,IntegralRecordModel.class);
					IntegralRecordModel.Data data =recordModel.data;
					if(data !=null){
					 	tvAmount.setText(""+data.integral);
						// Page 1 replaces the list and later pages append to it. A null or empty
						// data.list on page 1 leaves the list empty, which switches the screen to
						// llNoData below.
						if(page ==1){
							list.clear();
						}
						if(data.list !=null && data.list.size()>0){
							list.addAll(data.list);
						}
						adapter.notifyDataSetChanged();
						if(list.size()>0){
							refreshView.setVisibility(View.VISIBLE);
							llNoData.setVisibility(View.GONE);
						}else{
							refreshView.setVisibility(View.GONE);
							llNoData.setVisibility(View.VISIBLE);
						}
					}
				} else if (page > 1 && MyPointAty.this.page == page) {
					// Reached when the response fails the format check. For a load-more whose page
					// is still the latest request, page is stepped back so the next load-more
					// requests the same page again.
					MyPointAty.this.page--;
				}
			}

			@Override
			public void onError(String json)
			{
				disLoadingDialog();
				showNetErrorToast();
				// The list area is hidden in favour of llNetworkError, whose tv_refresh button
				// reloads from page 1.
				refreshView.setVisibility(View.GONE);
				llNetworkError.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode ==RESULT_OK){
			page =1;
			getAmount(page);
		}
	}
}
