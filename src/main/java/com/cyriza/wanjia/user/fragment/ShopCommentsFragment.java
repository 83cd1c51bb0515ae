/*
 * Shows a merchant's comments inside ShopDetailAty: the overall score, two star ratings, a row of
 * tag counts and a paged list of comments. onCreateView binds the views, reads the merchant id
 * from the activity, sets up the adapters and the pull-to-refresh listener, then requests page 1.
 * On success, getList rewrites the scores and tags, replaces or extends the comment list and
 * decides whether pull-up loading stays enabled. On error it swaps the list for a network-error
 * panel whose retry button reloads page 1. The page field is shared by the refresh, load-more and
 * retry paths.
 */
package com.cyriza.wanjia.user.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.cyriza.wanjia.user.activity.ShopDetailAty;
import com.cyriza.wanjia.user.adapter.CommentContentAdapter;
import com.cyriza.wanjia.user.adapter.CommentMarkAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.CommentModel;
import com.cyriza.wanjia.user.model.ShopCommentModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.MyRatingBar;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopCommentsFragment extends Fragment {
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

    @InjectView(R.id.tv_all_score)
    TextView tvAllScore;
    @InjectView(R.id.star_shop)
    MyRatingBar starShop;
    @InjectView(R.id.star_goods)
    MyRatingBar starGoods;
    @InjectView(R.id.list_marks)
    CustomListView listMarks;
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
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.ll_mark)
    LinearLayout llMark;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;

    CommentMarkAdapter markAdapter;
    CommentContentAdapter contentAdapter;
    List<String> mark;
    List<CommentModel> list;
    ShopDetailAty mActivity;
    /**
     * Page most recently requested; it starts at 1, is reset to 1 by refresh and retry, and is
     * incremented by load-more before the request is sent.
     */
    int page = 1;
    /**
     * Used only to compare against the size of a returned page; it is not sent with the request.
     */
    int pageSize = 10;
    String id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop_comment, null);
        // Injection must precede initView, which configures bound views, and initData must precede
        // getList, which needs mActivity and the merchant id.
        ButterKnife.inject(this, view);
        initData();
        initView();
        getList(page);
        return view;
    }

    protected void initData() {
        // The cast requires the host activity to be ShopDetailAty; any other host throws
        // ClassCastException here.
        mActivity = (ShopDetailAty) getActivity();
        this.id = mActivity.getId();
    }

    public void initView() {
        imgNoData.setImageResource(R.mipmap.img_comment_no);
        tvNoData.setText("店铺还没有收到评论呢！");
        // Both rating bars are display-only and accept fractional values, because they show the
        // scores from the response.
        starGoods.setIntegerMark(false);
        starGoods.setCanClick(false);
        starShop.setCanClick(false);
        starShop.setIntegerMark(false);
        mark = new ArrayList<>();
        mark.add("");
        markAdapter = new CommentMarkAdapter(getActivity(), mark);
        listMarks.setAdapter(markAdapter);

        listMarks.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        list = new ArrayList<>();
        contentAdapter = new CommentContentAdapter(getActivity(), list);
        listView.setAdapter(contentAdapter);

        // Pull-down restarts from page 1 so the response replaces the list; pull-up asks for the
        // next page, which the response appends.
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

    /**
     * The parameter shadows the field and is final, so the callback compares against the page this
     * request was made for, not whatever the field holds when the reply arrives.
     */
    public void getList(final int page) {
        mActivity.showLoadingDialog();
        HashMap hashMap = mActivity.getHashMap();
        hashMap.put("merchant_id", id);
        hashMap.put("page", "" + page);
        HttpHelper.postString(mActivity, "http://www.shop-service.example/consumer/app/product/getCommentList", hashMap
                , "shop comment", new HttpHelper.HttpResult() {
                    @Override
                    public void onSuccess(String response) {
                        mActivity.disLoadingDialog();
                        // The loading dialog is dismissed first. The callback then stops if
                        // ButterKnife.reset has already cleared the views because the fragment's
                        // view was destroyed while the request was in flight.
                        if (refreshView == null) {
                            return;
                        }
                        refreshView.setVisibility(View.VISIBLE);
                        llNetworkError.setVisibility(View.GONE);
                        // Both the load-more and refresh indicators are finished regardless of
                        // which gesture started the request.
                        refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                        refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                        if (MyJsonUtil.checkJsonFormat(response, mActivity)) {
                            Gson gson = new Gson();
                            ShopCommentModel info = gson.fromJson(response, ShopCommentModel.class);
                            ShopCommentModel.Data data = info.data;
                            if (data != null) {
                                starGoods.setStarMark(data.product);
                                starShop.setStarMark(data.service);
                                tvAllScore.setText("" + data.total_score);
                                // The tag row is rebuilt from scratch with one entry per tag,
                                // formatted as name then count in parentheses: tag "Fast" with
                                // count 3 becomes "Fast(3)". An empty desc hides the tag row.
                                mark.clear();
                                for (int i = 0; i < data.desc.size(); i++) {
                                    ShopCommentModel.Tags tags = data.desc.get(i);
                                    mark.add(tags.tags + "(" + tags.count + ")");
                                }
                                markAdapter.notifyDataSetChanged();
                                if(mark.size()==0){
                                    llMark.setVisibility(View.GONE);
                                }else {
                                    llMark.setVisibility(View.VISIBLE);
                                }

                                // Page 1 replaces the comments; later pages append to them.
                                if (page == 1) {
                                    list.clear();
                                }
                                // a full page means more comments may follow
                                if (data.list.size() >= pageSize) {
                                    // With pageSize 10, a reply of 10 comments keeps pull-up
                                    // enabled and a reply of 7 turns it off, so load-more stops
                                    // after the first short page.
                                    scrollView.setCanPullUp(true);
                                } else {
                                    scrollView.setCanPullUp(false);
                                }
                                list.addAll(data.list);
                                if(data.list.size()>0) {
                                    contentAdapter.notifyDataSetChanged();
                                }
                                // The empty-state panel depends on the accumulated list, not on
                                // this reply, so an empty later page leaves earlier comments
                                // visible.
                                if(list.size()>0){
                                    llNoData.setVisibility(View.GONE);
                                    refreshView.setVisibility(View.VISIBLE);
                                }else {
                                    llNoData.setVisibility(View.VISIBLE);
                                    refreshView.setVisibility(View.GONE);
                                }
                            }
                        } else if (page > 1 && ShopCommentsFragment.this.page == page) {
                            ShopCommentsFragment.this.page--;
                        }
                    }

                    @Override
                    public void onError(String response) {
                        // On failure the list is replaced by the network-error panel, whose
                        // tv_refresh retries from page 1 through onClick.
                        mActivity.showNetErrorToast();
                        mActivity.disLoadingDialog();
                        if (refreshView == null) {
                            return;
                        }
                        refreshView.setVisibility(View.GONE);
                        llNetworkError.setVisibility(View.VISIBLE);
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, so callbacks arriving later see refreshView as null and return
        // early.
        ButterKnife.reset(this);
    }



    @OnClick(R.id.tv_refresh)
    public void onClick() {
        page=1;
        getList(page);
    }
}
