/*
 * Places a phone call once the CALL_PHONE permission is held. If it is not held, this only
 * requests the permission, so the caller must handle the result for requestCode and call again.
 */
package com.cyriza.wanjia.user.util;

import android.Manifest;
import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class MyPhoneUtil {
    public static void callPhone(Activity activity,int requestCode,String phoneNumber){
        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CALL_PHONE);
        List<String> deniedList = PermissionUtil.checkPermisson(activity,permissionList);
        if(deniedList.size()>0){
            //申请权限
            PermissionUtil.requestPerms(activity,requestCode, deniedList);
        }else{
            //拨打电话
            PhoneUtil.CallPhone(activity, phoneNumber);
        }
    }
}
