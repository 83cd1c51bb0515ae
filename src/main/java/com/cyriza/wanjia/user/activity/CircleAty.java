/*
 * Shows a paged list of circle posts of one of two kinds, chosen by two tab labels, and lets the
 * user like, comment on, play or open each post. The list is fetched by getList, which posts the
 * current type and page number to the server and either replaces the shown rows (page 1) or
 * appends to them; pull-down, the retry label, a tab switch and a successful result from a login
 * or add screen all reset page to 1, while pull-up advances it first. The fields type and page are
 * shared by the list request, the item and author taps, like and comment, so each request uses
 * whichever tab is selected at the moment it is made. Pressing back twice within three seconds
 * leaves the screen.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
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

import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.dingwei.pulltorefresh_lib.PullableListView;
import com.dingwei.pulltorefresh_lib.SuccessView;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.CircleAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.FindCommentDialog;
import com.cyriza.wanjia.user.model.CircleModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CircleAty extends BaseActivity {
    @InjectView(R.id.img_back)
    ImageView imgBack;

    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.tv_right)
    TextView tvRight;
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
    PullableListView listView;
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
    @InjectView(R.id.img_edit)
    ImageView imgEdit;
    //上次点击返回键的时间
    long clickTime;

    // 圈子列表类型
    int type = 1;
    /**
     * Number of the page last requested; 1 means the response replaces the rows, anything higher
     * means it is appended to them.
     */
    int page = 1;
    /**
     * Created once in initView and handed to the adapter, so later clear and addAll calls followed
     * by notifyDataSetChanged are what the list view shows; item taps read it by the same position
     * the adapter displays.
     */
    List<CircleModel.Circle> list;
    CircleAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);
        // Must follow setContentView, because binding looks up the views of the layout that was
        // just set.
        ButterKnife.inject(this);
        initView();
    }

    public void initView() {

        imgNoData.setImageResource(R.mipmap.img_find_no);
        tvNoData.setText("暂无信息！");

        // The list has to exist before the adapter is built on it and before the first getList
        // call appends to it.
        list = new ArrayList<>();
        adapter = new CircleAdapter(list, this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), CircleDetailAty.class);
                intent.putExtra("type", type);
                intent.putExtra("fid", list.get(position).id);
                startActivity(intent);
            }
        });
        adapter.setClick(new CircleAdapter.MyClick() {

            @Override
            public void onHead(CircleModel.Circle circle) {
                Intent intent = new Intent(CircleAty.this, CircleUserAty.class);
                // Type 1 posts are identified by their consumer id and type 2 posts by their
                // merchant id; the user screen gets the tab as circleType while its own type extra
                // is always 2.
                if (type == 1) {
                    intent.putExtra("id", circle.consumer_id);
                } else {
                    intent.putExtra("id", circle.merchant_id);
                }
                intent.putExtra("type", 2);
                intent.putExtra("circleType", type);
                intent.putExtra("name", circle.nickname);
                intent.putExtra("head", circle.portrait.sm);
                startActivity(intent);
            }

            @Override
            public void onLike(CircleModel.Circle circle, ImageView like, TextView tv) {
                like(circle, like, tv);
            }

            @Override
            public void onComment(final CircleModel.Circle circle) {

                // Without a login the login screen opens with request code 1; if it returns
                // RESULT_OK, onActivityResult reloads page 1.
                if (MySharedPrefrenceUtil.isLogin(CircleAty.this)) {
                    FindCommentDialog dialog = new FindCommentDialog(CircleAty.this, null);
                    dialog.show();
                    dialog.setClick(new FindCommentDialog.MyClick() {
                        @Override
                        public void onCommit(String content) {
                            // comment reads type when the text is committed, so the tab selected
                            // at that moment decides the type sent.
                            comment(circle.id, content);
                        }
                    });
                } else {
                    startActivityForResult(new Intent(CircleAty.this, LoginActivity.class), 1);
                }

            }

            @Override
            public void onPlay(CircleModel.Circle circle) {
                // 跳转到播放界面
                Intent intent = new Intent(CircleAty.this, VideoPlayerActivity.class);
                intent.putExtra("url", circle.video);
                intent.putExtra("face", circle.coverUrl);
                startActivity(intent);
            }
        });

        refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                page = 1;
                getList(page);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // The page is advanced before the request, so each load-more asks for the page
                // after the last one loaded.
                page++;
                getList(page);
            }
        });

        // Initial load: page 1 of type 1, the tab selected before any tab is tapped.
        getList(page);

    }

    //获取圈子列表
    public void getList(final int page) {

        HashMap<String, String> map = getHashMap();
        // Request values travel as strings, so page 3 is sent as "3" and type 2 as "2".
        map.put("page", page + "");
        map.put("type", type + "");
        // One loading dialog per request; both the success and the error callback dismiss it
        // first.
        showLoadingDialog();
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/friendsCircle/getFriendsCircleList", map, "circle list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                refreshView.setVisibility(View.VISIBLE);
                // Both the refresh and the load-more gesture are ended on any success response,
                // since this callback cannot tell which of them started the request.
                refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);

                if (MyJsonUtil.checkJsonFormat(json, getApplicationContext())) {
                    Gson gson = new Gson();
                    CircleModel.Data data = gson.fromJson(json, CircleModel.class).data;
                    // A null list returns early, clearing the rows on page 1 and otherwise leaving
                    // them, the no-data view and the pull-up state as they were.
                    if (data.list == null) {
                        if (page == 1) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                        return;
                    }
                    // With total 25 and a first page of 10 rows, 10 < 25 keeps pull-up enabled;
                    // once appended pages bring the rows to 25, pull-up is turned off.
                    if (page == 1)
                        list.clear();
                    list.addAll(data.list);
                    adapter.notifyDataSetChanged();
                    if (list.size() > 0){
                        llNoData.setVisibility(View.GONE);
                        refreshView.setVisibility(View.VISIBLE);
                    }else {
                        llNoData.setVisibility(View.VISIBLE);
                        refreshView.setVisibility(View.GONE);
                    }
                    if (list.size() < data.total) {
                        listView.setCanPullUp(true);
                    } else {
                        listView.setCanPullUp(false);
                    }
                } else if (page > 1 && CircleAty.this.page == page) {
                    CircleAty.this.page--;
                }
            }

            @Override
            public void onError(String e) {
                disLoadingDialog();
                showNetErrorToast();
                // The list is hidden behind the network-error panel, whose retry label reloads
                // page 1.
                refreshView.setVisibility(View.GONE);
                llNetworkError.setVisibility(View.VISIBLE);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.img_edit, R.id.tv_left, R.id.tv_right, R.id.tv_refresh})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_edit:
                // Both targets use request code 1, so a successful post or login returns through
                // onActivityResult and reloads page 1.
                if (MySharedPrefrenceUtil.isLogin(this))
                    startActivityForResult(new Intent(this, AddCircleAty.class), 1);
                else
                    startActivityForResult(new Intent(this, LoginActivity.class), 1);
                break;
            // Tab switch: colours and backgrounds are swapped, type and page are reset and page 1
            // of the new type is fetched; the edit image is shown only for type 1.
            case R.id.tv_left:
                tvLeft.setTextColor(getResources().getColor(R.color.white));
                tvRight.setTextColor(getResources().getColor(R.color.text_red));
                tvLeft.setBackgroundResource(R.drawable.bg_bank_left);
                // A colour of 0 is fully transparent, clearing the background image left on the
                // other tab.
                tvRight.setBackgroundColor(0);
                type = 1;
                page = 1;
                getList(page);
                imgEdit.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_right:
                tvRight.setTextColor(getResources().getColor(R.color.white));
                tvLeft.setTextColor(getResources().getColor(R.color.text_red));
                tvRight.setBackgroundResource(R.drawable.bg_bank_right);
                tvLeft.setBackgroundColor(0);
                type = 2;
                page = 1;
                getList(page);
                imgEdit.setVisibility(View.GONE);
                break;
            case R.id.tv_refresh:
                page = 1;
                getList(page);
                break;
            default:
                break;
        }
    }

    /**
     * Toggles the like state only after the server accepts the request: with praise 0 and a count
     * of 4, the post becomes praise 1 with 5 likes, and a second call returns it to 0 and 4. The
     * post object held in list is changed in place and the row's own image and text views are
     * updated directly, so the list needs no reload.
     */
    public void like(final CircleModel.Circle circle, final ImageView likeImg, final TextView textView) {
        HashMap<String, String> map = getHashMap();
        map.put("fid", circle.id);
        map.put("type", type + "");
        showLoadingDialog();
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/friendsCircle/praise", map, "cirle like", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                if (MyJsonUtil.checkJsonFormatShowToast(json, getApplicationContext())) {
                    if (0 == circle.praise) {
                        circle.praise = 1;
                        likeImg.setImageResource(R.mipmap.ic_circle_like);
                        circle.praise_count++;
                    } else {
                        circle.praise = 0;
                        likeImg.setImageResource(R.mipmap.ic_circle_normal);
                        circle.praise_count--;
                    }
                    textView.setText(circle.praise_count + "");
                }
            }

            @Override
            public void onError(String e) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * The comment is sent with the post id and the current tab type; on success only the server's
     * message toast is shown and the list is not reloaded.
     */
    public void comment(String circleId, String content) {
        HashMap<String, String> map = getHashMap();
        map.put("fid", circleId);
        map.put("content", content);
        map.put("type", type + "");
        showLoadingDialog();
        HttpHelper.postString(this, "https://www.shop.example/consumer/app/friendsCircle/addComment", map, "cirle comment", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String json) {
                disLoadingDialog();
                MyJsonUtil.checkJsonFormatShowToast(json, getApplicationContext());
            }

            @Override
            public void onError(String e) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * Measures every adapter row with an unspecified size (0 for both specs), sums their heights
     * and adds one divider between each pair of rows, then fixes the list view to that height; 3
     * rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
     */
    public void setListHeight() {
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) { //adapter.getCount()返回数据项的数目
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0); //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); //统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
        listView.setLayoutParams(params);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code that comes back with RESULT_OK reloads page 1 of the tab selected at
        // that moment.
        if (resultCode == RESULT_OK) {
            page = 1;
            getList(page);
        }
    }

    @Override
    public void onBackPressed() {
        // 设置拦截点击事件
        if ((System.currentTimeMillis() - clickTime) > 3 * 1000) {
            showToast("再次点击退出应用");
            clickTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }
}
