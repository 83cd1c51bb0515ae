/*
 * A full-screen popup that offers navigation to one map point through either of two apps,
 * identified by the packages com.autonavi.minimap and com.baidu.BaiduMap. The constructors store
 * the context, target point and optional title before calling initView, since the click handlers
 * read these fields. Each app button dismisses the popup, checks installation with isAvilible, and
 * then either starts a route intent or opens the market page for that package. The
 * com.autonavi.minimap route first converts the stored BD-09 point to GCJ-02 with bd09_To_Gcj02,
 * while the other route passes the point as stored.
 */
package com.cyriza.wanjia.user.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.activity.HomeAty;
import com.cyriza.wanjia.user.util.MyLog;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class MapPop extends PopupWindow {

    Context context;
    MyClick click;
    /**
     * Target point in BD-09 coordinates, as the conversion applied before the com.autonavi.minimap
     * intent assumes.
     */
    LatLng latLng;
    /**
     * Destination label appended to both route URIs; the two-argument constructor leaves it unset.
     */
    String title;

    public MapPop(Context context, LatLng latLng) {
        this.context = context;
        this.latLng = latLng;
        initView();
    }

    public MapPop(Context context, LatLng latLng, String title) {
        this.context = context;
        this.latLng = latLng;
        this.title = title;
        initView();
    }

    void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_map, null);
        setContentView(view);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        //设置背景颜色
        setBackgroundDrawable(new ColorDrawable());
        // A tap on the ll_empty view closes the popup, as the cancel button does.
        view.findViewById(R.id.ll_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView gd = (TextView) view.findViewById(R.id.tv_gd);
        TextView bd = (TextView) view.findViewById(R.id.tv_bd);
        TextView cancell = (TextView) view.findViewById(R.id.tv_cancell);
        gd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // bd09_To_Gcj02 returns {latitude, longitude}, so ds[0] feeds dlat and ds[1] feeds
                // dlon below.
                double[] ds = bd09_To_Gcj02(latLng.latitude, latLng.longitude);
                if (isAvilible(context, "com.autonavi.minimap")) {
                    try {
                        // The popup is already dismissed here, and any exception from building or
                        // starting this intent is caught with no further action.
                        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("androidamap://route" + "?sourceApplication=示例应用&dlat=" + ds[0]
                                + "&dlon=" + ds[1] + "&dname=" + title + "&dev=0&t=2"));
                        // Restricting the intent to this package keeps any other app that handles
                        // the androidamap scheme from receiving it.
                        intent.setPackage("com.autonavi.minimap");
                        context.startActivity(intent);
                    } catch (Exception e) {

                    }
                } else {
                    // When the package is missing, a toast is shown and the store's details page
                    // for it is opened through a market: URI.
                    Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_SHORT).show();
                    Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(it);
                }
            }
        });
        bd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (isAvilible(context, "com.baidu.BaiduMap")) {
                    try {
                        // Intent.getIntent parses the intent: URI string, taking the scheme and
                        // target package from its #Intent;...;end tail; the origin comes from
                        // HomeAty's static latitude and longitude, and the destination is the
                        // stored point without conversion.
                        Intent intent = Intent.getIntent("intent://map/direction?origin=latlng:" + HomeAty.latitude + "," + HomeAty.longitude + "|name:我的位置&destination=latlng:"
                                + latLng.latitude + "," + latLng.longitude + "|name:" + title + "&mode=driving&&src=示例应用#Intent;" +
                                "scheme=bdapp;package=com.baidu.BaiduMap;end");
                        context.startActivity(intent);
                    } catch (URISyntaxException e) {
                        // A malformed URI string ends here with only a log entry, and no activity
                        // is started.
                        Log.e("MapPop", e.getMessage());
                    }
                } else {
                    Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
                    Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(it);
                }
            }
        });
        cancell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setClick(MyClick click) {
        this.click = click;
    }

    public interface MyClick {
        void onCallClick(String phone);
    }

    //判断是否安装目标应用
    public static boolean isAvilible(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //从packageInfos中将包名逐一取出，加入packageNames中
        if (packageInfos != null) {
            // Every installed package name is copied into a list, which is then searched for the
            // target name; a null package list leaves the name list empty, so the method returns
            // false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String packName = packageInfos.get(i).packageName;
                packageNames.add(packName);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }

    /**
     * gcj_02 转 bd09
     */
    public LatLng getBd(LatLng sourceLatLng) {
        // Inverse of bd09_To_Gcj02: the point is treated as x = longitude and y = latitude, moved
        // to polar form, its radius and angle raised by small sine and cosine terms, then shifted
        // by +0.0065 in longitude and +0.006 in latitude.
        double x = sourceLatLng.longitude, y = sourceLatLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double bd_lon = z * Math.cos(theta) + 0.0065;
        double bd_lat = z * Math.sin(theta) + 0.006;
        LatLng desLatLng = new LatLng(bd_lat, bd_lon);
        return desLatLng;
    }

    /**
     * bd09 to gcj_02
     * 百度转高德
     */
    public static double[] bd09_To_Gcj02(double bd09_lat, double bd09_lon) {
        MyLog.out("bd  lat = " + bd09_lat + "   lng = " + bd09_lon);
        // The fixed offsets are removed first, and the small corrections are then subtracted in
        // polar form before converting back; for example lat 0.006 and lon 0.0065 give x = y = 0,
        // so z = 0 - 0.00002 * sin(0) = 0 and the result is exactly (0, 0).
        double x = bd09_lon - 0.0065, y = bd09_lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        double gg_lon = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        MyLog.out("gd  lat = " + gg_lat + "   lng = " + gg_lon);
        // The order is {latitude, longitude}, which callers must index as ds[0] and ds[1].
        return new double[]{gg_lat, gg_lon};
    }

}
