/*
 * Shows a paged shop list that the user can sort by distance, sales or rating and filter by
 * category or search keyword. onCreate reads the category id, label and keyword from the Intent,
 * and initView wires up the adapter and pull-to-refresh. getList posts the current page, sort,
 * category, keyword and saved location, then clears or appends to shopList and switches between
 * the list, the no-data view and the network-error view. getTypes fills types for the picker in
 * chooseType, and a choice there changes type and reloads from page 1.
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

import com.bigkoo.pickerview.OptionsPickerView;
import com.dingwei.pulltorefresh_lib.PullToRefreshLayout;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.HomeListAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.model.HomeShop;
import com.cyriza.wanjia.user.model.HomeShopInfo;
import com.cyriza.wanjia.user.model.TypeInfo;
import com.cyriza.wanjia.user.model.TypeModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.view.ListViewForScrollView;
import com.cyriza.wanjia.user.view.PullableScrollview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 店铺列表
 */
public class ShopListAty extends BaseActivity {

  @InjectView(R.id.img_back) ImageView imgBack;
  @InjectView(R.id.tv_distance) TextView tvDistance;
  @InjectView(R.id.line_distance) TextView lineDistance;
  @InjectView(R.id.tv_deal) TextView tvDeal;
  @InjectView(R.id.line_deal) TextView lineDeal;
  @InjectView(R.id.tv_score) TextView tvScore;
  @InjectView(R.id.line_score) TextView lineScore;
  @InjectView(R.id.tv_type) TextView tvType;
  @InjectView(R.id.ll_type) LinearLayout llType;
  @InjectView(R.id.tv_refresh) TextView tvRefresh;
  @InjectView(R.id.ll_network_error) LinearLayout llNetworkError;
  @InjectView(R.id.pull_title_bg) ImageView pullTitleBg;
  @InjectView(R.id.pull_icon) ImageView pullIcon;
  @InjectView(R.id.refreshing_icon) ImageView refreshingIcon;
  @InjectView(R.id.state_iv) ImageView stateIv;
  @InjectView(R.id.state_tv) TextView stateTv;
  @InjectView(R.id.head_view) RelativeLayout headView;
  @InjectView(R.id.listView) ListViewForScrollView listView;
  @InjectView(R.id.scrollView) PullableScrollview scrollView;
  @InjectView(R.id.pullup_icon) ImageView pullupIcon;
  @InjectView(R.id.loading_icon) ImageView loadingIcon;
  @InjectView(R.id.loadstate_iv) ImageView loadstateIv;
  @InjectView(R.id.loadstate_tv) TextView loadstateTv;
  @InjectView(R.id.loadmore_view) RelativeLayout loadmoreView;
  @InjectView(R.id.refreshView) PullToRefreshLayout refreshView;
  @InjectView(R.id.ll_no_data) LinearLayout llNoData;
  @InjectView(R.id.img_no_data) ImageView imgNoData;
  @InjectView(R.id.tv_no_data) TextView tvNoData;

  HomeListAdapter adapter;
  List<HomeShop> shopList;
  /**
   * The last page requested. Load-more raises it before the request, and getList may lower it
   * again if that page's reply is rejected.
   */
  int page = 1;
  int type;
  int sort = 2;//1.距离排序 2.销量排序 3.评分排序
  String keyword;

  @Override
  protected void onCreate( Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shop_list);
    ButterKnife.inject(this);
    type = getIntent().getIntExtra("type", 0);
    String typeName = getIntent().getStringExtra("typeName");
    if(!TextUtils.isEmpty(typeName)) tvType.setText(typeName);
    keyword = getIntent().getStringExtra("keyword");

