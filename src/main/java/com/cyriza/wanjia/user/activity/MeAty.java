/*
 * Shows the user's account screen: avatar, name, mobile, balance and red packet and coupon counts,
 * plus entries to the account's other screens. onCreate inflates the layout and binds the fields.
 * onResume then either resets the views to a logged-out state or calls getInfo. On a valid reply,
 * getInfo fills the views, caches profile values in shared preferences and then calls getMsg to
 * set the new-message badge. onClick routes each tapped id to its screen and sends logged-out
 * users to LoginActivity for most entries. getShare fetches share content and opens a dialog whose
 * choice picks the share platform, with umShareListener reporting the outcome.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.cyriza.wanjia.user.MyApplication;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.ShareDialog;
import com.cyriza.wanjia.user.model.UserInfo;
import com.cyriza.wanjia.user.model.UserMsgData;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.util.ShareUtil;
import com.cyriza.wanjia.user.view.RoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * showLoadingDialog, disLoadingDialog, showToast, showNetErrorToast and getHashMap are not
 * declared here and are inherited from BaseActivity.
 */
public class MeAty extends BaseActivity {

    @InjectView(R.id.img_head)
    RoundImageView imgHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_mobile)
    TextView tvMobile;
    @InjectView(R.id.ll_amount)
    LinearLayout llAmount;
    @InjectView(R.id.tv_point)
    TextView tvPoint;
    @InjectView(R.id.ll_point)
    LinearLayout llPoint;
    @InjectView(R.id.tv_red)
    TextView tvRed;
    @InjectView(R.id.tv_ticket)
    TextView tvTicket;
    @InjectView(R.id.tv_new_msg)
    TextView tvNewMsg;
    @InjectView(R.id.tv_amount)
    TextView tvAmount;
    @InjectView(R.id.tv_red_count)
    TextView tvRedCount;
    @InjectView(R.id.tv_ticket_count)
    TextView tvTicketCount;

    /**
     * Holds the time in milliseconds of the last back press that only showed the exit hint. It
     * starts at 0, so the first press is always far more than 3000 ms after it and only shows the
     * hint.
     */
    long clickTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_hor);
        // Binding must follow setContentView, because the lookups search the inflated layout and a
        // missing view makes findRequiredView throw.
        ButterKnife.inject(this);
    }

    /**
     * Lists the 18 clickable ids, and the switch below has a case for each one. A new id needs
     * both an entry here and a case, otherwise its tap does nothing.
     */
    @OnClick({R.id.tv_name, R.id.ll_amount, R.id.ll_point, R.id.tv_mobile, R.id.img_head, R.id.ll_setting,
            R.id.ll_post_card, R.id.ll_open_shop, R.id.ll_wait, R.id.img_msg, R.id.ll_red_bag, R.id.ll_ticket,
            R.id.ll_after, R.id.ll_address, R.id.ll_collect, R.id.ll_find, R.id.ll_circle, R.id.ll_share})
    public void onClick(View view) {
        // The login state is read from shared preferences on every tap, so a logout done in
        // another screen takes effect here without recreating the activity.
        switch (view.getId()) {
            // img_head, tv_name and tv_mobile have identical branches: the profile screen when
            // logged in, otherwise the login screen.
            case R.id.img_head://头像
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    startActivity(new Intent(this, UserInfoAty.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_name://登陆
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    startActivity(new Intent(this, UserInfoAty.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_mobile://登陆
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    startActivity(new Intent(this, UserInfoAty.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_amount://余额
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    startActivity(new Intent(this, AmountAty.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_point://积分
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    startActivity(new Intent(this, MyPointAty.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_post_card://名片
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    startActivity(new Intent(this, PostCardAty.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            // ll_circle and ll_find both open CircleUserAty with self=1 and the name, mobile and
            // head image cached by getInfo's last successful load. Only ll_circle also sends
            // type=2, so ll_find leaves type to CircleUserAty's own handling.
            case R.id.ll_circle://同城圈
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    Intent intent = new Intent(this, CircleUserAty.class);
                    intent.putExtra("self", 1);
                    intent.putExtra("type", 2);
                    intent.putExtra("name", MySharedPrefrenceUtil.getUserName(this));
                    intent.putExtra("mobile", MySharedPrefrenceUtil.getMobile(this));
                    intent.putExtra("head", MySharedPrefrenceUtil.getHeadImg(this));
                    startActivity(intent);

                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            // ll_setting and ll_wait are the only entries opened without a login check.
            case R.id.ll_setting://设置
                startActivity(new Intent(this, SettingAty.class));
                break;
            case R.id.ll_open_shop://开店
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    startActivity(new Intent(this, OpenShopAty.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.img_msg://信息
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    startActivity(new Intent(this, MsgAty.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_red_bag://红包
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    startActivity(new Intent(this, RedBagAty.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_ticket://优惠券
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    startActivity(new Intent(this, TicketAty.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_after://售后
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    startActivity(new Intent(this, AfterOrderAty.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_address://收货地址
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    startActivity(new Intent(this, AddressAty.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_collect://收藏
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    startActivity(new Intent(this, CollectAty.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.ll_wait:
                startActivity(new Intent(this, ShopWaitAty.class));
                break;
            case R.id.ll_find://发现
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    Intent intent = new Intent(this, CircleUserAty.class);
                    intent.putExtra("self", 1);
                    intent.putExtra("name", MySharedPrefrenceUtil.getUserName(this));
                    intent.putExtra("mobile", MySharedPrefrenceUtil.getMobile(this));
                    intent.putExtra("head", MySharedPrefrenceUtil.getHeadImg(this));
                    startActivity(intent);

                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;

            case R.id.ll_share://分享
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    startActivity(new Intent(this, WebShareAty.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;

        }
    }

    /**
     * Runs on every return to this screen, so the profile reloads after the user logs in or out
     * elsewhere.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (MySharedPrefrenceUtil.isLogin(this)) {
            tvPoint.setVisibility(View.VISIBLE);
            tvRed.setVisibility(View.VISIBLE);
            tvTicket.setVisibility(View.VISIBLE);
            // Each resume while logged in makes a new getInfo request and shows its loading
            // dialog.
            getInfo();
        } else {
            imgHead.setImageResource(R.mipmap.ic_user_default);
            tvName.setText("登录/注册");
            tvMobile.setText("——");

            // INVISIBLE keeps the point, red and ticket labels' space in the layout, while GONE
            // removes the new-message badge entirely.
            tvPoint.setVisibility(View.INVISIBLE);
            tvRed.setVisibility(View.INVISIBLE);
            tvTicket.setVisibility(View.INVISIBLE);
            tvNewMsg.setVisibility(View.GONE);

            tvAmount.setText("0");
            tvRedCount.setText("0");
            tvTicketCount.setText("0");
        }
    }

    /**
     * Shows the loading dialog, posts getHashMap()'s parameters and on a reply closes the dialog
     * before parsing. status 1 opens the share dialog, and any other status shows the server's
     * message. A missing key throws JSONException, which is only printed, so nothing more appears
     * on screen.
     */
    public void getShare() {
        showLoadingDialog();
        HttpHelper.postString(this, "http://www.shop-service.example/consumer/app/home/getSharp", getHashMap(), "share info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String data) {
                disLoadingDialog();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject info = jsonObject.getJSONObject("data");
                        final String sharp_title = info.getString("sharp_title");
                        final String sharp_icon = info.getString("sharp_icon");
                        final String sharp_url = info.getString("sharp_url");
                        final String sharp_desc = info.getString("sharp_desc");

                        // Dialog positions 0 to 3 map in turn to the SHARE_MEDIA constants WEIXIN,
                        // WEIXIN_CIRCLE, QQ and QZONE. The shared link appends the user id: a
                        // sharp_url x for user 42 becomes x?pid=42.
                        ShareDialog shareDialog = new ShareDialog(MeAty.this, new ShareDialog.MyClick() {
                            @Override
                            public void onShare(int postion) {
                                // 分享链接附带当前用户id
                                ShareAction action = new ShareAction(MeAty.this).withText("示例应用")
                                        .withMedia(ShareUtil.getNativeImgWeb(sharp_url + "?pid=" + MySharedPrefrenceUtil.getUserId(getApplicationContext()), sharp_icon, sharp_title, sharp_desc, MeAty.this))
                                        .setCallback(umShareListener);
                                switch (postion) {
                                    case 0:
                                        action.setPlatform(SHARE_MEDIA.WEIXIN);
                                        break;
                                    case 1:
                                        action.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                                        break;
                                    case 2:
                                        action.setPlatform(SHARE_MEDIA.QQ);
                                        break;
                                    case 3:
                                        action.setPlatform(SHARE_MEDIA.QZONE);
                                        break;
                                }
                                // The result reaches umShareListener through setCallback.
                                action.share();
                            }
                        });
                        shareDialog.show();
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String data) {
                showNetErrorToast();
                disLoadingDialog();
            }
        });
    }

    /**
     * Updates no view itself. After closing the loading dialog, it passes the raw reply to
     * MyJsonUtil.checkJsonFormatShowToast, which shows any resulting message.
     */
    public void getIntegeral() {
        showLoadingDialog();
        HttpHelper.postString(this, "http://www.shop-service.example/consumer/app/home/giftIntegral", getHashMap(), "get integral", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String data) {
                disLoadingDialog();
                MyJsonUtil.checkJsonFormatShowToast(data, getApplicationContext());
            }

            @Override
            public void onError(String data) {
                disLoadingDialog();
                showNetErrorToast();
            }
        });
    }

    /**
     * Unlike getShare, this uses the postString overload without a Context and sends only the
     * cached session id as sessionid.
     */
    public void getInfo() {
        showLoadingDialog();
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(this));

        HttpHelper.postString("https://www.shop-service.example/consumer/app/user/getInfo", params, "user info", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String data) {
                disLoadingDialog();
                // When checkJsonFormat rejects the reply, no view or cached value changes and
                // getMsg is not called, so the badge keeps its previous state.
                if (MyJsonUtil.checkJsonFormat(data, getApplicationContext())) {
                    Gson gson = new Gson();
                    // Gson maps the whole body onto UserInfo and keeps only its data member.
                    UserInfo.User info = gson.fromJson(data, UserInfo.class).data;
                    // An empty nickname clears the label, so no stale name from an earlier account
                    // remains.
                    if (!TextUtils.isEmpty(info.nickname)) {
                        tvName.setText(info.nickname);
                    } else {
                        tvName.setText("");
                    }
                    // An empty portrait leaves the current image, such as the default that
                    // onResume set while logged out.
                    if (!TextUtils.isEmpty(info.portrait)) {
                        ImageLoader.getInstance().displayImage(info.portrait, imgHead, MyApplication.getOptions());
                    }
                    tvMobile.setText(info.mobile + " >");
                    tvAmount.setText(info.balance + "");
                    tvRedCount.setText(info.bonus);
                    tvTicketCount.setText(info.coupon);

                    // These cached values feed later screens; for example, onClick's CircleUserAty
                    // extras read the name, mobile and head image stored here.
                    MySharedPrefrenceUtil.setUserName(getApplication(), info.nickname);
                    MySharedPrefrenceUtil.setTrueName(getApplicationContext(), info.realname);
                    MySharedPrefrenceUtil.setMobile(getApplicationContext(), info.mobile);
                    MySharedPrefrenceUtil.setHeadImg(getApplicationContext(), info.portrait);
                    MySharedPrefrenceUtil.setBalance(getApplicationContext(), info.balance);
                    MySharedPrefrenceUtil.setIntegeral(getApplicationContext(), info.integral);
                    // Stored as true only when has_pay_passwd is exactly 2; any other value is
                    // stored as false.
                    MySharedPrefrenceUtil.setHasPwd(getApplicationContext(), info.has_pay_passwd == 2);

                    // Chained here so the badge request runs only after a valid profile reply,
                    // using the same session id.
                    getMsg();

                }
            }

            @Override
            public void onError(String data) {
                disLoadingDialog();
                showToast("系统繁忙，请稍后再试");
            }
        });
    }

    /**
     * Runs without a loading dialog. The badge shows if either count is positive, for example
     * message_num 0 and order_num 3 shows it. A rejected reply hides it, and onError leaves it as
     * it was.
     */
    public void getMsg() {
        Map<String, String> params = new HashMap<>();
        params.put("sessionid", MySharedPrefrenceUtil.getSSId(this));


        HttpHelper.postString("http://www.shop-service.example/consumer/app/user/getMsgStatus", params, "user msg", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String data) {
                if (MyJsonUtil.checkJsonFormat(data, getApplicationContext())) {
                    Gson gson = new Gson();
                    UserMsgData.UserMsg info = gson.fromJson(data, UserMsgData.class).data;
                    if (info.message_num > 0 || info.order_num > 0) {
                        tvNewMsg.setVisibility(View.VISIBLE);
                    } else {
                        tvNewMsg.setVisibility(View.GONE);
                    }
                } else {
                    tvNewMsg.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String data) {

            }
        });
    }

    /**
     * Attached to every ShareAction built in getShare; onStart does nothing.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            showToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT).show();
            // Logs the throwable's message and cause under the devtag tag after the failure toast.
            Log.d("devtag", "msg = " + t.getMessage() + " code = " + t.getCause());
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getApplicationContext(), "分享取消了", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the activity result to UMShareAPI so the share SDK can finish share flows that
        // return through onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    // 3秒内再次按返回键才退出
    @Override
    public void onBackPressed() {
        // For example, with clickTime 0, a press at t=10000 shows the hint and sets clickTime to
        // 10000. A press at 12000 is 2000 ms later and exits. A gap of exactly 3000 also exits,
        // because the test is a strict greater-than.
        if (System.currentTimeMillis() - clickTime > 3000) {
            showToast("再次点击退出应用");
            clickTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }
}
