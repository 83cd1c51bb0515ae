/*
 * Shows one find entry fetched from the server and lets the user collect it, like it, comment on
 * it or call its poster. onCreate reads the entry id from the launching intent, binds the views,
 * sets up pull-to-refresh and calls getDetail. On success getDetail stores the parsed data and
 * hands it to setView, which fills the lists, the text and the like and collect icons. The click
 * handler and the comment item handler check login before each account action and send guests to
 * the login screen with request code 1. Collect and like requests change local state only after a
 * successful response, while a posted comment triggers a full reload.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.FindAdapter;
import com.cyriza.wanjia.user.adapter.FindCommentAdapter;
import com.cyriza.wanjia.user.adapter.FindDetailAttrAdapter;
import com.cyriza.wanjia.user.adapter.FindPicAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.CallDialog;
import com.cyriza.wanjia.user.dialog.FindCommentDialog;
import com.cyriza.wanjia.user.model.FindDetailModel;
import com.cyriza.wanjia.user.model.FindModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.util.StringUtil;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.GridViewForScrollView;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.HashMap;
import java.util.List;

public class FindDetailAty extends BaseActivity{
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_collect)
    ImageView imgCollect;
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
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.grid_pics)
    GridViewForScrollView gridPics;
    @InjectView(R.id.list_attrs)
    ListViewForScrollView listAttrs;
    @InjectView(R.id.ll_attrs)
    LinearLayout llAttrs;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.img_head)
    CircleImagView imgHead;
    @InjectView(R.id.tv_user_name)
    TextView tvUserName;
    @InjectView(R.id.tv_user_mobile)
    TextView tvUserMobile;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.list_comments)
    ListViewForScrollView listComments;
    @InjectView(R.id.tv_comment_all)
    TextView tvCommentAll;
    @InjectView(R.id.ll_comment)
    LinearLayout llComment;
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
    @InjectView(R.id.img_like)
    ImageView imgLike;
    @InjectView(R.id.tv_like_count)
    TextView tvLikeCount;
    @InjectView(R.id.tv_comment)
    TextView tvComment;
    @InjectView(R.id.tv_call)
    TextView tvCall;
    /**
     * Last successfully parsed detail. It is null until the first load succeeds, so handlers that
     * read it have to check it, as the call case does.
     */
    FindDetailModel.Data data;
    FindAdapter adapter;
    List<FindModel.Find> list;
    /**
     * Entry id from the intent extra "id". It is sent as find_id or relation_id in every request
     * and reused as the find id for new comments.
     */
    String id;
    /**
     * Collect state as the server encodes it: 2 means collected, and any other value is shown as
     * not collected. It starts at 1 and is replaced by setView.
     */
    int isCollection = 1;
    /**
     * Like state with the same encoding: 2 means liked. It starts at 1 until setView loads the
     * server value.
     */
    int isApproval = 1;
    /**
     * Like count shown in tvLikeCount. setView loads it from the server, and dealLike changes it
     * by one locally on success.
     */
    int approval = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_detail);
        // Injection has to run before initView, which uses scrollView and refreshView.
        ButterKnife.inject(this);
        // If the extra is absent, id is null and is still placed in the request maps.
        id = getIntent().getStringExtra("id");
        initView();
        getDetail();
    }

    public void initView(){
        // Only pull-down refresh is used. Load-more is switched off here, which is why onLoadMore
        // below is empty.
        scrollView.setCanPullUp(false);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                getDetail();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });
    }
    /**
     * Called for the first load, pull-to-refresh, the retry button, after a posted comment and
     * after a returning RESULT_OK screen. Both the success path and the error path dismiss the
     * loading dialog and end the refresh animation.
     */
    public void getDetail(){
        showLoadingDialog();
        HashMap<String, String> map = getHashMap();
        map.put("find_id", id);
        HttpHelper.postString(this, "http://www.shop.example/consumer/app/find/getFindInfo", map, "find detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String s) {
                disLoadingDialog();
                // Any response that reaches onSuccess, even a malformed one, swaps the error panel
                // back out for the content.
                refreshView.setVisibility(View.VISIBLE);
                llNetworkError.setVisibility(View.GONE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                // Only a body that passes the JSON check is parsed. Otherwise data keeps its
                // previous value and the page keeps showing what it showed before.
                if(MyJsonUtil.checkJsonFormat(s,getApplicationContext())){
                    FindDetailModel model = new Gson().fromJson(s,FindDetailModel.class);
                    data  = model.data;
                    // A response with no data block leaves the earlier view contents in place.
                    if(data != null){ //set page content
                        setView();
                    }
                }
            }

            @Override
            public void onError(String s) {
                disLoadingDialog();
                showNetErrorToast();
                // The refresh animation is ended on failure too, so the pull layout does not stay
                // stuck refreshing. The content is then hidden behind the network-error panel,
                // whose tvRefresh retries the load.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * set page contents,after getting the detail models
     */
    void setView(){
        // Related entries are shown only when there are some. An empty list leaves any earlier
        // adapter on listView as it was.
        if(data.relevance.size()>0){ //set relevant finds
            listView.setAdapter(new FindAdapter(this,data.relevance));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Tapping a related entry opens another instance of this activity for that
                    // entry's id, stacked on top of this one.
                    Intent intent = new Intent(getApplicationContext(),FindDetailAty.class);
                    intent.putExtra("id",data.relevance.get(position).id);
                    startActivity(intent);
                }
            });
        }

        // The attribute section is shown only when there are attributes and is hidden as a whole
        // otherwise.
        if(data.attr.size()>0){ //set find attrs
            llAttrs.setVisibility(View.VISIBLE);
            listAttrs.setAdapter(new FindDetailAttrAdapter(this,data.attr));
        }else{
            llAttrs.setVisibility(View.GONE);
        }

        // Unlike the other lists, comment is checked for null. A null or empty list hides the
        // whole comment section.
        if(data.comment!=null && data.comment.size()>0){ //set comment adapter
            llComment.setVisibility(View.VISIBLE);
            listComments.setAdapter(new FindCommentAdapter(this,data.comment));
            listComments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    if(MySharedPrefrenceUtil.isLogin(getApplicationContext())){
                        // A tap on a comment opens the dialog with that commenter's nickname. The
                        // submitted text is sent with the tapped comment's id, so it posts as a
                        // reply.
                        FindCommentDialog dialog = new FindCommentDialog(FindDetailAty.this,data.comment.get(position).nickname);
                        dialog.show();
                        dialog.setClick(new FindCommentDialog.MyClick() {
                            @Override
                            public void onCommit(String content) {
                                comment(content,FindDetailAty.this.id,data.comment.get(position).id);
                            }
                        });
                    }else{
                        // Guests go to the login screen. A RESULT_OK from it reloads the page
                        // through onActivityResult.
                        startActivityForResult(new Intent(getApplicationContext(),LoginActivity.class),1);
                    }
                }
            });
        }else{
            llComment.setVisibility(View.GONE);
        }

        if(data.pic.size()>0){ //set find pics
            gridPics.setVisibility(View.VISIBLE);
            gridPics.setAdapter(new FindPicAdapter(this,data.pic));
        }else{
            gridPics.setVisibility(View.GONE);
        }
        tvTitle.setText(data.title);
        tvContent.setText(data.content);
        tvAddress.setText(data.address);
        Glide.with(this).load(data.portrait).into(imgHead);
        tvUserName.setText(data.nickname);
        // The number is passed through StringUtil.mobileHide before display, while data.mobile
        // keeps the value that the call dialog uses.
        tvUserMobile.setText(StringUtil.mobileHide(data.mobile));
        tvCount.setText(data.desc);
        approval = data.approval;
        // The count is turned into text by string concatenation: for example, approval 12 shows as
        // "12".
        tvLikeCount.setText(""+approval);
        isCollection = data.is_collection;
        // Only the value 2 shows the checked icon. The like state below follows the same rule.
        if(isCollection == 2){
            imgCollect.setImageResource(R.mipmap.ic_collete_chekced);
        }else{
            imgCollect.setImageResource(R.mipmap.ic_collete_normal);
        }
        isApproval = data.is_approval;
        if(isApproval == 2){
            imgLike.setImageResource(R.mipmap.ic_find_like_select);
        }else{
            imgLike.setImageResource(R.mipmap.ic_find_like_normal);
        }
    }

    @OnClick({R.id.tv_refresh, R.id.img_back, R.id.tv_comment_all, R.id.img_collect, R.id.tv_call, R.id.tv_comment, R.id.img_like,R.id.tv_like_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_collect:
                if(MySharedPrefrenceUtil.isLogin(this)){
                    // The current state is passed as the action to take: 1 adds the entry to the
                    // collection, and any other value removes it.
                    dealCollection(isCollection);
                }else{
                    startActivityForResult(new Intent(this,LoginActivity.class),1);
                }
                break;
            case R.id.tv_refresh:
                getDetail();
                break;
            case R.id.tv_comment_all:
                // Opens the full comment list for this entry. No login is needed just to read
                // comments.
                Intent intent = new Intent(this,FindCommentAty.class);
                intent.putExtra("id",id);
                startActivity(intent);
                break;
            case R.id.img_like:
            // The icon and the count fall through to the same like toggle.
            case R.id.tv_like_count:
                if(MySharedPrefrenceUtil.isLogin(this)){
                    dealLike(isApproval);
                }else{
                    startActivityForResult(new Intent(this,LoginActivity.class),1);
                }
                break;
            case R.id.tv_call:
                if(MySharedPrefrenceUtil.isLogin(this)){
                    // Before the first successful load there is no data, so the tap does nothing.
                    if(data == null) break;
                    if(!TextUtils.isEmpty(data.mobile)){
                        // The 101 is passed to the call dialog as given. An empty number shows a
                        // toast naming the poster instead.
                        new CallDialog(FindDetailAty.this,data.mobile,101).show();
                    }else{
                        showToast("用户"+data.nickname+"电话为空");
                    }
                }else{
                    startActivityForResult(new Intent(this,LoginActivity.class),1);
                }
                break;
            case R.id.tv_comment:
                if(MySharedPrefrenceUtil.isLogin(this)){
                    // A null nickname opens the dialog for a top-level comment, and the commit
                    // sends no comment id.
                    FindCommentDialog dialog = new FindCommentDialog(FindDetailAty.this,null);
                    dialog.show();
                    dialog.setClick(new FindCommentDialog.MyClick() {
                        @Override
                        public void onCommit(String content) {
                            comment(content,FindDetailAty.this.id,null);
                        }
                    });
                }else{
                    startActivityForResult(new Intent(this,LoginActivity.class),1);
                }
                break;
        }
    }

    /**
     * dealing with collection and collection cancel actions
     * @param type collection or collection cancel
     */
    public void dealCollection(final int type){
        String url;
        // Example: with isCollection at 1 the save endpoint is chosen. On success the state
        // becomes 2 and the checked icon shows, so the next tap removes the entry.
        if(type == 1){ //do collection
            url = "http://www.shop.example/consumer/app/user/saveCollection";
        }else{ //cancel collection
            url = "http://www.shop.example/consumer/app/user/rmCollection";
        }
        HashMap<String,String> map = getHashMap();
        map.put("relation_id",id);
        // The same type value "2" is sent for both save and remove, together with the entry id.
        map.put("type","2");
        showLoadingDialog();
        HttpHelper.postString(this, url, map, "deal collection", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String s) {
                disLoadingDialog();
                // State and icon change only after the response passes the JSON check. A failed
                // check or a network error leaves the old state, so the next tap repeats the same
                // action.
                if(MyJsonUtil.checkJsonFormatShowToast(s,getApplicationContext())){
                    if(type == 1 ){ //collection success
                        isCollection = 2;
                        imgCollect.setImageResource(R.mipmap.ic_collete_chekced);
                    }else{ //collection cancel success
                        isCollection = 1;
                        imgCollect.setImageResource(R.mipmap.ic_collete_normal);
                    }
                }
            }

            @Override
            public void onError(String s) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    /**
     * dealing with like actions(include like and like cancel)
     * @param type like or like cancel
     */
    public void dealLike(final int type){
        // Like and unlike go to the same endpoint with only the entry id. type decides only which
        // way the local state and count move.
        HashMap<String,String> map = getHashMap();
        map.put("find_id",id);
        showLoadingDialog();
        HttpHelper.postString(this, "http://www.shop.example/consumer/app/find/findApproval", map, "deal like", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String s) {
                disLoadingDialog();
                if(MyJsonUtil.checkJsonFormatShowToast(s,getApplicationContext())){
                    // Example: isApproval 1 with approval 5 becomes 2 with 6 shown. The next
                    // successful tap goes back to 1 and 5.
                    if(type == 1 ){ //like success
                        isApproval = 2;
                        imgLike.setImageResource(R.mipmap.ic_find_like_select);
                        approval = approval + 1;
                        tvLikeCount.setText(""+approval);
                    }else{ //like cancel success
                        isApproval = 1;
                        imgLike.setImageResource(R.mipmap.ic_find_like_normal);
                        approval = approval - 1;
                        tvLikeCount.setText(""+approval);
                    }
                }
            }

            @Override
            public void onError(String s) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    /**
     * dealing with the comment adding
     * @param content comment content
     */
    public void comment(String content,String findId,String commentId){
        HashMap<String,String> map = getHashMap();
        map.put("content",content);
        map.put("find_id",findId);
        // A null or empty commentId posts a top-level comment. Otherwise the id is sent as
        // comment_id to post a reply.
        if(!TextUtils.isEmpty(commentId)){
            map.put("comment_id",commentId);
        }
        showLoadingDialog();
        HttpHelper.postString(this, "http://www.shop.example/consumer/app/find/saveComment", map, "comment commit", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String s) {
                disLoadingDialog();
                if(MyJsonUtil.checkJsonFormatShowToast(s,getApplicationContext())){
                    // A new comment shows up by reloading the whole detail instead of being added
                    // to the list locally.
                    getDetail();
                }
            }

            @Override
            public void onError(String s) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any started screen that returns RESULT_OK reloads the detail, whatever its request code,
        // so the collect and like states match the account that just logged in.
        if(resultCode == RESULT_OK){
            getDetail();
        }
    }
}