    // initView creates types before getTypes runs. In the other order, the getTypes success
    // callback would call clear on a null list.
    initView();
    getTypes();
  }

  public void initView() {
    if (!TextUtils.isEmpty(keyword)) {// 关键字搜索
      imgNoData.setImageResource(R.mipmap.img_search_no);
      tvNoData.setText("主人！暂无搜索结果！");
    } else {
      imgNoData.setImageResource(R.mipmap.img_shop_no);
      tvNoData.setText("暂无店铺信息！");
    }
    // The adapter holds this same list instance, so getList changes shopList in place and then
    // calls notifyDataSetChanged instead of handing over a new list.
    shopList = new ArrayList<>();
    adapter = new HomeListAdapter(ShopListAty.this, shopList);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getApplicationContext(), ShopDetailAty.class);
        intent.putExtra("id", shopList.get(position).id);
        startActivity(intent);
      }
    });
    types = new ArrayList<>();

    refreshView.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Pull-down restarts from page 1 so the reply replaces the list. It retries the category
        // fetch only if types is still empty.
        page = 1;
        getList(page);
        if (types.size() == 0) {
          getTypes();
        }
      }

      @Override public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        page++;
        getList(page);
      }
    });
    getList(page);
  }

  /**
   * The parameter page shadows the field. The callbacks compare this requested page with
   * ShopListAty.this.page to tell whether another action has changed the field since.
   */
  void getList(final int page){
    showLoadingDialog();
    Map<String,String> params = new HashMap<>();
    params.put("page",""+page);
    params.put("sort",""+sort);
    // Coordinates come from HomeAty's static fields and are sent only when latitude is non-zero,
    // so without a fix the server gets no location.
    if(HomeAty.latitude!=0.0){
      params.put("latitude",""+HomeAty.latitude);
      params.put("longitude",""+HomeAty.longitude);
    }
    if(type!=0) params.put("category_id",""+type);
    if(!TextUtils.isEmpty(keyword)) params.put("keyword",keyword);
    HttpHelper.postString("http://www.shopapp.example/consumer/app/home/getShopList", params," shop", new HttpHelper.HttpResult() {
      @Override
      public void onSuccess(String info) {
        disLoadingDialog();
        llNetworkError.setVisibility(View.GONE);
        refreshView.setVisibility(View.VISIBLE);
        // Both finish calls are made because the reply may end either a pull-down or a load-more.
        // Exceptions they throw are ignored so the list update below still runs.
        try {
          refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
          refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
        } catch (Exception b) {
        }
        if(MyJsonUtil.checkJsonFormat(info,getApplicationContext())){
          HomeShopInfo shopInfo = new Gson().fromJson(info,HomeShopInfo.class);
          // Page 1 replaces the list and later pages append to it. For example, a page 2 reply
          // with 10 shops after a page 1 reply with 10 leaves 20 rows.
          if(page==1)  shopList.clear();
          if(shopInfo!=null&&shopInfo.data!=null){
            shopList.addAll(shopInfo.data);
          }
          adapter.notifyDataSetChanged();
          // The choice uses the total list size, so an empty later page keeps the existing rows
          // shown.
          if (shopList.size() > 0) {
            llNoData.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
          } else {
            llNoData.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
          }
        } else if (page > 1 && ShopListAty.this.page == page) {
          ShopListAty.this.page--;
        }
      }
      @Override
      public void onError(String error) {
        disLoadingDialog();
        try {
          refreshView.loadmoreFinish(PullToRefreshLayout.SUCCEED);
          refreshView.refreshFinish(PullToRefreshLayout.SUCCEED);
        } catch (Exception b) {
        }
        // A transport error hides the whole refresh layout behind the network-error view, whose
        // retry text reloads page 1.
        llNetworkError.setVisibility(View.VISIBLE);
        refreshView.setVisibility(View.GONE);
      }
    });
  }

  //获取分类
  public void getTypes() {
    Map<String, String> param = new HashMap<>();
    // Asks for the categories under the mall's category (firstType) that opened this list, so the
    // picker offers the list's category and its siblings.
    param.put("parent_id", getIntent().getStringExtra("firstType"));
    HttpHelper.postString("http://www.shopapp.example/consumer/app/home/getCategoryList", param, "shop types", new HttpHelper.HttpResult() {
      @Override public void onSuccess(String info) {
        // The no-toast check keeps a bad category reply silent. types is replaced only when the
        // reply carries at least one category, so a failed or empty fetch keeps the earlier list.
        if (MyJsonUtil.checkJsonFormatNoToast(info, getApplicationContext())) {
          TypeInfo carInfo = new Gson().fromJson(info, TypeInfo.class);
          if (carInfo.data != null && carInfo.data.size() > 0) {
            types.clear();
            types.addAll(carInfo.data);
          }
        }
      }
      @Override public void onError(String error) {
      }
    });
  }

  /**
   * The three sort tabs set sort to 1, 2 or 3, restart at page 1 and restyle the tabs through
   * clearView. Retry reloads page 1 with the current sort and category.
   */
  @OnClick({R.id.img_back, R.id.tv_type, R.id.tv_distance, R.id.tv_deal, R.id.tv_score, R.id.tv_refresh})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_back:
        finish();
        break;
      case R.id.tv_type: // 分类
        chooseType();
        break;
      case R.id.tv_distance: // 距离
        page = 1;
        sort = 1;
        clearView(sort);
        getList(page);
        break;
      case R.id.tv_deal: // 成交量
        page = 1;
        sort = 2;
        clearView(sort);
        getList(page);
        break;
      case R.id.tv_score: // 评分
        page = 1;
        sort = 3;
        clearView(sort);
        getList(page);
        break;
      case R.id.tv_refresh: // 重试
        page = 1;
        getList(page);
        break;
    }
  }

  /**
   * Greys all three tabs and hides their underlines, then shows the tab matching s in red with its
   * underline. Any s other than 1 to 3 leaves all three unmarked.
   */
  public void clearView(int s) {
    tvDistance.setTextColor(getResources().getColor(R.color.text_gray_9));
    tvScore.setTextColor(getResources().getColor(R.color.text_gray_9));
    tvDeal.setTextColor(getResources().getColor(R.color.text_gray_9));
    lineDeal.setVisibility(View.INVISIBLE);
    lineDistance.setVisibility(View.INVISIBLE);
    lineScore.setVisibility(View.INVISIBLE);
    switch (s) {
      case 1:
        tvDistance.setTextColor(getResources().getColor(R.color.text_red));
        lineDistance.setVisibility(View.VISIBLE);
        break;
      case 2:
        tvDeal.setTextColor(getResources().getColor(R.color.text_red));
        lineDeal.setVisibility(View.VISIBLE);
        break;
      case 3:
        tvScore.setTextColor(getResources().getColor(R.color.text_red));
        lineScore.setVisibility(View.VISIBLE);
        break;
    }
  }

  public List<TypeModel> types;

  void chooseType() {
    if (types.size() == 0) {
      showToast("未获取到分类信息，请刷新尝试");
      return;
    }
    // shows is built in the same order as types, so the picker's options1 index selects the
    // matching TypeModel.
    List<String> shows = new ArrayList<>();
    for (int i = 0; i < types.size(); i++) {
      shows.add(types.get(i).cat_name);
    }
    OptionsPickerView.Builder builder = new OptionsPickerView.Builder(ShopListAty.this, new OptionsPickerView.OnOptionsSelectListener() {
      @Override public void onOptionsSelect(int options1, int option2, int options3, View v) {
        try {
          type = types.get(options1).id;
          tvType.setText(types.get(options1).cat_name);
          page = 1;
          getList(page);
        } catch (Exception b) {
          MyLog.out("showBusTypeDialog dismiss = " + b);
        }
      }
    });
    setBaseProt(builder);
    builder.setTitleText("");
    OptionsPickerView pickerView = builder.build();
    pickerView.setPicker(shows);
    pickerView.show();
  }

  /**
   * Styles the picker: colours are ARGB ints, the three column labels are empty, and the wheels do
   * not wrap. The first entry starts selected, and tapping outside dismisses the picker.
   */
  void setBaseProt(OptionsPickerView.Builder builder) {
    builder.setSubmitText("确定")
        .setCancelText("取消")
        .setSubCalSize(15)
        .setTitleSize(16)
        .setTitleColor(0xfff4f4f4)
        .setSubmitColor(0xffc5333d)
        .setCancelColor(0xffc5333d)
        .setTitleBgColor(0xfff4f4f4)
        .setBgColor(0xffffffff)
        .setContentTextSize(16)
        .setTextColorCenter(0xff666666)
        .setLinkage(true)
        .setLabels("", "", "")
        .setCyclic(false, false, false)
        .setSelectOptions(0, 0, 0)
        .setOutSideCancelable(true);
  }
}
