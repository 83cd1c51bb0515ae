/*
 * Shows one user's profile header and two paged lists: find posts (type 1) and circle posts (type
 * 2). The lists belong to either the signed-in user (self 1) or another user (self 0), as the
 * launching intent says. onCreate reads the intent, and initView wires the adapters, the swipe
 * menu and pull-to-refresh. getList then routes to getFindList or getCircleList by the shared type
 * and page fields. Tab clicks, refresh, load-more, deletes and every RESULT_OK return all go back
 * through getList, so those two fields decide every reload.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.dingwei.pulltorefresh_lib.SuccessView;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.UserCircleAdapter;
import com.cyriza.wanjia.user.adapter.UserFindAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.FindCommentDialog;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.model.CircleModel;
import com.cyriza.wanjia.user.model.FindModel;
import com.cyriza.wanjia.user.model.UserCircleModel;
import com.cyriza.wanjia.user.model.UserFindModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.util.ScreenUtils;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;
import com.cyriza.wanjia.user.view.RoundImageView;
import com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenu;
import com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenuCreator;
import com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenuItem;
import com.cyriza.wanjia.user.view.swipemenulistview.SwipeMenuListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleUserAty extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.img_head)
    RoundImageView imgHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.line_left)
    TextView lineLeft;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.line_right)
    TextView lineRight;
    @InjectView(R.id.ll_type)
    LinearLayout llType;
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
    @InjectView(R.id.successview)
    SuccessView successview;
    @InjectView(R.id.head_view)
    RelativeLayout headView;
    @InjectView(R.id.listView)
    SwipeMenuListView listView;
    @InjectView(R.id.listView_circle)
    ListViewForScrollView listViewCircle;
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
     * Selects which tab and list getList loads. Tab clicks overwrite it, and it starts from the
     * intent's "type" extra, defaulting to 1.
     */
    int type = 1;//1：发布，2：动态
    /**
     * One-based page of the current list. Refresh and tab switches reset it to 1, load-more
     * increments it before the request, and a rejected reply may roll it back.
     */
    int page = 1;

    UserFindAdapter findAdapter;
    /**
     * Backing list of findAdapter. It is cleared on a page 1 reply and appended to on later pages,
     * so item positions from the list view index straight into it.
     */
    List<FindModel.Find> findList;

    /**
     * Sent as "id" only when viewing another user. The self == 1 requests send the session id
     * instead.
     */
    String uId;//用户id

    UserCircleAdapter circleAdapter;
    /**
     * Backing list of circleAdapter, filled the same way as findList.
     */
    List<CircleModel.Circle> circleList;

    /**
     * Sent as "type" with the others' circle list, likes and comments, and passed on to
     * CircleDetailAty. Defaults to 1 when the intent has no value.
     */
    int circleType;//圈子类型

    /**
     * Chooses the endpoints, the tab labels and whether the edit button and swipe menu exist. Any
     * value other than 1 is treated as another user.
     */
    int self;//0:别人 1：自己

    @InjectView(R.id.img_edit)
    ImageView imgEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_circle);
        ButterKnife.inject(this);

        // Every extra is read before initView and getList, because both branch on self, type and
        // circleType.
        self = getIntent().getIntExtra("self", 0);
        uId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);
        circleType = getIntent().getIntExtra("circleType", 1);

        initView();
        getList();
    }

    public void initView() {
        // The header starts from intent values. Later list replies may overwrite the mobile text
        // and both tab labels.
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("head"), imgHead);
        tvName.setText(getIntent().getStringExtra("name"));
        tvMobile.setText(getIntent().getStringExtra("mobile"));

        // Only type 2 restyles the tabs and swaps the visible list here. Type 1 keeps the layout's
        // starting state.
        if (type == 2) {
            tvLeft.setTextColor(getResources().getColor(R.color.text_gray_6));
            lineLeft.setVisibility(View.GONE);
            tvRight.setTextColor(getResources().getColor(R.color.text_blue));
            lineRight.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            listViewCircle.setVisibility(View.VISIBLE);
        }

        // Only the own-profile view gets the "my" tab labels, the visible edit button and the
        // swipe menu with edit and delete on the find list.
        if (self == 1) {
            tvLeft.setText("我的发布");
            tvRight.setText("我的动态");
            imgEdit.setVisibility(View.VISIBLE);
            listView.setMenuCreator(creator);
            listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(final int position, SwipeMenu menu, int index) {
                    // Index 0 is the edit item because creator adds "编辑" first. Index 1 is "删除",
                    // so the order in creator must match this check.
                    if (index == 0) {
                        Intent intent = new Intent(getApplicationContext(), FindEditAty.class);
                        // Launched with request code 1, so a RESULT_OK return triggers a page 1
                        // reload in onActivityResult.
                        intent.putExtra("find", findList.get(position));
                        startActivityForResult(intent, 1);
                    } else {
                        new HintDialog("温馨提醒", "是否确认删除该信息？", CircleUserAty.this, new HintDialog.MyClick() {
                            @Override
                            public void onSureClick() {
                                // position is captured when the menu is tapped, so findList must
                                // not change while the dialog is open. Confirming passes the
                                // current type field to delete.
                                delete(findList.get(position).id, type);
                            }
                        }).show();
                    }
                }
            });
        } else {
            imgEdit.setVisibility(View.GONE);
        }

        // Both lists and adapters are created on every start, whichever tab is shown. Each adapter
        // holds the same list instance that the loaders later clear and refill.
        findList = new ArrayList<>();
        findAdapter = new UserFindAdapter(CircleUserAty.this, findList);
        listView.setAdapter(findAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), FindDetailAty.class);
                intent.putExtra("id", findList.get(position).id);
                startActivity(intent);
            }
        });

        circleList = new ArrayList<>();
        // self is passed to the circle adapter as well, alongside its list.
        circleAdapter = new UserCircleAdapter(circleList, CircleUserAty.this, self);
        listViewCircle.setAdapter(circleAdapter);
        listViewCircle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), CircleDetailAty.class);
                // The detail screen receives this screen's circleType, not a per-item type.
                intent.putExtra("type", circleType);
                intent.putExtra("fid", circleList.get(position).id);
                startActivity(intent);
            }
        });
        circleAdapter.setClick(new UserCircleAdapter.MyClick() {
            @Override
            public void onLike(final CircleModel.Circle circle, ImageView imgLike, TextView tvLike) {
                like(circle, imgLike, tvLike);
            }

            @Override
            public void onComment(final CircleModel.Circle circle) {
                // Commenting needs a login. Otherwise LoginActivity opens with request code 1, and
                // a RESULT_OK from it reloads the current list from page 1.
                if (MySharedPrefrenceUtil.isLogin(CircleUserAty.this)) {
                    FindCommentDialog dialog = new FindCommentDialog(CircleUserAty.this, null);
                    dialog.show();
                    dialog.setClick(new FindCommentDialog.MyClick() {
                        @Override
                        public void onCommit(String content) {
                            // circle is captured by the dialog callback, so the comment goes to
                            // the item that was tapped even if the list reloads meanwhile.
                            comment(circle.id, content);
                        }
                    });
                } else {
                    startActivityForResult(new Intent(CircleUserAty.this, LoginActivity.class), 1);
                }
            }

            @Override
            public void onPlay(CircleModel.Circle circle) {
                Intent intent = new Intent(CircleUserAty.this, VideoPlayerActivity.class);
                intent.putExtra("url", circle.video);
                intent.putExtra("face", circle.coverUrl);
                startActivity(intent);
            }

            @Override
            public void onDelete(final CircleModel.Circle circle) {
                new HintDialog("温馨提醒", "是否确认删除该信息？", CircleUserAty.this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        // Like the swipe delete, this uses the type field at the moment the dialog
                        // is confirmed.
                        delete(circle.id, type);
                    }
                }).show();
            }
        });
        refreshView.setHorFirst(true);
        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down restarts at page 1, and the reply handler clears the list before
                // adding to it.
                page = 1;
                getList();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // page moves forward before the request is sent. If the reply is rejected, the
                // handler steps it back only when page still holds this request's number.
                page++;
                getList();
            }
        });

    }

    /**
     * The id list must match the clickable views that the generated injector wires to this method.
     */
    @OnClick({R.id.img_back, R.id.tv_left, R.id.tv_right, R.id.tv_refresh, R.id.img_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_left:
                // Switching to a tab resets page to 1 and reloads, so a page 1 reply replaces that
                // tab's old contents.
                type = 1;
                page = 1;
                tvLeft.setTextColor(getResources().getColor(R.color.text_blue));
                lineLeft.setVisibility(View.VISIBLE);
                tvRight.setTextColor(getResources().getColor(R.color.text_gray_6));
                lineRight.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                listViewCircle.setVisibility(View.GONE);
                getList();
                break;
            case R.id.tv_right:
                type = 2;
                page = 1;
                tvLeft.setTextColor(getResources().getColor(R.color.text_gray_6));
                lineLeft.setVisibility(View.GONE);
                tvRight.setTextColor(getResources().getColor(R.color.text_blue));
                lineRight.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                listViewCircle.setVisibility(View.VISIBLE);
                getList();
                break;
            case R.id.tv_refresh:
                // Reached from the network error panel. It retries the current tab from page 1.
                page = 1;
                getList();
                break;
            case R.id.img_edit:
                // Which editor opens depends on the visible tab. Both use request code 1, so a
                // successful return reloads.
                if (type == 1) {
                    startActivityForResult(new Intent(CircleUserAty.this, FindEditAty.class), 1);
                } else {
                    startActivityForResult(new Intent(CircleUserAty.this, AddCircleAty.class), 1);
                }
                break;
        }
    }

    /**
     * Every reload goes through here, so type and page must be set before calling it.
     */
    public void getList() {
        if (type == 1) {
            getFindList(page);
        } else {
            getCircleList(page);
        }
    }

    /**
     * The page parameter shadows the field. The reply compares the two to tell whether a newer
     * refresh or tab switch has since reset the field.
     */
    public void getFindList(final int page) {
        showLoadingDialog();
        String url;
        HashMap map = getHashMap();
        // The own list is requested by session id and another user's list by their id.
        if (self == 1) {
            map.put("sessionid", MySharedPrefrenceUtil.getSSId(CircleUserAty.this));
            url = "https://www.app.example/consumer/app/find/getMyFindList";
        } else {
            map.put("id", uId);
            url = "http://www.app.example/consumer/app/find/getOthersFindList";
        }
        // Sent as a decimal string, for example page 3 becomes "3".
        map.put("page", page + "");
        HttpHelper.postString(url, map, "circle list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both refresh and load-more are finished on every reply, whichever gesture
                // started the request.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // When the reply fails this check, the list stays as it was and only the page
                // rollback below may run.
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    UserFindModel model = new Gson().fromJson(result, UserFindModel.class);
                    UserFindModel.Data data = model.data;
                    // A missing data or list leaves findList unchanged. A page 1 reply replaces
                    // the contents, and a later page appends. An empty result after a page 1 clear
                    // swaps the list for the no-data panel.
                    if (data != null && data.list != null) {
                        if (page == 1) {
                            findList.clear();
                        }
                        findList.addAll(data.list);
                        findAdapter.notifyDataSetChanged();
                        if (findList.size() > 0) {
                            llNoData.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                        }
                    }
                    // The tab labels and mobile text need data, so a null data ends here, after
                    // the list step has already skipped it.
                    if (data == null) {
                        return;
                    }
                    String left ;
                    String right ;
                    if(self==1){
                        // Both labels are rewritten from the counts in every reply, for example
                        // find_count 4 gives "我的发布（4）". The label for another user uses "他的"
                        // instead.
                        left = "我的发布（"+data.find_count+"）";
                        right = "我的动态（"+data.friends_count+"）";
                    }else {
                        left = "他的发布（"+data.find_count+"）";
                        right = "他的动态（"+data.friends_count+"）";
                    }
                    tvLeft.setText(left);
                    tvRight.setText(right);
                    // An empty mobile keeps the text set from the intent in initView.
                    if(!TextUtils.isEmpty(data.userMobile)){
                        tvMobile.setText(data.userMobile);
                    }
                } else if (page > 1 && CircleUserAty.this.page == page) {
                    // Example: load-more moves page from 2 to 3 and requests 3. If that reply is
                    // rejected and page is still 3, it drops back to 2, so the next load-more asks
                    // for 3 again. If a refresh has reset page to 1 meanwhile, nothing changes.
                    CircleUserAty.this.page--;
                }

            }

            // On failure the list area is hidden and the error panel is shown. Its refresh button
            // reloads page 1. page is left as it was.
            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Same flow as getFindList, with the circle endpoints and circleList.
     */
    public void getCircleList(final int page) {
        showLoadingDialog();
        String url ;
        HashMap map = getHashMap();
        if(self==1){
            map.put("sessionid",MySharedPrefrenceUtil.getSSId(this));
            url = "https://www.app.example/consumer/app/friendsCircle/myFriendsCircle";
        }else {
            map.put("id",uId);
            // Only the request for another user's circle list sends circleType.
            map.put("type", circleType + "");
            url = "http://www.app.example/consumer/app/friendsCircle/index";
        }
        map.put("page", page + "");
        HttpHelper.postString(url, map, "circle list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (MyJsonUtil.checkJsonFormat(result, getApplicationContext())) {
                    UserCircleModel model = new Gson().fromJson(result, UserCircleModel.class);
                    UserCircleModel.Data data = model.data;
                    // Unlike getFindList, a null data returns before the list step, so here the
                    // labels and mobile are updated first and the list afterwards.
                    if (data == null) {
                        return;
                    }
                    String left ;
                    String right ;
                    if(self==1){
                        left = "我的发布（"+data.find_count+"）";
                        right = "我的动态（"+data.friends_count+"）";
                    }else {
                        left = "他的发布（"+data.find_count+"）";
                        right = "他的动态（"+data.friends_count+"）";
                    }
                    tvLeft.setText(left);
                    tvRight.setText(right);
                    if(!TextUtils.isEmpty(data.userMobile)){
                        tvMobile.setText(data.userMobile);
                    }
                    // Clears circleList on page 1 and appends on later pages. It then shows either
                    // the list or the no-data panel by the resulting size.
                    if (data != null && data.list != null) {
                        if (page == 1) {
                            circleList.clear();
                        }
                        circleList.addAll(data.list);
                        circleAdapter.notifyDataSetChanged();
                        if (circleList.size() > 0) {
                            llNoData.setVisibility(View.GONE);
                            refreshView.setVisibility(View.VISIBLE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                            refreshView.setVisibility(View.GONE);
                        }
                    }

                } else if (page > 1 && CircleUserAty.this.page == page) {
                    CircleUserAty.this.page--;
                }
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Posts a like toggle for one circle item. On an accepted reply it flips the item's local
     * state and updates the row's views in place, without reloading the list.
     */
    public void like(final CircleModel.Circle circle, final ImageView imgLike, final TextView tvLike) {
        HashMap map = getHashMap();
        map.put("fid", circle.id);
        map.put("type", circleType + "");
        showLoadingDialog();
        HttpHelper.postString(CircleUserAty.this, "http://www.app.example/consumer/app/friendsCircle/praise", map, "cirle like", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    // The toggle follows the local praise value, not the server reply. For
                    // example, praise 0 with praise_count 5 becomes praise 1 with count 6 and the
                    // liked icon.
                    if (circle.praise == 0) {//没赞过
                        circle.praise = 1;
                        imgLike.setImageResource(R.mipmap.ic_circle_like);
                        circle.praise_count += 1;
                    } else {
                        circle.praise = 0;
                        imgLike.setImageResource(R.mipmap.ic_circle_normal);
                        circle.praise_count -= 1;
                    }
                    // The count shown is the adjusted local value, written as decimal text.
                    tvLike.setText(circle.praise_count + "");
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
     * Posts a comment for the circle item with this id. The reply is only checked and reported by
     * toast, and neither the list nor any count is refreshed.
     */
    public void comment(String id, String content) {
        HashMap map = getHashMap();
        map.put("fid", id);
        map.put("content", content);
        map.put("type", circleType + "");
        showLoadingDialog();
        HttpHelper.postString(CircleUserAty.this, "http://www.app.example/consumer/app/friendsCircle/addComment", map, "cirle comment", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                disLoadingDialog();
                MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext());
            }

            @Override
            public void onError(String error) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * The type parameter, not the field, chooses the endpoint and key: 1 sends find_id to the find
     * delete, and any other value sends fid to the circle delete.
     */
    public void delete(String id, int type) {
        String url;
        HashMap map = getHashMap();
        if (type == 1) {
            map.put("find_id", id);
            url = "http://www.app.example/consumer/app/find/rmMyFind";
        } else {
            map.put("fid", id);
            url = "http://www.app.example/consumer/app/friendsCircle/deleteFriendsCircle";
        }
        showLoadingDialog();
        HttpHelper.postString(CircleUserAty.this, url, map, "delete ", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                // An accepted delete reloads the current tab from page 1. The loading dialog is
                // then left to the reload's callbacks, which call disLoadingDialog.
                if (MyJsonUtil.checkJsonFormatShowToast(result, getApplicationContext())) {
                    page = 1;
                    getList();
                } else {
                    // A rejected reply starts no reload, so the dialog is dismissed here instead.
                    disLoadingDialog();
                }
            }

            @Override
            public void onError(String error) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts. Every launch from this screen uses 1, and any RESULT_OK return
        // reloads the current tab from page 1.
        if (resultCode == RESULT_OK) {
            page=1;
            getList();
        }
    }

    /**
     * Built when the activity is constructed, so it already exists when initView hands it to the
     * find list.
     */
    SwipeMenuCreator creator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            // create "edit" item
            SwipeMenuItem item = new SwipeMenuItem(getApplicationContext());
            item.setBackground(new ColorDrawable(Color.rgb(0xf1,0xcd, 0x31)));
            item.setWidth(ScreenUtils.dp2px(60, CircleUserAty.this));
            item.setTitleSize(14);
            item.setTitleColor(getResources().getColor(R.color.white));
            item.setTitle("编辑");
            // Added first, so the tap handler in initView receives this item as index 0.
            menu.addMenuItem(item);

            // create "delete" item
            SwipeMenuItem item2 = new SwipeMenuItem(
                    getApplicationContext());
            item2.setBackground(new ColorDrawable(Color.rgb(0xfe,0x00,0x00)));
            item2.setWidth(ScreenUtils.dp2px(60,CircleUserAty.this));
            item2.setTitleSize(14);
            item2.setTitleColor(getResources().getColor(R.color.white));
            item2.setTitle("删除");
            // Added second, as index 1. The tap handler treats every index other than 0 as delete.
            menu.addMenuItem(item2);

        }
    };
}
