/*
 * Runs the goods search screen: a keyword box, hot search terms loaded from the server, a local
 * search history and a live result list. onCreate binds views, builds the lists and adapters in
 * initView, and then asks for the soft keyboard after a short delay. Each text change cancels
 * pending search requests and, for a non-empty key, calls search, whose response fills resultList
 * with products and then shops. Tapping a result opens the product or shop page and moves its name
 * to the front of the history. updateHistory writes that history to shared preferences as a JSON
 * array, and getHistory reads it back into keywords.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.custom.vg.list.CustomListView;
import com.custom.vg.list.OnItemClickListener;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.GoodsSearchAdapter;
import com.cyriza.wanjia.user.adapter.SearchAdapter;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.model.SearchModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明:搜索页面
 */

public class GoodsSearchAty extends BaseActivity {

    // 搜索关键词
    List<String> keywords;
    // 搜索历史数量, 最大为maxHis
    int maxHis = 10;

    @InjectView(R.id.edt_keyword)
    EditText edtKeyword;
    @InjectView(R.id.tv_cancell)
    TextView tvCancell;
    @InjectView(R.id.list_hot)
    CustomListView listHot;
    /**
     * Backs hotAdapter; a successful getInfo replaces its contents, and item clicks copy the
     * tapped term into the keyword box.
     */
    List<String> hotGoods;
    @InjectView(R.id.img_delete)
    ImageView imgDelete;
    @InjectView(R.id.list_history)
    CustomListView listHistory;

