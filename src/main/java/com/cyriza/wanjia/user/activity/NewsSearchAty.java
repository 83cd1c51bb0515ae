/*
 * Keeps a history of news search keywords and opens NewsSearchListAty for a keyword that is typed
 * and submitted or picked from the history list. The history is saved in shared preferences as a
 * JSON array string, newest first. getHistory loads up to maxHis entries into keywords for
 * display, and updateHistory rewrites the saved array each time a search starts. After the user
 * confirms in a dialog, the delete icon empties both the shown list and the saved value. The
 * cancel text closes the screen.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.NewsSearchAdapter;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.util.MyLog;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class NewsSearchAty extends BaseActivity{


    @InjectView(R.id.edt_keyword)
    EditText edtKeyword;
    @InjectView(R.id.tv_cancell)
    TextView tvCancell;
    @InjectView(R.id.list_hot)
    ListViewForScrollView listHot;
    @InjectView(R.id.img_delete)
    ImageView imgDelete;
    @InjectView(R.id.list_history)
    ListViewForScrollView listHistory;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;

    NewsSearchAdapter adapter;
    List<String> keywords;
    /**
     * Upper bound on how many saved entries getHistory reads and updateHistory copies.
     */
    int maxHis = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        ButterKnife.inject(this);
        initView();
    }

    void initView(){
        // keywords and the adapter must exist before getHistory fills the list and calls
        // notifyDataSetChanged, so these steps must stay in this order.
        keywords = new ArrayList<>();;
        adapter = new NewsSearchAdapter(this,keywords);
        listHistory.setAdapter(adapter);
        getHistory();
        listHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The picked entry is moved to the front of the saved history before the result
                // screen opens.
                String keyword = keywords.get(position);
                updateHistory(keyword);
                Intent intent = new Intent(getApplicationContext(), NewsSearchListAty.class);
                intent.putExtra("keyword",keyword);
                startActivity(intent);
            }
        });
        edtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard's search action starts a search. The text is trimmed, so blank
                // input starts nothing. Returning false leaves the action unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = edtKeyword.getText().toString().trim();
                    if(!TextUtils.isEmpty(keyword)) {
                        updateHistory(keyword);
                        Intent intent = new Intent(getApplicationContext(), NewsSearchListAty.class);
                        intent.putExtra("keyword", keyword);
                        startActivity(intent);
                    }
                }
                return false;
            }
        });
    }
    @OnClick({R.id.img_delete, R.id.tv_cancell})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancell:
                finish();
                break;
            case R.id.img_delete:
                // Clearing happens only in onSureClick, after the user confirms. Saving an empty
                // value makes later getHistory and updateHistory calls treat the history as
                // absent.
                new HintDialog("温馨提醒","是否删除历史搜索记录", this, new HintDialog.MyClick() {
                    @Override
                    public void onSureClick() {
                        keywords.clear();
                        adapter.notifyDataSetChanged();
                        MySharedPrefrenceUtil.setNewsHistory(getApplicationContext(),"");
                    }
                }).show();
                break;
        }
    }
    void getHistory(){
        String history = MySharedPrefrenceUtil.getNewsHistory(this);
        if(!TextUtils.isEmpty(history)){
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(history);
                int size;
                // Caps the read at maxHis. For example, a saved array of 14 entries yields its
                // first 10 when maxHis is 10.
                if(jsonArray.length()>=maxHis){
                    size = maxHis;
                }else{
                    size = jsonArray.length();
                }
                for(int i=0;i<size;i++){
                    keywords.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                // If the saved text is not a valid JSON array, the error is printed, and any
                // entries added before the failure stay in keywords.
                e.printStackTrace();
            }

        }
        adapter.notifyDataSetChanged();
    }
    /**
     * Builds a new array with keyword first, then copies up to maxHis of the old entries in order,
     * skipping any equal to keyword, and saves the result. For example, saved ["a","b","c"] with
     * keyword "b" gives ["b","a","c"], and keyword "d" gives ["d","a","b","c"]. If parsing fails,
     * the array holds keyword plus the entries copied so far, and that is what gets saved.
     */
    void updateHistory(String keyword){
        String history = MySharedPrefrenceUtil.getNewsHistory(this);
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(keyword);
        if(!TextUtils.isEmpty(history)){
            JSONArray jsonArray1 = null;
            try {
                jsonArray1 = new JSONArray(history);
                int size;
                if(jsonArray1.length()>=maxHis){
                    size = maxHis;
                }else{
                    size = jsonArray1.length();
                }
                for(int i=0;i<size;i++){
                    if(!keyword.equals(jsonArray1.getString(i))) {
                        jsonArray.put(jsonArray1.getString(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        MyLog.out("update = "+jsonArray.toString());
        MySharedPrefrenceUtil.setNewsHistory(this,jsonArray.toString());
    }
}
