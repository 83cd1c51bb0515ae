/*
 * Lets the user pick an address and returns it to the caller as a result intent with the extras
 * name, latitude and longitude. That result can come from four places: a row of the logged-in
 * user's saved addresses, fetched over HTTP and parsed with Gson; the current position from the
 * Baidu location client; the edit screen (request code 1); or the map search screen (request code
 * 2). checkDenied gates location lookup by either showing a settings prompt or starting the
 * client. The location callback fills address, latitude and longitude and passes display updates
 * to a Handler. initLocation must run before getLocation, because it creates the client.
 */
package com.cyriza.wanjia.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.adapter.HomeAddressAdapter;
import com.cyriza.wanjia.user.bdaddress.BaiduMapActivity;
import com.cyriza.wanjia.user.callback.HttpHelper;
import com.cyriza.wanjia.user.dialog.HintDialog;
import com.cyriza.wanjia.user.model.AddressInfo;
import com.cyriza.wanjia.user.util.MyJsonUtil;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.cyriza.wanjia.user.util.PermissionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeAddressAty extends BaseActivity {
    @InjectView(R.id.tv_address)
    TextView tvAddress;
    @InjectView(R.id.tv_current)
    TextView tvCurrent;
    @InjectView(R.id.tv_no_data)
    TextView tvNoData;
    @InjectView(R.id.ll_network_error)
    LinearLayout llNetworkError;
    @InjectView(R.id.ll_no_data)
    LinearLayout llNoData;
    @InjectView(R.id.ll_address)
    LinearLayout llAddress;
    @InjectView(R.id.list_address)
    ListView listAddress;

    HomeAddressAdapter addressAdapter;
    /**
     * Shared with the adapter. getAddress refills it in place and notifies the adapter, so
     * replacing it with a new list would detach the adapter.
     */
    List<AddressInfo.Address> list;

    LocationClient mLocationClient;//定位类
    /**
     * Stays null until a fix with a street arrives. tv_current returns it as it is.
     */
    String address;// 区县+街道名
    /**
     * Both stay 0.0 until the first location callback. tv_refresh uses latitude == 0 as the sign
     * that no fix has arrived yet.
     */
    double latitude;//纬度
    double longitude;//经度

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_address);
        // Must follow setContentView, because injection looks up views in the inflated layout and
        // initView uses those fields.
        ButterKnife.inject(this);
        initView();
        initLocation();
    }

    public void initView() {
        tvNoData.setText("暂无我的地址");
        list = new ArrayList<>();
        addressAdapter = new HomeAddressAdapter(this, list);
        listAddress.setAdapter(addressAdapter);
        listAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //返回选中的地址
                AddressInfo.Address info = list.get(position);
                Intent intent=new Intent();
                intent.putExtra("name",info.address);
                // Converted with Double.valueOf so the result extras are numbers, as in the other
                // return paths.
                intent.putExtra("latitude",Double.valueOf(info.latitude));
                intent.putExtra("longitude",Double.valueOf(info.longitude));
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the settings screen, so a permission
        // granted there starts locating at once.
        checkDenied();
        // Logged-out users get no saved-address section. getAddress also checks login itself.
        if (MySharedPrefrenceUtil.isLogin(this)) {//登录
            llAddress.setVisibility(View.VISIBLE);
            getAddress();
        } else {
            llAddress.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Also stops a client that is still retrying every 10000 ms after failed fixes.
        mLocationClient.stop();
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.tv_edit, R.id.tv_location, R.id.tv_refresh, R.id.tv_address, R.id.tv_current})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_refresh:
                getAddress();
                // Refresh retries location only while no fix has ever arrived.
                if (latitude == 0)
                    checkDenied();
                break;
            case R.id.tv_edit://编辑
                if (MySharedPrefrenceUtil.isLogin(this)) {
                    Intent intent = new Intent(this, AddressAty.class);
                    // Request code 1 tells onActivityResult to read an "address" extra from the
                    // edit screen.
                    intent.putExtra("from", 1);
                    startActivityForResult(intent, 1);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                break;
            case R.id.tv_location://定位
                checkDenied();
                break;
            case R.id.tv_address://搜索地址
                Intent intent1=new Intent(this, BaiduMapActivity.class);
                startActivityForResult(intent1,2);
                break;
            case R.id.tv_current://当前位置
                // Returns the last fix even when it had no street. In that case name is null, and
                // the coordinates may be 0.0.
                Intent intent2=new Intent();
                intent2.putExtra("name",address);
                intent2.putExtra("latitude",latitude);
                intent2.putExtra("longitude",longitude);
                setResult(RESULT_OK,intent2);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-OK result, such as backing out of the child screen, leaves this screen open.
        if (RESULT_OK==resultCode) {
            Intent intent=new Intent();
            if (requestCode == 1) {//编辑返回
                AddressInfo.Address info = (AddressInfo.Address) data.getSerializableExtra("address");
                // If no address comes back, an intent with no extras is still set as the result
                // and the screen finishes.
                if (info!=null) {
                    intent.putExtra("name",info.address);
                    intent.putExtra("latitude",Double.valueOf(info.latitude));
                    intent.putExtra("longitude",Double.valueOf(info.longitude));
                }
            }else if (requestCode==2) {//百度地图返回
                intent.putExtra("name",data.getStringExtra("name"));
                // 0.0 is used when the map screen omits a coordinate.
                intent.putExtra("latitude",data.getDoubleExtra("latitude",0.0));
                intent.putExtra("longitude",data.getDoubleExtra("longitude",0.0));
            }
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    /**
     * 获取用户设置的地址
     */
    public void getAddress() {
        // This guard covers refresh taps from logged-out users.
        if (!MySharedPrefrenceUtil.isLogin(this))
            return;
        showLoadingDialog();
        HashMap<String, String> param = new HashMap<>();
        HttpHelper.postString(this, "http://www.service.example/consumer/app/user/getAddress", param, "address list", new HttpHelper.HttpResult() {
            @Override
            public void onSuccess(String key) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.GONE);
                llNoData.setVisibility(View.GONE);
                llAddress.setVisibility(View.VISIBLE);
                // If checkJsonFormat rejects the body, the list keeps its previous rows and the
                // no-data panel stays hidden.
                if (MyJsonUtil.checkJsonFormat(key, getApplicationContext())) {
                    Gson gson = new Gson();
                    AddressInfo info = gson.fromJson(key, AddressInfo.class);
                    // clear plus addAll keeps the same list instance that the adapter holds.
                    list.clear();
                    list.addAll(info.data);
                    addressAdapter.notifyDataSetChanged();
                    if (list.size() == 0)
                        llNoData.setVisibility(View.VISIBLE);
                    else llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errorInfo) {
                disLoadingDialog();
                llNetworkError.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                llAddress.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * tvCurrent. Message 1 means an address was found; message 2 means the fix failed.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    tvCurrent.setText(address);
                    break;
                case 2:
                    tvCurrent.setText("定位失败，请重试");
                    break;
            }
        }

    };

    /**
     * 初始化定位,设置参数
     */
    public void initLocation() {
        mLocationClient = new LocationClient(getApplicationContext());
        mLocationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {//回调接口
                // Dismisses the dialog shown by getLocation on every callback, failures included.
                disLoadingDialog();
                latitude = location.getLatitude();//纬度
                longitude = location.getLongitude();//经度
                // A fix counts as usable only when it has a street. District and street are joined
                // with no separator, so district "A" and street "B" give "AB". Coordinates are
                // stored even when the street is empty.
                if (!TextUtils.isEmpty(location.getStreet())) {//获取到地址
                    address = location.getDistrict() + location.getStreet();
                    handler.sendEmptyMessage(1);
                    // The client stops after the first usable fix. After a failure it keeps
                    // running, so the scan span retries.
                    mLocationClient.stop();
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps定位
        // Coordinates are requested in the bd09ll system and passed on unchanged in that system.
        option.setCoorType("bd09ll");//bd09ll坐标（百度获取） gcj02 国测局（高德获取）
        option.setIsNeedAddress(true);// 是否需要地址信息，默认为不需要，即参数为false
        // Interval in milliseconds between periodic location requests while the client runs.
        option.setScanSpan(10000);
        mLocationClient.setLocOption(option);
    }

    public void getLocation() {
        showLoadingDialog();
        tvCurrent.setText("定位中...");
        mLocationClient.start();
    }

    public void checkDenied() {
        List<String> permission = new ArrayList<>();
        permission.add("android.permission.ACCESS_COARSE_LOCATION");//网络定位
        permission.add("android.permission.ACCESS_FINE_LOCATION");//Gps定位
        // Both coarse and fine location are checked, and PermissionUtil decides whether the set
        // counts as denied.
        if (PermissionUtil.isDenied(this, permission))
            showOpenLoc();//拒绝跳转
        else getLocation();//开始定位
    }

    //提示开启定位权限
    public void showOpenLoc() {
        HintDialog dialog = new HintDialog("定位权限被拒绝", "打开GPS定位可以获取更准确的位置信息\n请在 设置-应用权限,开启定位权限", this, new HintDialog.MyClick() {
            @Override
            public void onSureClick() {
                Intent intent = new Intent();
                // Needed so the settings screen can be launched as its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // On API 9 and later, opens this package's app detail settings. Older versions use
                // the legacy InstalledAppDetails component with the package name as an extra.
                if (Build.VERSION.SDK_INT >= 9) {
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= 8) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                    intent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
                }
                startActivity(intent);
            }
        });
        dialog.show();
    }
}