    /**
     * Both adapters use the same class, but one shows hotGoods and the other keywords; each change
     * to those lists is followed by notifyDataSetChanged on the matching adapter.
     */
    GoodsSearchAdapter hotAdapter;
    GoodsSearchAdapter hisAdapter;

    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    OkHttpUtils okHttpUtils;
    /**
     * Every search request carries this tag, so afterTextChanged can cancel all in-flight searches
     * at once through cancelTag.
     */
    static final String SEARCH_TAG = "search";
    @InjectView(R.id.list_result)
    ListView listResult;
    String curKey; // 当前搜索关键词
    /**
     * Holds products and then shops from the latest search response; the item click handler reads
     * it by position, so it must stay in step with what the adapter shows.
     */
    public List<SearchModel.SearchResult> resultList;
    SearchAdapter adapter;
    @InjectView(R.id.ll_result)
    LinearLayout llResult;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.img_no_data)
    ImageView imgNoData;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        ButterKnife.inject(this);
        okHttpUtils = OkHttpUtils.getInstance();
        initView();

        // 弹出软键盘
        final Timer timer = new Timer();
        // The task runs once, 100 ms after onCreate: it asks the input method manager to show the
        // keyboard for edtKeyword and then cancels the timer so its thread stops.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edtKeyword, 0);
                timer.cancel();
            }
        }, 100);
    }

    void initView() {

        imgNoData.setImageResource(R.mipmap.img_search_no);
        tvNoData.setText("主人！暂无搜索结果");

        // 热门搜索
        hotGoods = new ArrayList<>();
        // The hot list starts with one entry; a successful getInfo clears it along with anything
        // else before adding the server's terms.
        hotGoods.add("");
        hotAdapter = new GoodsSearchAdapter(getApplicationContext(), hotGoods);
        listHot.setAdapter(hotAdapter);
        listHot.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Setting the text fires afterTextChanged, which starts a search for the term; the
                // selection then puts the cursor after its last character.
                edtKeyword.setText(hotGoods.get(position));
                edtKeyword.setSelection(hotGoods.get(position).length());
            }
        });

        // 历史搜索
        keywords = new ArrayList<>();
        hisAdapter = new GoodsSearchAdapter(this, keywords);
        listHistory.setAdapter(hisAdapter);
        // getHistory runs after hisAdapter exists, because it ends by notifying that adapter.
        getHistory();
        listHistory.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                edtKeyword.setText(keywords.get(position));
                edtKeyword.setSelection(keywords.get(position).length());
            }
        });

        edtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // curKey is trimmed, so a key of only spaces counts as empty: the result panel is
                // hidden and no search is made.
                curKey = edtKeyword.getText().toString().trim();
                // 取消前一次查询,查询新的
                okHttpUtils.cancelTag(SEARCH_TAG);
                if (!TextUtils.isEmpty(curKey)) {
                    search(curKey);
                    llResult.setVisibility(View.VISIBLE);
                } else {
                    llResult.setVisibility(View.GONE);
                }
            }
        });

        // 搜索结果
        resultList = new ArrayList<>();
        adapter = new SearchAdapter(resultList, this);
        listResult.setAdapter(adapter);
        listResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // type was set by search: 1 for items from data.product and 2 for data.shop. A
                // product opens GoodsInfoAty with its shop id and its own id, while anything else
                // opens ShopDetailAty with the item's id.
                SearchModel.SearchResult item = resultList.get(position);
                // The history entry is the tapped item's name or shop name, not the text typed in
                // the box.
                String keyword = "";
                if (item.type == 1) {
                    keyword = item.name;
                    Intent intent = new Intent(getApplicationContext(), GoodsInfoAty.class);
                    intent.putExtra("merchant_id", item.shop_id);
                    intent.putExtra("product_id", item.id);
                    startActivity(intent);
                } else {
                    keyword = item.shop_name;
                    Intent intent = new Intent(getApplicationContext(), ShopDetailAty.class);
                    intent.putExtra("id", item.id);
                    startActivity(intent);
                }
                // 刷新搜索历史, 置顶最近一次搜索关键词
                updateHistory(keyword);
            }
        });

        // Hot terms are fetched last, once hotGoods and hotAdapter exist for the response to fill.
        getInfo();
    }

    @OnClick({R.id.img_delete, R.id.tv_cancell})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_delete: // 删除历史搜索
                // With no history, only a toast appears and no dialog is built.
                if (keywords.size() == 0) {
                    showToast("您最近还没有搜索哦~");
                    return;
                }
                // Only the dialog's confirm action clears anything. It empties keywords itself and
                // stores an empty history, because getHistory leaves keywords untouched when the
                // stored history is empty.
                new HintDialog("温馨提醒", "是否删除历史搜索记录", this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        keywords.clear();
                        hisAdapter.notifyDataSetChanged();
                        MySharedPrefrenceUtil.setGoodsHistory(getApplicationContext(), "");
                    }
                }).show();
                break;
            case R.id.tv_cancell:
                finish();
                break;
        }
    }

    /**
     * 获取搜索记录
     */
    void getHistory() {
        String history = MySharedPrefrenceUtil.getGoodsHistory(this);
        // When nothing is stored, keywords keeps its contents; a JSON error is only printed, and
        // the adapter is notified either way.
        if (!TextUtils.isEmpty(history)) {
            try {
                JSONArray jsonArray = new JSONArray(history);
                // Reads at most maxHis entries in stored order, newest first. For example, 12
                // stored entries give a size of 10, and 3 give 3.
                int size = jsonArray.length() >= maxHis ? maxHis : jsonArray.length();
                keywords.clear();
                for (int i = 0; i < size; i++) {
                    keywords.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        hisAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新搜索历史
     */
    void updateHistory(String keyword) {
        String history = MySharedPrefrenceUtil.getGoodsHistory(this);

        // 记录最新的一次搜索，置顶
        JSONArray jsonArray = new JSONArray();
        // The new keyword goes first, then up to maxHis old entries follow in order, skipping any
        // that equal it, so a repeat moves to the front instead of appearing twice. For example,
        // stored [a, b, c] with keyword b gives [b, a, c].
        jsonArray.put(keyword);

        if (!TextUtils.isEmpty(history)) {
            try {
                JSONArray jsonArray1 = new JSONArray(history);
                // Ten old entries that all differ from the keyword give eleven stored entries.
                // getHistory shows only the first ten, and the next update reads only those ten,
                // so the oldest drops out.
                int size = jsonArray1.length() >= maxHis ? maxHis : jsonArray1.length();

                for (int i = 0; i < size; i++) {
                    if (!keyword.equals(jsonArray1.getString(i))) { // 非最新的一次搜索， 继续存本地
                        jsonArray.put(jsonArray1.getString(i));
                    }
                }
            } catch (JSONException e) {
                // On a parse error, entries copied so far are kept and the rest are lost; the
                // array that is written still starts with the keyword.
                e.printStackTrace();
            }
        }

        MyLog.out("update = " + jsonArray.toString());

        // Reloading through getHistory refreshes keywords and the history list from what was just
        // saved.
        MySharedPrefrenceUtil.setGoodsHistory(this, jsonArray.toString());
        // 刷新页面
        getHistory();
    }

    /**
     * 获取热门搜索词
     */
    public void getInfo() {
        // Posts the common request map from getHashMap. On status 1 the data.hot_search strings
        // replace hotGoods, and any other status shows the server's message. A JSON error is
        // printed and leaves the list as it was, while a failed request shows the network error
        // toast.
        HttpHelper.postString("http://www.shop-demo.example/consumer/app/home/getBase", getHashMap(), "get base", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("status") == 1) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        JSONArray hostArray = dataObj.getJSONArray("hot_search");
                        hotGoods.clear();
                        for (int i = 0; i < hostArray.length(); i++) {
                            String name = hostArray.getString(i);
                            hotGoods.add(name);
                        }
                        hotAdapter.notifyDataSetChanged();
                    } else {
                        showToast(jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String msg) {
                showNetErrorToast();
            }
        });
    }

    /**
     * 搜索关键字
     *
     * @param keyword 关键字
     */
    public void search(String keyword) {
        PostFormBuilder builder = OkHttpUtils.post();
        builder.url("http://www.shop-demo.example/consumer/app/home/searchByKeyword");
        HashMap<String, String> map = getHashMap();
        map.put("keyword", keyword);
        // Location parameters are added only when HomeAty.latitude is nonzero; otherwise the
        // request carries the keyword and the common map alone.
        if (HomeAty.latitude != 0) {
            map.put("latitude", HomeAty.latitude + "");
            map.put("longitude", HomeAty.longitude + "");
        }
        builder.params(map);
        // The tag ties this request to SEARCH_TAG, so the next text change can cancel it.
        builder.tag(SEARCH_TAG);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed search is only logged; the list keeps its previous results.
                MyLog.out("search  error= " + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                MyLog.out(" search result = " + response);
                // Responses that fail checkJsonFormatNoToast are dropped without a message and
                // leave the list unchanged.
                if (MyJsonUtil.checkJsonFormatNoToast(response, getApplicationContext())) {
                    Gson gson = new Gson();
                    SearchModel searchModel = gson.fromJson(response, SearchModel.class);
                    SearchModel.Data data = searchModel.data;
                    // The list is emptied even when data is null, and the adapter is told at once.
                    // The no-data panel is updated only inside the branch below.
                    resultList.clear();
                    adapter.notifyDataSetChanged();
                    if (data != null) {
                        // Products are added before shops and tagged 1 and 2, which the item click
                        // handler uses to choose the page to open. For example, 2 products and 1
                        // shop give types [1, 1, 2].
                        for (int i = 0; i < data.product.size(); i++) {
                            SearchModel.SearchResult searchResult1 = data.product.get(i);
                            searchResult1.type = 1;
                            resultList.add(searchResult1);
                        }

                        for (int i = 0; i < data.shop.size(); i++) {
                            SearchModel.SearchResult searchResult1 = data.shop.get(i);
                            searchResult1.type = 2;
                            resultList.add(searchResult1);
                        }
                        adapter.notifyDataSetChanged();

                        // The no-data panel shows only when both arrays in the response were
                        // empty.
                        if (resultList.size() > 0) {
                            llNoData.setVisibility(View.GONE);
                        } else {
                            llNoData.setVisibility(View.VISIBLE);
                        }

                    }

                }
            }
        });
    }

}
