/*
 * Wraps Android runtime permission checks and requests. Below API 23 every permission counts as
 * granted: checkPermisson returns an empty list, isDenied returns false and requestPerms does
 * nothing. Otherwise checkPermisson collects permissions not yet granted, and requestPerms asks
 * for them. The outcome is delivered to the activity's onRequestPermissionsResult under the given
 * request code.
 */
package com.cyriza.wanjia.user.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:权限申请工具类
 *
 */
public class PermissionUtil {

    /**
     * 检测指定权限是否获得
     * @param activity 上下文
     * @param perms 权限数组
     * @return 返回值：List<String>；未赋予过的权限（list长度为0，说明都已经赋予过）
     */
    public static List<String> checkPermisson(Context activity, List<String> perms){
        List<String> deniedList = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
            return deniedList;
        }
        if(perms!=null){
            for(int i = 0;i<=perms.size()-1;i++){
                // Anything not equal to PERMISSION_GRANTED is collected; a null list gives an
                // empty result.
                if(activity.checkSelfPermission(perms.get(i)) != PackageManager.PERMISSION_GRANTED){
                    deniedList.add(perms.get(i));
                }
            }
        }
        return  deniedList;
    }

    /**
     * Copies the list element by element, in order, into an array of the same size.
     */
    public static String[] listToArray(List<String> list){
        String[] stringArray = new String[list.size()];
        if(list!=null){
            for(int i = 0;i<=list.size()-1;i++){
                stringArray[i] = list.get(i);
            }
        }
        return stringArray;
    }
    /**
     * Copies the array, in order, into a new ArrayList.
     */
    public static List<String> arrToList(String[] arr){
        List<String> list = new ArrayList<>();
        for(int i = 0;i<=arr.length-1;i++){
            list.add(arr[i]);
        }
        return list;
    }
    /**
     * 运行时申请权限
     * @param activity 上下文
     * @param requestCode 回调code
     * @param pers 请求权限数组
     */
    public static void requestPerms(Activity activity,int requestCode, List<String> pers){

        // A null or empty list returns without a request, so no result arrives for that request
        // code.
        if (pers==null||pers.size()==0||Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return;
        }
        activity.requestPermissions( listToArray(pers), requestCode);
    }

    /**
     * 是否拒绝任何一个权限
     * @param activity
     * @param pers 权限数组
     * @return true,任一权限被拒绝；false,一个权限也没有被拒绝，或者版本小于23
     */
    public static boolean isDenied(Context activity , List<String> pers){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
            return false;
        }
        if(pers!=null){
            for(int i = 0;i<=pers.size()-1;i++){
                // Stops at the first denied permission in list order.
                if(activity.checkSelfPermission(pers.get(i)) == PackageManager.PERMISSION_DENIED){
                    return  true;
                }
            }
        }
        return  false;
    }
}
