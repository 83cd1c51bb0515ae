/*
 * Overlay view that turns typed text into place suggestions and hands one picked suggestion to a
 * listener. init inflates the search layout and wires the edit box to a SuggestionSearch. The
 * search callback replaces the rows through clearAll and addAll, and the adapter reads those rows
 * from the shared datas list. show stores the city that scopes later requests and makes the view
 * visible, while cancelling or picking hides it. The search object is destroyed on detach and
 * rebuilt on the next attach with the same stored callback.
 */
package com.cyriza.wanjia.user.bdaddress;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.cyriza.wanjia.user.R;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiSelector extends FrameLayout{
    private ListView listView;
    /**
     * Backing list shared with the adapter; addAll keeps only entries that have a location, so
     * list positions match the rows shown.
     */
    private List<SuggestionResult.SuggestionInfo> datas;
    private BaiduSearchAdatper mapAdatper;
    private TextView cancel;
    private Context mContext;
    private EditText edit;
    /**
     * City sent with each request; it stays empty until show supplies one.
     */
    private String cityName="";
    private SuggestionSearch mSuggestionSearch = null;
    /**
     * Kept in a field so onAttachedToWindow can hook a rebuilt search object to the same callback.
     */
    private OnGetSuggestionResultListener mSuggestionListener;

    public SearchPoiSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        init();
    }

    public SearchPoiSelector(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext=context;
        init();
    }

    public SearchPoiSelector(Context context) {
        super(context);
        mContext=context;
        init();
    }

    private void init(){
        mSuggestionSearch= SuggestionSearch.newInstance();
        datas=new ArrayList<>();
        // The view is inflated with a null parent, so explicit match-parent params are set before
        // adding it.
        View view=LayoutInflater.from(mContext).inflate(R.layout.popup_search,null);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        addView(view);
        cancel= (TextView) view.findViewById(R.id.popSearch_cancel);
        edit= (EditText) view.findViewById(R.id.popSearch_edit);
        listView= (ListView) view.findViewById(R.id.popSearch_listView);
        mapAdatper=new BaiduSearchAdatper(mContext,datas, R.layout.adapter_baidumap_item);
        listView.setAdapter(mapAdatper);

        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });

        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box sends no request and leaves the old suggestions on screen; a
                // null search object means the view is detached.
                if(s.length()<=0 || mSuggestionSearch==null){
                    return;
                }
                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption())
                        .keyword(s.toString())
                        .city(cityName));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mSuggestionListener = new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult res) {
                if (res == null || res.getAllSuggestions()==null) {
                    return;
                }
                // Each result replaces the list rather than appending to it, so only the latest
                // answered keyword's suggestions are shown.
                clearAll();
                addAll(res.getAllSuggestions());
            }
        };
        mSuggestionSearch.setOnGetSuggestionResultListener(mSuggestionListener);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a tap does nothing and the overlay stays open.
                if(onhandleListener!=null){
                    onhandleListener.onChoice(datas.get(position));
                    hide();
                }
            }
        });

    }

    /**
     * The city only affects requests sent after this call.
     */
    public void show(String _cityName){
        cityName=_cityName;
        setVisibility(VISIBLE);
    }

    public boolean showing(){
        return getVisibility()==VISIBLE;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // init already created the search object, so this branch only runs after a detach has set
        // it to null.
        if(mSuggestionSearch==null){
            mSuggestionSearch= SuggestionSearch.newInstance();
            mSuggestionSearch.setOnGetSuggestionResultListener(mSuggestionListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nulling the field also makes onTextChanged skip requests while the view is detached.
        if(mSuggestionSearch!=null){
            mSuggestionSearch.destroy();
            mSuggestionSearch=null;
        }
        super.onDetachedFromWindow();
    }


    public void hide(){
        setVisibility(GONE);
    }

    public void addAll(List<SuggestionResult.SuggestionInfo> list){
        // Suggestions that are null or have no pt coordinate are dropped; for example, 5 results
        // with 2 lacking pt leave 3 rows.
        for(int a=0;a<list.size();a++){
            if(list.get(a)!=null && list.get(a).pt!=null)
                datas.add(list.get(a));
        }
        mapAdatper.notifyDataSetChanged();
    }

    public void clearAll(){
        datas.clear();     mapAdatper.notifyDataSetChanged();
    }

    private OnhandleListener onhandleListener;
    public void setOnhandleListener(OnhandleListener onhandleListener) {
        this.onhandleListener = onhandleListener;
    }

    public interface OnhandleListener{
        void onChoice(SuggestionResult.SuggestionInfo info);
    }

}
