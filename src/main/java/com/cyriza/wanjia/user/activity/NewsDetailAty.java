/*
 * Shows one news item's HTML in a WebView and lets the user collect or uncollect the item and
 * share a link to it. onCreate reads the item id and title from the intent, and onResume fetches
 * the detail each time, setting is_collection from the response and choosing the icon.
 * is_collection is the state shared by getData, dealCollection and onClick. A click passes its
 * value to dealCollection, which sends the save request for 1 and the remove request for anything
 * else, then flips the value on success. Sharing builds a web link with a local thumbnail, and
 * onActivityResult hands results back to UMShareAPI.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.ShareDialog;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/*******
 * 新闻详情
 *****/
public class NewsDetailAty extends BaseActivity {
	@InjectView(R.id.img_back)
	ImageView imgBack;
	@InjectView(R.id.webView)
	WebView webView;
	@InjectView(R.id.img_collete)
	ImageView imgCollete;
	@InjectView(R.id.ll_network_error)
	LinearLayout llNetworkError;

	String id, title;
	/**
	 * Starts at 1, so a click on img_collete before the first response arrives sends a save
	 * request.
	 */
	int is_collection = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_detail);
		ButterKnife.inject(this);
		id = getIntent().getStringExtra("id");
		title = getIntent().getStringExtra("title");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching in onResume rather than onCreate reloads the page and the collection state
		// every time the screen comes back to the front.
		getData();
	}

	void getData() {
		showLoadingDialog();
		HashMap map = getHashMap();
		map.put("news_id", id);

		HttpHelper.postString(NewsDetailAty.this, "http://api.shop.example/consumer/app/news/getInfo",
				map, "new dtail", new HttpHelper.HttpResult() {

					@Override
					public void onSuccess(String json) {
						disLoadingDialog();
						llNetworkError.setVisibility(View.GONE);
						webView.setVisibility(View.VISIBLE);
						try {
							JSONObject object = new JSONObject(json);
							// A status of 1 counts as success. Any other status shows the server's
							// message and leaves the WebView content and the icon as they were.
							if (object.getInt("status") == 1) {
								is_collection = object.getJSONObject("data")
										.getInt("is_collection");
								if (is_collection == 2) {
									imgCollete
											.setImageResource(R.mipmap.ic_collete_chekced);
								} else {
									imgCollete
											.setImageResource(R.mipmap.ic_collete_normal);
								}

								// A null base URL loads the HTML string directly as utf-8
								// text/html; the final null is the history URL.
								webView.loadDataWithBaseURL(
										null,
										object.getJSONObject("data").getString(
												"html"), "text/html", "utf-8",
										null);
							} else {
								showToast(object.getString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

					}

					@Override
					public void onError(String json) {
						disLoadingDialog();
						showNetErrorToast();
						llNetworkError.setVisibility(View.VISIBLE);
						webView.setVisibility(View.GONE);
					}
				});

	}

	/**
	 * type is the current is_collection: 1 sends the save request and any other value sends the
	 * remove request. Example: with is_collection 1, a click saves, and success sets it to 2 with
	 * the checked icon. The next click passes 2, which removes and resets it to 1.
	 */
	public void dealCollection(final int type) {
		String url = "";
		if (type == 1) {
			url = "http://api.shop.example/consumer/app/user/saveCollection";
		} else {
			url = "http://api.shop.example/consumer/app/user/rmCollection";
		}

		HashMap map = getHashMap();
		map.put("relation_id", id);
		// The same type value goes with both the save and the remove request; only the URL tells
		// them apart.
		map.put("type", "3");

		showLoadingDialog();

		HttpHelper.postString(NewsDetailAty.this, url, map, "deal collection",
				new HttpHelper.HttpResult() {

					@Override
					public void onSuccess(String json) {
						disLoadingDialog();
						// The state and icon change only after the response passes the check, so a
						// rejected or failed call leaves them as they were.
						if (MyJsonUtil.checkJsonFormatShowToast(json,
								getApplicationContext())) {
							if (type == 1) {
								is_collection = 2;
								imgCollete
										.setImageResource(R.mipmap.ic_collete_chekced);
							} else {
								is_collection = 1;
								imgCollete
										.setImageResource(R.mipmap.ic_collete_normal);
							}
						}
					}

					@Override
					public void onError(String json) {
						showNetErrorToast();
						disLoadingDialog();
					}
				});
	}

	/**
	 * Only failure and cancel are reported to the user; start and a finished share do nothing.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onStart(SHARE_MEDIA share_media) {
		}

		@Override
		public void onResult(SHARE_MEDIA platform) {
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(getApplicationContext(), "分享失败", Toast.LENGTH_SHORT)
					.show();
			Log.d("share_log", "msg = " + t.getMessage() + " code = " + t.getCause());
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(getApplicationContext(), "分享取消了",
					Toast.LENGTH_SHORT).show();
		}
	};

	@OnClick({ R.id.img_back, R.id.img_share, R.id.tv_refresh ,R.id.img_collete, })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_back:
			finish();
			break;
		case R.id.tv_refresh:
			getData();
			break;
		case R.id.img_collete:
			dealCollection(is_collection);
			break;
		case R.id.img_share:
			ShareDialog shareDialog = new ShareDialog(NewsDetailAty.this,
					new ShareDialog.MyClick() {

						@Override
						public void onShare(int which) {
							String url = "http://api.shop.example/consumer/app/news/getInfoForShare?id="
									+ id;
							String content = "给您分享了一则资讯";

							// imgPath is passed as null, so the thumbnail always falls back to the
							// img_share drawable. The description is the stored user name followed
							// by the fixed share text.
							UMWeb web = getNativeImgWeb(
									url,
									null,
									title,
									MySharedPrefrenceUtil
											.getUserName(getApplicationContext())
											+ content);

							ShareAction shareAction = new ShareAction(
									NewsDetailAty.this)
									.withText("悦享商城")
									.withMedia(web)
									.setCallback(umShareListener);
							switch (which) {
							case 0:
								shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
								break;
							case 1:
								shareAction
										.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
								break;
							case 2:
								shareAction.setPlatform(SHARE_MEDIA.QQ);
								break;
							case 3:
								shareAction.setPlatform(SHARE_MEDIA.QZONE);
								break;
							}
							shareAction.share();
						}
					});
			shareDialog.show();

			break;

		}

	}

	/**
	 * A null or empty title or description is simply not set on the UMWeb. A non-empty imgPath is
	 * used as the thumbnail; otherwise the img_share resource is decoded each call.
	 */
	UMWeb getNativeImgWeb(String url, String imgPath, String title,
			String description) {
		UMWeb web = new UMWeb(url);
		if (!TextUtils.isEmpty(imgPath)) {
			web.setThumb(new UMImage(NewsDetailAty.this, imgPath));
		} else {
			web.setThumb(new UMImage(NewsDetailAty.this, BitmapFactory
					.decodeResource(getResources(), R.mipmap.img_share)));
		}
		if (!TextUtils.isEmpty(title)) {
			web.setTitle(title);
		}
		if (!TextUtils.isEmpty(description)) {
			web.setDescription(description);
		}
		return web;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passing the result on lets the share library finish a share that returned through this
		// activity and then call umShareListener.
		UMShareAPI.get(NewsDetailAty.this).onActivityResult(requestCode,
				resultCode, data);
	}
}
