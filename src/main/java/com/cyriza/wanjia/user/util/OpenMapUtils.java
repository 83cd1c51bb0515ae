/*
 * Launches map apps for navigation by building each app's URI string and starting an activity for
 * it. goToGaodeNaviActivity sends its URI to one named package. goToBaiduNaviActivity carries only
 * a destination location. goToTencentNaviActivity plans a driving route between two named points.
 * isAvilible can be called first to check that a package is installed.
 */
package com.cyriza.wanjia.user.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开导航
 */

public class OpenMapUtils {
    /**
     * 打开高德地图导航
     *
     * @param sourceApplication 第三方调用应用名称。如 "amap"
     * @param poinam            POI名称
     * @param lat               纬度
     * @param lon               经度
     * @param dev               是否偏移(0:lat 和 lon是已经加密后的,不需要国测加密; 1:需要国测加密)
     * @param style             导航方式(0:速度快; 1:费用少; 2:路程短; 3:不走高速；4:躲避拥堵；5:不走高速且避免收费；6:不走高速且躲避拥堵；7:躲避收费和拥堵；8:不走高速躲避收费和拥堵)
     */
    public static void goToGaodeNaviActivity(Context context,String sourceApplication, String poinam, String lat, String lon, String dev,
                                             String style) {
        // Parameters are appended as given, with no URL encoding, so values must already be
        // URI-safe. poiname is left out when empty. For example, lat 39.9 and lon 116.4 add
        // &lat=39.9&lon=116.4.
        StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=")
                .append(sourceApplication);
        // 终点
        if (!TextUtils.isEmpty(poinam)) {
            stringBuffer.append("&poiname=").append(poinam);
        }
        stringBuffer.append("&lat=").append(lat).append("&lon=").append(lon).append("&dev=").append(dev).append("&style=").append(style);
        try {
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(stringBuffer.toString()));
            // Setting the package limits resolution to that one app. When the start fails, the
            // exception is only printed.
            intent.setPackage("com.autonavi.minimap");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 打开百度导航
     * @param context
     * @param lat
     * @param lon
     */
    public static void goToBaiduNaviActivity(Context context, String lat, String lon) {
        StringBuffer stringBuffer = new StringBuffer("baidumap://map/navi?location=")
                .append(lat).append(",").append(lon);
        Intent intent = new Intent();
        // The intent has data but no action or package, and there is no exception handling, so a
        // failed start is thrown to the caller.
        intent.setData(Uri.parse(stringBuffer.toString()));
        context.startActivity(intent);
    }

    /**
     * 打开腾讯地图
     * @param context
     * @param fromName 起点名称
     * @param toName 终点名称
     * @param fromLat 起点纬度
     * @param fromLon 起点经度
     * @param toLat 终点纬度
     * @param toLon 终点经度
     */
    public static void goToTencentNaviActivity(Context context,String fromName,String toName,String fromLat,String fromLon,String toLat,String toLon) {//导航
        // Names and coordinates are appended unencoded, and the route type is always drive.
        StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=drive&from=")
                .append(fromName)
                .append("&fromcoord=")
                .append(fromLat)
                .append(",")
                .append(fromLon)
                .append("&to=")
                .append(toName)
                .append("&tocoord=")
                .append(toLat)
                .append(",")
                .append(toLon)
                .append("&policy=2")
                .append("&referer=trydriver");

        try
        {
           // Intent.getIntent parses the string as a URI. Only a parse error is caught, so a start
           // failure still reaches the caller.
           context. startActivity(Intent.getIntent(stringBuffer.toString()));
        }
        catch (URISyntaxException e1)
        {
            e1.printStackTrace();
        }
    }

    /**
     * 判断是否安装手机应用
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // 获取手机已安装的所有应用
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<String>();
        if (packageInfos != null) {
            for ( int i = 0 ; i < packageInfos.size() ; i++ ) {
                packageNames.add(packageInfos.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }
}
