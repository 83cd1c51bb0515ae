/*
 * Lets the user pick a place, either from Baidu suggestion search on the typed keyword or from the
 * device's current location, and hands the choice back to the caller. onCreate binds the views;
 * initView then sets up the list and search, initLocation configures the location client, and
 * getLocation starts one fix under a loading dialog. Suggestions replace the shared list that the
 * adapter shows. A fix is kept in bdLocation until the current-address row is tapped. Both paths
 * finish with RESULT_OK and the extras latitude, longitude, address and name.
 */
package com.cyriza.wanjia.user.bdaddress;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.activity.BaseActivity;
import com.cyriza.wanjia.user.util.MyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Place picker: suggestion search plus the current location. Returns RESULT_OK with "name",
 * "latitude" and "longitude".
 */
public class BaiduMapActivity extends BaseActivity {

    @InjectView(R.id.img_back)
    ImageView imgBack;
    @InjectView(R.id.chooseAddress_curaddress)
    TextView chooseAddressCuraddress;
    @InjectView(R.id.chooseAddress_relocation)
    TextView chooseAddressRelocation;
    @InjectView(R.id.listView)
    ListView listView;

    private BaiduSearchAdatper adapter;
    /**
     * This one object is shared with the adapter: results are copied into it and then
     * notifyDataSetChanged is called.
     */
    private List<SuggestionResult.SuggestionInfo> list;
    private String cityName;
    private LocationClient mLocationClient;
    /**
     * The last fix that had an address string. It is null until one arrives and is kept even when
     * a later fix fails.
     */
    private BDLocation bdLocation;
    @InjectView(R.id.edt_keyword)
    EditText edtKeyword;

    private SuggestionSearch mSuggestionSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_address);
        ButterKnife.inject(this);

        // getLocation uses mLocationClient, which initLocation creates, so these calls must stay
        // in this order.
        initView();
        initLocation();
        getLocation();
    }

    public void initView() {
        mSuggestionSearch = SuggestionSearch.newInstance();
        // Suggestion requests are limited to this city value, and nothing in this class changes
        // it.
        cityName = "中国";
        list = new ArrayList<>();
        adapter = new BaiduSearchAdatper(this, list, R.layout.item_home_address);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SuggestionResult.SuggestionInfo info = (SuggestionResult.SuggestionInfo) adapter.getItem(position);
                if(info.pt == null){
                    showToast("该地址有误,请重新选择!");
                    return;
                }
                // The starting intent is reused as the result, so any extras the caller sent come
                // back along with these four.
                Intent intent = getIntent();
                intent.putExtra("latitude",info.pt.latitude);
                intent.putExtra("longitude",info.pt.longitude);
                // Both address and name get the suggestion key.
                intent.putExtra("address",info.key);
                intent.putExtra("name",info.key);
                setResult(RESULT_OK,intent);
                finish();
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
                // Clearing the box sends no request and leaves the last suggestions on screen.
                if (s.length() <= 0) {
                    return;
                }

                mSuggestionSearch.requestSuggestion((new SuggestionSearchOption()).keyword(s.toString()).city(cityName));
            }
        });

        mSuggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            public void onGetSuggestionResult(SuggestionResult res) {
                // A null result, or one with no suggestion list, leaves the current rows
                // unchanged.
                if (res == null || res.getAllSuggestions() == null) {
                    return;
                }

                list.clear();
                list.addAll(res.getAllSuggestions());
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void initLocation() {
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                MyLog.out("loc onReceiveLocation ");
                // The dialog is closed on every callback, whether or not the fix is usable.
                disLoadingDialog();
                // Only a fix with an address string is kept. Otherwise bdLocation keeps its
                // earlier value and the address text stays as it was.
                if (location != null && !TextUtils.isEmpty(location.getAddrStr())) {
                    bdLocation = location;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("定位成功");
                            chooseAddressCuraddress.setText(bdLocation.getDistrict() + bdLocation.getStreet());
                        }
                    });
                }
                // The client is stopped after the first callback, so only one fix is taken per
                // start despite the 5000 ms scan span.
                mLocationClient.stop();
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll gives Baidu coordinates in degrees, and these are what the latitude and longitude
        // extras carry.
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        // Address data is required, because the listener drops any fix without getAddrStr.
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        mLocationClient.setLocOption(option);
    }

    public void getLocation() {
        showLoadingDialog();
        mLocationClient.start();
    }

    @Override
    protected void onDestroy() {
        // Stops any fix still running and frees the suggestion search before the activity is torn
        // down.
        mLocationClient.stop();
        mSuggestionSearch.destroy();
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.chooseAddress_relocation, R.id.chooseAddress_curaddress})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chooseAddress_curaddress:
                // With no usable fix yet, the screen stays open.
                if (bdLocation == null) {
                    showToast("获取定位信息失败，请重试");
                    return;
                }
                Intent intent = getIntent();
                intent.putExtra("latitude",bdLocation.getLatitude());
                intent.putExtra("longitude",bdLocation.getLongitude());
                intent.putExtra("address",bdLocation.getAddrStr());
                intent.putExtra("name",bdLocation.getAddrStr());
                setResult(RESULT_OK,intent);
                finish();
                break;
            case R.id.chooseAddress_relocation:
                // Restarts the client for one more fix and shows the loading dialog again.
                getLocation();
                break;
            case R.id.img_back:
                this.finish();
                break;
        }
    }
}
