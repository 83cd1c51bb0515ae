/*
 * Shows paged product comments for the merchant and product passed in the intent, with a row of
 * tag counts above them. onCreate binds views, builds both adapters around lists the activity
 * owns, and loads page 1. Pulling down reloads page 1 and pulling up requests the next page. The
 * callback in getList replaces or appends to the shared list and switches between the empty, error
 * and list views. The page field is one cursor shared by the refresh listener, the retry button
 * and the rollback in getList.
 */
package com.cyriza.wanjia.user.activity;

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

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.CommentContentAdapter;
import com.cyriza.wanjia.user.adapter.CommentMarkAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.CommentModel;
import com.cyriza.wanjia.user.model.ShopCommentModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GoodsCommentAty extends BaseActivity {
	@InjectView(R.id.img_back)
	ImageView imgBack;
	@InjectView(R.id.tv_refresh)
	TextView tvRefresh;
	@InjectView(R.id.ll_network_error)
	LinearLayout llNetworkError;
	@InjectView(R.id.head_view)
	RelativeLayout headView;
	@InjectView(R.id.list_marks)
	CustomListView listMarks;
	@InjectView(R.id.listView)
	ListViewForScrollView listView;
	@InjectView(R.id.scrollView)
	PullableScrollview scrollView;
	@InjectView(R.id.loading_icon)
	ImageView loadingIcon;
	@InjectView(R.id.loadstate_iv)
	ImageView loadstateIv;
	@InjectView(R.id.loadstate_tv)
	TextView loadstateTv;
	@InjectView(R.id.loadmore_view)
	RelativeLayout loadmoreView;
	@InjectView(R.id.pull_title_bg)
	ImageView pullTitleBg;
	@InjectView(R.id.pull_icon)
	ImageView pullIcon;
	@InjectView(R.id.pullup_icon)
	ImageView pullupIcon;
	@InjectView(R.id.state_iv)
	ImageView stateIv;
	@InjectView(R.id.state_tv)
	TextView stateTv;
	@InjectView(R.id.ll_no_data)
	LinearLayout llNoData;
	@InjectView(R.id.refreshing_icon)
	ImageView refreshingIcon;
	@InjectView(R.id.refreshView)
	PullToRefreshLayout refreshView;
	@InjectView(R.id.ll_mark)
	LinearLayout llMark;


	/**
	 * Read from the intent in onCreate and sent with every list request. A missing extra leaves it
	 * null.
	 */
	String merchant_id;
	String product_id;
	List<CommentModel> list;
	List<String> mark;
	CommentContentAdapter contentAdapter;
	CommentMarkAdapter markAdapter;
	/**
	 * Page cursor, starting at 1. Load-more increments it before sending the request.
	 */
	int page = 1;
	/**
	 * A response with fewer items than this is treated as the last page and turns pull-up off.
	 */
	int pageSize = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		ButterKnife.inject(this);
		merchant_id = getIntent().getStringExtra("merchant_id");
		product_id = getIntent().getStringExtra("product_id");
		initView();
		getList(page);

	}

	public void initView() {
		mark = new ArrayList<>();
		// The tag list starts with one empty entry, which is replaced when the first response with
		// data arrives.
		mark.add("");
		markAdapter = new CommentMarkAdapter(this, mark);
		listMarks.setAdapter(markAdapter);
		listMarks.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

		// The adapter wraps this exact list instance, so getList must change it in place rather
		// than assign a new list.
		list = new ArrayList<>();
		contentAdapter = new CommentContentAdapter(this, list);
		listView.setAdapter(contentAdapter);

		//设置下拉刷新和加载更多
		refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				page = 1;
				getList(page);
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				page++;
				getList(page);
			}
		});
	}

	//获取列表数据
	public void getList(final int page) {
		showLoadingDialog();
		HashMap<String, String> map = getHashMap();
		map.put("merchant_id", merchant_id);
		map.put("page", page + "");
		map.put("product_id", product_id);

		HttpHelper.postString(this, "http://www.mall.example/consumer/app/product/getCommentList", map, "shop comment", new HttpHelper.HttpResult() {
			@Override
			public void onSuccess(String string) {
				disLoadingDialog();
				refreshView.setVisibility(View.VISIBLE);
				llNetworkError.setVisibility(View.GONE);
				// Both finish calls run on every success, which ends whichever gesture started the
				// request.
				refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
				refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
				if (MyJsonUtil.checkJsonFormat(string, getApplicationContext())) {
					Gson gson = new Gson();
					ShopCommentModel model = gson.fromJson(string, ShopCommentModel.class);
					ShopCommentModel.Data data = model.data;
					if (data != null) {
						// The tag row is rebuilt on each response, with each entry written as the
						// tag name followed by its count in parentheses. For example, tag Good
						// with count 3 becomes Good(3).
						mark.clear();
						for (int i = 0; i < data.desc.size(); i++) {
							ShopCommentModel.Tags tags = data.desc.get(i);
							mark.add(tags.tags + "(" + tags.count + ")");
						}
						markAdapter.notifyDataSetChanged();
						if (mark.size() > 0) {
							llMark.setVisibility(View.GONE);
						} else {
							llMark.setVisibility(View.GONE);
						}
						// Page 1 replaces the list contents, and later pages append to them.
						if (page == 1) {
							list.clear();
						}
						// For example, 10 items keeps pull-up enabled, while 7 items turns it off.
						if (data.list.size() >= pageSize) {
							scrollView.setCanPullUp(true);
						} else {
							scrollView.setCanPullUp(false);
						}

						list.addAll(data.list);
						if (data.list.size() > 0) {
							contentAdapter.notifyDataSetChanged();
						}
						// The empty-state check uses the accumulated list, so a short later page
						// does not bring up the no-data view.
						if (list.size() > 0) {
							llNoData.setVisibility(View.GONE);
							refreshView.setVisibility(View.VISIBLE);
						} else {
							llNoData.setVisibility(View.VISIBLE);
							refreshView.setVisibility(View.GONE);
						}
					}
				} else if (page > 1 && GoodsCommentAty.this.page == page) {
					GoodsCommentAty.this.page--;
				}
			}

			@Override
			public void onError(String string) {
				// A network failure hides the list and shows the error view, whose retry text
				// reloads the list from page 1.
				showNetErrorToast();
				disLoadingDialog();
				refreshView.setVisibility(View.GONE);
				llNetworkError.setVisibility(View.VISIBLE);
			}
		});
	}

	@OnClick({R.id.img_back, R.id.tv_refresh})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.tv_refresh://重试，再刷新一次数据
				// Retry always restarts from page 1, so the list is replaced instead of appended
				// to.
				page = 1;
				getList(page);
				break;
		}
	}

}
