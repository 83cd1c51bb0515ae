/*
 * Runs a live keyword search within one merchant. Each text change cancels the request in flight
 * by its tag, and a non-empty keyword posts a new search. Responses fill resultList with products
 * (type 1) followed by shops (type 2), and SearchAdapter shows that same list. Tapping a row opens
 * GoodsInfoAty or ShopDetailAty, depending on type. The merchant id comes from the launching
 * intent and is sent with every search, along with the home screen's coordinates when they are
 * known.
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

import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.SearchAdapter;
import com.cyriza.wanjia.user.model.SearchModel;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MyLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;

public class ShopGoodsSearchAty extends BaseActivity {


    @InjectView(R.id.edt_keyword)
    EditText edtKeyword;

    @InjectView(R.id.tv_cancell)
    TextView tvCancell;

    @InjectView(R.id.list_result)
    ListView listResult;

    @InjectView(R.id.img_no_data)
    ImageView imgNoData;

    @InjectView(R.id.tv_no_data)
    TextView tvNoData;

    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;

    @InjectView(R.id.ll_result)
    LinearLayout llResult;

    SearchAdapter adapter;

    /**
     * Shared with the adapter, so clearing or filling it followed by notifyDataSetChanged is how
     * the visible rows change.
     */
    public List<SearchModel.SearchResult>  resultList;

    OkHttpUtils okHttpUtils;

    /**
     * Tag put on every search request, so that cancelTag can drop the request that is still
     * pending.
     */
    static final String SEARCH_TAG = "search";

    /**
     * Merchant id from the "id" extra, sent as the id param of each search.
     */
    String id ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_goods_search);
        ButterKnife.inject(this);

        okHttpUtils = OkHttpUtils.getInstance();

        id = getIntent().getStringExtra("id");
        if( TextUtils.isEmpty(id)){
            showToast("商家信息异常");
            finish();
        }

        initView();

        // Asks for the soft keyboard on the keyword field after 100 ms, on a timer thread. The
        // timer cancels itself after that one run.
        final Timer timer = new Timer();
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

    void initView(){

        imgNoData.setImageResource(R.mipmap.img_search_no);
        tvNoData.setText("主人！暂无搜索结果");

        edtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a keyword of only spaces counts as empty and just hides the result
                // panel.
                String keyword = edtKeyword.getText().toString().trim();
                // Cancels before every branch, so clearing the field also drops a request still
                // pending for the old keyword.
                okHttpUtils.cancelTag(SEARCH_TAG);
                if( TextUtils.isEmpty(keyword)){
                    llResult.setVisibility(View.GONE);
                }else {
                    search(keyword);
                    llResult.setVisibility(View.VISIBLE);
                }
            }
        });

        resultList = new ArrayList<>();
        adapter = new SearchAdapter(resultList, this);
        listResult.setAdapter(adapter);
        listResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position indexes resultList directly, because the adapter draws rows from that
                // same list.
                SearchModel.SearchResult searchResult = resultList.get(position);
                if( searchResult.type == 1){
                    Intent intent = new Intent(getApplicationContext(), GoodsInfoAty.class);
                    intent.putExtra("merchant_id",searchResult.shop_id);
                    intent.putExtra("product_id",searchResult.id);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(getApplicationContext(),ShopDetailAty.class);
                    intent.putExtra("id",searchResult.id);
                    startActivity(intent);
                }
            }
        });
    }

    public void search( String keyword){

        PostFormBuilder builder =  OkHttpUtils.post();
        builder.url("http://www.shop.example/consumer/app/home/searchByKeyword");
        HashMap<String,String> p = getHashMap();
        p.put("keyword",keyword);
        p.put("id",id);
        // A latitude of 0 means no location, so both coordinates are sent or neither is.
        if( HomeAty.latitude != 0){
            p.put("latitude","" + HomeAty.latitude);
            p.put("longitude","" + HomeAty.longitude);
        }
        builder.params(p);
        builder.tag(SEARCH_TAG);

        MyLog.out("url = " + "http://www.shop.example/consumer/app/home/searchByKeyword" + "  prams = " + p.toString());

        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

                MyLog.out("search  error= " + e.toString());

            }

            @Override
            public void onResponse(String response, int id) {
                MyLog.out(" search result = " + response);

                // Checks the format without showing a toast, so a bad reply while typing does not
                // pop up messages.
                if( MyJsonUtil.checkJsonFormatNoToast(response,getApplicationContext())){

                    SearchModel model = new Gson().fromJson(response, SearchModel.class);
                    SearchModel.Data data = model.data;
                    // Clears the old rows first. If data is null the list stays empty and the
                    // no-data panel keeps its previous visibility.
                    resultList.clear();
                    adapter.notifyDataSetChanged();
                    if( data != null){

                        // Products come first, so 2 products and 1 shop give positions 0 and 1
                        // with type 1 and position 2 with type 2.
                        for(int i = 0 ; i < data.product.size () ;i++){
                            SearchModel.SearchResult result = data.product.get(i);
                            result.type = 1;
                            resultList.add( result);
                        }

                        for(int i = 0 ; i < data.shop.size () ;i++){
                            data.shop.get(i).type = 2;
                            resultList.add( data.shop.get(i));
                        }
                        adapter.notifyDataSetChanged();
                        // The no-data panel shows only when the response held neither products nor
                        // shops.
                        if( resultList.size() >0 ){
                            llNoData.setVisibility(View.GONE);
                        }else{
                            llNoData.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

    }

    @OnClick(R.id.tv_cancell)
    public void onClick() {
        finish();
    }
}
