/*
 * Shows the paged comments for one item, whose id comes from the "id" intent extra, and lets the
 * user post a top-level comment or reply to a listed one. onCreate binds the views, builds the
 * adapter over the shared list and loads page 1. Pull-to-refresh, load-more and the retry button
 * all call getList, which replaces the list for page 1 and appends for later pages. comment posts
 * the text and then reloads page 1, so the field page and the list change only in the activity's
 * callbacks.
 */
package com.cyriza.wanjia.user.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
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
import com.cyriza.wanjia.user.adapter.FindCommentAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.FindCommentDialog;
import com.cyriza.wanjia.user.model.FindComment;
import com.cyriza.wanjia.user.model.FindCommentModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindCommentAty extends BaseActivity {

    FindCommentAdapter adapter;
    /**
     * This is the same list object the adapter displays, so responses change it in place and then
     * call notifyDataSetChanged.
     */
    List<FindComment> list;
    int page = 1;
    boolean isReply;
    InputMethodManager imm;
    /**
     * Sent as find_id both when loading comments and when posting one.
     */
    String id;

    @InjectView( R.id.img_back ) ImageView imgBack;
    @InjectView( R.id.tv_refresh ) TextView tvRefresh;
    @InjectView( R.id.ll_network_error ) LinearLayout llNetworkError;
    @InjectView( R.id.pull_title_bg ) ImageView pullTitleBg;
    @InjectView( R.id.pull_icon ) ImageView pullIcon;
    @InjectView( R.id.refreshing_icon ) ImageView refreshingIcon;
    @InjectView( R.id.state_iv ) ImageView stateIv;
    @InjectView( R.id.state_tv ) TextView stateTv;
    @InjectView( R.id.head_view ) RelativeLayout headView;
    @InjectView( R.id.listView ) ListViewForScrollView listView;
    @InjectView( R.id.scrollView ) PullableScrollview scrollView;
    @InjectView( R.id.pullup_icon ) ImageView pullupIcon;
    @InjectView( R.id.loading_icon ) ImageView loadingIcon;
    @InjectView( R.id.loadstate_iv ) ImageView loadstateIv;
    @InjectView( R.id.loadstate_tv ) TextView loadstateTv;
    @InjectView( R.id.loadmore_view ) RelativeLayout loadmoreView;
    @InjectView( R.id.refreshView ) PullToRefreshLayout refreshView;
    @InjectView( R.id.ll_no_data ) LinearLayout llNoData;
    @InjectView( R.id.edt_comment ) TextView edtComment;
    @InjectView( R.id.tv_commit ) TextView tvCommit;
    @InjectView( R.id.ll_comment_commit ) LinearLayout llCommentCommit;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( com.cyriza.wanjia.user.R.layout.activity_find_comment );
        ButterKnife.inject( this );
        id = getIntent().getStringExtra( "id" );
        imm = ( InputMethodManager ) getSystemService( INPUT_METHOD_SERVICE );
        // Must run before getList, because the response callback fills list and refreshes the
        // adapter that initView creates.
        initView();
        getList( page );
    }

    void initView() {
        list = new ArrayList<>();
        adapter = new FindCommentAdapter( this, list );
        listView.setAdapter( adapter );
        listView.setOnItemClickListener( new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick( AdapterView< ? > adapterView, View view, int position, long l ) {
                final int p = position;
                // The dialog shows the tapped comment's nickname, and p is kept so that on commit
                // that row's id goes out as comment_id, which makes the post a reply.
                final FindCommentDialog dialog = new FindCommentDialog( FindCommentAty.this, list.get( p ).nickname );
                dialog.show();
                dialog.setClick( new FindCommentDialog.MyClick() {

                    @Override
                    public void onCommit( String comment ) {
                        comment( comment, id, list.get( p ).id );
                    }
                } );
            }
        } );
        refreshView.setOnRefreshListener( new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh( PullToRefreshLayout pullToRefreshLayout ) {
                // Resetting to 1 makes the response clear the list rather than append to it.
                page = 1;
                getList( page );
            }

            @Override
            public void onLoadMore( PullToRefreshLayout pullToRefreshLayout ) {
                // The page number moves forward here, back after a rejected reply, and is reset to
                // 1 by refresh, retry and a successful post.
                page++;
                getList( page );
            }

        } );
    }

    @OnClick( {R.id.tv_commit, R.id.img_back, R.id.tv_refresh, R.id.edt_comment} ) public void onClick( View view ) {
        switch ( view.getId() ) {
            case R.id.edt_comment:
                // A null nickname gives a top-level comment, and the null comment_id passed on
                // commit is left out of the request.
                final FindCommentDialog dialog = new FindCommentDialog( this, null );
                dialog.show();
                dialog.setClick( new FindCommentDialog.MyClick() {

                    @Override
                    public void onCommit( String comment ) {
                        comment( comment, id, null );
                    }
                } );
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                page = 1;
                getList( page );
                break;
            // This case only logs isReply and sends nothing.
            case R.id.tv_commit:
                MyLog.out( "isReply = " + isReply );
                break;
        }
    }

    /**
     * The parameter page shadows the field and records which page this request asked for, even
     * after the field moves on.
     */
    public void getList( final int page ) {
        HashMap< String, String > params = getHashMap();
        params.put( "page", page + "" );
        params.put( "find_id", id );

        // Both callbacks dismiss this loading dialog.
        showLoadingDialog();

        HttpHelper.postString( this, "http://www.shop-api.example/consumer/app/find/getCommentList", params, "find comment", new HttpHelper.HttpResult() {

            @Override
            public void onSuccess( String result ) {
                disLoadingDialog();
                refreshView.setVisibility( View.VISIBLE );
                llNetworkError.setVisibility( View.GONE );
                // Both finish calls run whatever started the load, so any active pull or load-more
                // indicator stops.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if ( !MyJsonUtil.checkJsonFormat( result, getApplicationContext() ) ) {
                    // Example: load-more raised the field to 2 and the reply is rejected, so the
                    // field goes back to 1 and the next load-more asks for page 2 again. If a
                    // refresh set the field to 1 in the meantime, it no longer equals 2 and is
                    // left alone.
                    if ( page > 1 && FindCommentAty.this.page == page ) FindCommentAty.this.page--;
                    return;
                }
                Gson gson = new Gson();
                FindCommentModel model = gson.fromJson( result, FindCommentModel.class );
                if ( model != null ) {
                    // Page 1 replaces the list and later pages append to it, so 10 items on page 1
                    // plus 10 on page 2 show 20 rows.
                    if ( page == 1 ) list.clear();
                    list.addAll( model.data );
                    adapter.notifyDataSetChanged();
                    // The empty view appears only when the merged list is empty, so an empty later
                    // page keeps the existing rows on screen.
                    if ( list.size() > 0 ) {
                        llNoData.setVisibility( View.GONE );
                        refreshView.setVisibility( View.VISIBLE );
                    } else {
                        llNoData.setVisibility( View.VISIBLE );
                        refreshView.setVisibility( View.GONE );
                    }
                }
            }

            @Override
            public void onError( String error ) {
                showNetErrorToast();
                disLoadingDialog();
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // Hides the list and shows the error panel, whose tv_refresh button reloads from
                // page 1.
                refreshView.setVisibility( View.GONE );
                llNetworkError.setVisibility( View.VISIBLE );
            }
        } );
    }

    public void comment( String comment, String id, String comment_id ) {
        HashMap< String, String > params = getHashMap();
        params.put( "content", comment );
        params.put( "find_id", id );
        // An empty comment_id is treated like null, so the post is a top-level comment.
        if ( !TextUtils.isEmpty( comment_id ) ) params.put( "comment_id", comment_id );

        showLoadingDialog();

        HttpHelper.postString( this, "http://www.shop-api.example/consumer/app/find/saveComment", params, "comment commit", new HttpHelper.HttpResult() {

            @Override
            public void onSuccess( String result ) {
                disLoadingDialog();
                // A rejected reply returns before the reload, so the list and page stay as they
                // were.
                if ( !MyJsonUtil.checkJsonFormatShowToast( result, FindCommentAty.this.getApplicationContext() ) ) return;
                page = 1;
                // Reloading from page 1 clears the list and refetches it, so the new comment
                // appears in the list returned by the server.
                getList( page );

            }

            @Override
            public void onError( String error ) {
                // A failed post leaves the list and the page untouched, and nothing is retried.
                disLoadingDialog();
                showNetErrorToast();
            }
        } );
    }
}
