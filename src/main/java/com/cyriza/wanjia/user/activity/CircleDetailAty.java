/*
 * Shows one circle post with its author, text, pictures or video, likers and comments, and lets
 * the user like it, comment on it, reply to a comment, add it to or remove it from their
 * collection, or open the author's profile. onCreate reads the post id and circle type from the
 * Intent, binds the views, sets up the comment list and then calls getDetail. On success,
 * getDetail fills every view from the parsed response and keeps the result in detail. Like,
 * comment and reply each post to the server and, on a valid answer, call getDetail again to redraw
 * the whole screen. The collection toggle instead updates detail and its icon in place.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.dingwei.pulltorefresh_lib.SuccessView;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.CircleCommentAdapter;
import com.cyriza.wanjia.user.adapter.CirclePicAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.FindCommentDialog;
import com.cyriza.wanjia.user.model.CircleDetailModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.util.ScreenUtils;
import com.cyriza.wanjia.user.view.CircleImagView;
import com.cyriza.wanjia.user.view.GridViewForScrollView;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleDetailAty extends BaseActivity {
    @InjectView(R.id.img_collete)
    ImageView imgCollete;
    /**
     * Post id taken from the Intent and sent as fid by getDetail and by comment; like sends
     * detail.id instead.
     */
    String fid;
    //fid: '朋友圈id',  type:朋友圈:1,商家圈:2
    @InjectView(R.id.tv_refresh)
    TextView tvRefresh;
    @InjectView(R.id.img_like)
    ImageView imgLike;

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
    @InjectView(R.id.successview)
    SuccessView successview;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_head)
    CircleImagView imgHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.grid_pics)
    GridViewForScrollView gridPics;
    @InjectView(R.id.img_top)
    ImageView imgTop;
    @InjectView(R.id.fl_video)
    FrameLayout flVideo;
    @InjectView(R.id.tv_watch)
    TextView tvWatch;
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.img_comment)
    ImageView imgComment;
    @InjectView(R.id.ll_likes_content)
    LinearLayout llLikesContent;
    @InjectView(R.id.ll_likes)
    LinearLayout llLikes;
    @InjectView(R.id.list_comments)
    ListViewForScrollView listComments;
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
    @InjectView(R.id.tv_likes)
    TextView tvLikes;
    @InjectView(R.id.img_pic)
    ImageView imgPic;


    /**
     * The last parsed post. It is null until a load succeeds, is reassigned from each parsed
     * response, and has its is_collection flipped in place by dealCollection.
     */
    CircleDetailModel.CircleDetail detail;
    /**
     * The backing list is handed to the adapter once in initView. It has to be refilled in place
     * rather than reassigned, or the adapter would keep showing the old list.
     */
    List<CircleDetailModel.Comment> list;
    CircleCommentAdapter adapter;
    /**
     * Circle type from the Intent, defaulting to 1 when the extra is absent. It is sent with every
     * request except the collection calls, and it decides whether the profile link uses
     * consumer_id or merchant_id.
     */
    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle_detail);
        // inject needs the content view to be set first. initView then uses the bound fields and
        // creates list and adapter, which getDetail's success callback relies on, so the order of
        // these calls matters.
        ButterKnife.inject(this);
        type=getIntent().getIntExtra("type",1);
        fid=getIntent().getStringExtra("fid");
        initView();
        getDetail();
    }

    public void initView() {
        // The empty-comments placeholder is set up once here; getDetail only toggles its
        // visibility afterwards.
        imgNoData.setImageResource(R.mipmap.img_comment_no);
        tvNoData.setText("来抢沙发吧！");
        list = new ArrayList<>();
        adapter = new CircleCommentAdapter(this, list);
        listComments.setAdapter(adapter);
        // Tapping a comment replies to it. A logged-in user gets a dialog given the commenter's
        // nickname, and the committed text goes to replyComment with that comment's id and
        // nickname. Otherwise the login screen opens with request code 1.
        adapter.setClick(new CircleCommentAdapter.MyClick() {
            @Override
            public void onComment(CircleDetailModel.Comment comment) {
                //回复评论
                if (MySharedPrefrenceUtil.isLogin(CircleDetailAty.this)) {
                    FindCommentDialog dialog = new FindCommentDialog(CircleDetailAty.this,comment.nickname);
                    dialog.show();
                    dialog.setClick(new FindCommentDialog.MyClick() {
                        @Override
                        public void onCommit(String content) {
                            replyComment(comment.id, content,comment.nickname);

                        }
                    });
                } else {
                    startActivityForResult(new Intent(CircleDetailAty.this, com.cyriza.wanjia.user.activity.LoginActivity.class), 1);
                }
            }
        });
        // Both pull directions are switched off on the scroll view; if the layout still reports a
        // refresh, the listener below reloads through getDetail.
        scrollView.setCanPullUp(false);
        scrollView.setCanPullDown(false);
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
     * The collection, profile and like cases need a loaded detail and show a toast when it is
     * null. The comment case needs only fid and a logged-in user.
     */
    @OnClick({R.id.img_back, R.id.img_collete, R.id.tv_refresh, R.id.img_comment,R.id.img_head, R.id.img_like})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_collete:
                if (detail == null) {
                    showToast("信息数据异常");
                    break;
                }
                dealCollection(detail.is_collection);
                break;
            case R.id.tv_refresh:
                getDetail();
                break;
            case R.id.img_head:
                if (detail == null) {
                    showToast("信息数据异常");
                    break;
                }
                Intent headIntent=new Intent(CircleDetailAty.this, CircleUserAty.class);
                // A type 1 post links to its consumer_id and any other type links to merchant_id.
                // The extra named type is always 2, while the circle type travels separately as
                // circleType.
                if (type==1){
                    headIntent.putExtra("id", detail.consumer_id);
                }else {
                    headIntent.putExtra("id", detail.merchant_id);

                }
                headIntent.putExtra("type",2);
                headIntent.putExtra("circleType",type);
                headIntent.putExtra("name",detail.nickname);
                // portrait is dereferenced without a check, so a loaded detail must carry one.
                headIntent.putExtra("head",detail.portrait.sm);
                startActivity(headIntent);
                break;
            case R.id.img_like:
                if (detail != null) {
                    like(detail, imgLike);
                } else {
                    showToast("信息数据异常");
                }
                break;
            case R.id.img_comment:
                if (MySharedPrefrenceUtil.isLogin(CircleDetailAty.this)) {
                    // With null in place of a nickname, the committed text goes to comment with
                    // the post's fid rather than to replyComment.
                    FindCommentDialog dialog = new FindCommentDialog(CircleDetailAty.this, null);
                    dialog.show();
                    dialog.setClick(new FindCommentDialog.MyClick() {
                        @Override
                        public void onCommit(String content) {
                            comment(fid, content);

                        }
                    });
                } else {
                    startActivityForResult(new Intent(CircleDetailAty.this, com.cyriza.wanjia.user.activity.LoginActivity.class), 1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the post by fid and type and redraws the screen. It serves the first load, the retry
     * text, pull refresh, and the reload after each successful like, comment or reply.
     */
    public void getDetail() {
        showLoadingDialog();
        HashMap<String, String> hashMap = getHashMap();
        hashMap.put("fid", fid);
        hashMap.put("type", type +"");
        HttpHelper.postString(CircleDetailAty.this, "http://www.circle-app.example/consumer/app/friendsCircle/friendsCircleDetail", hashMap, "circle detail", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                // Both callbacks close the loading dialog first, so it does not outlive the
                // request.
                disLoadingDialog();
                // Any success response, even one that later fails the format check, hides the
                // error panel and ends the refresh and load-more states.
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);

                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // Only a response that passes the format check is parsed; otherwise every view
                // keeps its previous content.
                if (!MyJsonUtil.checkJsonFormat(response, getApplicationContext())) {
                } else {
                    CircleDetailModel detailModel = new Gson().fromJson(response, CircleDetailModel.class);
                    // detail is reassigned even when data is null. In that case nothing is
                    // redrawn, and later clicks report the data error.
                    detail=detailModel.data;

                    if (detail != null) {
                        Glide.with(getApplicationContext()).load(detail.portrait.xs).into(imgHead);
                        tvName.setText(detail.nickname);
                        tvTime.setText(detail.addtime);
                        tvContent.setText(detail.content);
                        tvWatch.setText("浏览" + detail.browse_number + "次");
                        tvAddress.setText(detail.address);
                        // A praise value of 1 shows the liked icon; any other value shows the
                        // normal one.
                        if (detail.praise == 1) {//点赞
                            imgLike.setImageResource(R.mipmap.ic_circle_like);
                        } else {
                            imgLike.setImageResource(R.mipmap.ic_circle_normal);
                        }
                        // The image list must be non-null. More than one picture uses the grid,
                        // exactly one uses the single large image, and none hides both. For
                        // example, three images go to CirclePicAdapter, while one image loads its
                        // sm size into imgPic.
                        if (detail.image.size()>1){
                            imgPic.setVisibility(View.GONE);
                            gridPics.setVisibility(View.VISIBLE);
                            gridPics.setAdapter(new CirclePicAdapter(CircleDetailAty.this, detail.image));
                        }else if (detail.image.size()>0){
                            imgPic.setVisibility(View.VISIBLE);
                            gridPics.setVisibility(View.GONE);
                            Glide.with(CircleDetailAty.this).load(detail.image.get(0).sm).into(imgPic);
                            // The single image opens PicActivity at index 0 with the og URLs of
                            // all images, which here is a list of exactly one.
                            imgPic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ArrayList<String> list = new ArrayList<String>();
                                    for (int i = 0; i < detail.image.size(); i++) {
                                        list.add(detail.image.get(i).og);
                                    }
                                    Intent intent = new Intent(getApplicationContext(), PicActivity.class);
                                    intent.putExtra("index", 0);
                                    intent.putStringArrayListExtra("pics", list);
                                    startActivity(intent);
                                }
                            });
                        }else {
                            imgPic.setVisibility(View.GONE);
                            gridPics.setVisibility(View.GONE);
                        }
                        // The video frame is visible only when the video URL is non-empty. Its
                        // click listener is set either way and passes the URL and cover to
                        // VideoPlayerActivity.
                        if (!TextUtils.isEmpty(detail.video)){
                            flVideo.setVisibility(View.VISIBLE);
                        }else {
                            flVideo.setVisibility(View.GONE);
                        }
                        flVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent=new Intent(CircleDetailAty.this, VideoPlayerActivity.class);
                                intent.putExtra("url", detail.video);
                                intent.putExtra("face", detail.coverUrl);
                                startActivity(intent);
                            }
                        });
                        imgTop.setImageResource(R.mipmap.ic_img_default);
                        Glide.with(CircleDetailAty.this).load(detail.coverUrl).into(imgTop);
                        // count arrives as text and is parsed with Integer.valueOf, so a
                        // non-numeric value throws. A count of 0 hides the likers row, but tvLikes
                        // is filled in regardless.
                        if (Integer.valueOf(detail.praiseList.count) > 0) {
                            llLikesContent.setVisibility(View.VISIBLE);
                        } else {
                            llLikesContent.setVisibility(View.GONE);
                        }
                        tvLikes.setText("等" + detail.praiseList.count + "个人觉得很赞");
                        // A value of 2 means the post is collected; dealCollection keeps both the
                        // field and the icon on this same 1/2 scheme.
                        if (detail.is_collection == 2) {
                            imgCollete.setImageResource(R.mipmap.ic_collete_chekced);
                        } else {
                            imgCollete.setImageResource(R.mipmap.ic_collete_normal);

                        }
                        // Avatars are rebuilt from scratch on every load, so a reload does not
                        // append duplicates. Each avatar is 18 dp square with a 6 dp right margin,
                        // so five likers take 5 × (18 + 6) = 120 dp of row width.
                        llLikes.removeAllViews();
                        for (int i = 0; i < detail.praiseList.list.size(); i++) {
                            CircleImagView imageV = new CircleImagView(CircleDetailAty.this);
                            int w = ScreenUtils.dp2px(18, CircleDetailAty.this);
                            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(w, w);
                            ll.setMargins(0, 0, ScreenUtils.dp2px(6, CircleDetailAty.this),0);
                            imageV.setLayoutParams(ll);
                            // The local head image is set before Glide is asked for the liker's xs
                            // portrait.
                            imageV.setImageResource(R.mipmap.ic_head_30);
                            Glide.with(CircleDetailAty.this).load(detail.praiseList.list.get(i).portrait.xs).into(imageV);
                            imageV.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });
                            llLikes.addView(imageV);
                        }
                        // The list is refilled in place because the adapter holds this same
                        // instance, and notifyDataSetChanged redraws it. commentList must be
                        // non-null. An empty result swaps the list for the placeholder.
                        list.clear();
                        list.addAll(detail.commentList);
                        adapter.notifyDataSetChanged();
                        if (list.size()>0){
                            llNoData.setVisibility(View.GONE);
                            listComments.setVisibility(View.VISIBLE);
                        }else {
                            llNoData.setVisibility(View.VISIBLE);
                            listComments.setVisibility(View.GONE);
                        }

                    }
                }
            }

            // On failure the content is hidden and the error panel shown; its tvRefresh calls
            // getDetail again.
            @Override
            public void onError(String errors) {
                disLoadingDialog();
                showNetErrorToast();
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Posts a praise request with the post's own id and the circle type. Nothing is changed
     * locally; success reloads the detail, and the icon then follows the returned praise value.
     */
    public void like(final CircleDetailModel.CircleDetail detail, final ImageView iv) {
        HashMap<String, String> hashMap = getHashMap();
        hashMap.put("fid", detail.id);
        hashMap.put("type", type +"");
        showLoadingDialog();
        HttpHelper.postString(CircleDetailAty.this, "http://www.circle-app.example/consumer/app/friendsCircle/praise", hashMap, "cirle like", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(response, getApplicationContext())) {
                    getDetail();
                }
            }

            @Override
            public void onError(String errors) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * Adds a top-level comment on the post. The fid parameter shadows the field of the same name,
     * and the caller passes the field. On a valid answer the detail is reloaded, so the new
     * comment appears through the normal redraw path.
     */
    public void comment(String fid,String content) {
        HashMap<String, String> hashMap = getHashMap();
        hashMap.put("fid", fid);
        hashMap.put("content", content);
        hashMap.put("type", type +"");
        showLoadingDialog();
        HttpHelper.postString(CircleDetailAty.this, "http://www.circle-app.example/consumer/app/friendsCircle/addComment", hashMap, "cirle like", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(response, getApplicationContext())) {
                    getDetail();
                }
            }

            @Override
            public void onError(String errors) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * Replies to the comment whose id is given, sending the commenter's nickname as parent_name.
     * The post's fid is not sent; only the comment id, the text and the type are.
     */
    public void replyComment(String id,String content,String parent) {
        HashMap<String, String> hashMap = getHashMap();
        hashMap.put("comment_id", id);
        hashMap.put("reply", content);
        hashMap.put("parent_name", parent);
        hashMap.put("type", type +"");
        showLoadingDialog();
        HttpHelper.postString(CircleDetailAty.this, "http://www.circle-app.example/consumer/app/friendsCircle/replyComment", hashMap, "cirle like", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(response, getApplicationContext())) {
                    getDetail();
                }
            }

            @Override
            public void onError(String errors) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * An is_collection of 1 selects the save call, and any other value selects the remove call.
     * The request reads the field detail, so the caller must have checked that it is loaded. It
     * sends a fixed type of 3 rather than the circle type.
     */
    public void dealCollection(final int is_collection) {
        String url;
        if (is_collection == 1) {
            url = "http://www.circle-app.example/consumer/app/user/saveCollection";
        } else {
            url = "http://www.circle-app.example/consumer/app/user/rmCollection";
        }
        HashMap<String, String> hashMap = getHashMap();
        hashMap.put("relation_id", detail.id);
        hashMap.put("type", "3");
        showLoadingDialog();
        HttpHelper.postString(CircleDetailAty.this, url, hashMap, "deal collection", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String response) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(response, getApplicationContext())) {
                    // State is flipped locally instead of reloading: 1 becomes 2 with the checked
                    // icon, and anything else becomes 1 with the normal icon. The next tap
                    // therefore sends the opposite call.
                    if (is_collection == 1) {
                        detail.is_collection = 2;
                        imgCollete.setImageResource(R.mipmap.ic_collete_chekced);
                    } else {
                        detail.is_collection = 1;
                        imgCollete.setImageResource(R.mipmap.ic_collete_normal);
                    }
                }
            }

            @Override
            public void onError(String errors) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

}
