/*
 * Stores the logged-in user's profile and app flags as key-value pairs in one private
 * SharedPreferences file, with a getter and setter per key. Every setter writes with commit, which
 * blocks until the write is done. Every getter returns a fixed default when its key is absent. The
 * password is the exception: it lives only in a static field for the life of the process.
 * clearInfo resets the account keys and is called by MyJsonUtil when the server reports the
 * session as gone.
 */
package com.cyriza.wanjia.user.util;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPrefrenceUtil {
	/**
	 * Name of the preferences file; every key below lives in it.
	 */
	static final String USER_INFO = "userInfo";
	static final String IS_LOGIN = "is_login";
	static final String USER_ID = "user_id";
	/**
	 * Used only so setPWD can remove any value still stored under it; no method here writes this
	 * key.
	 */
	static final String PWD = "pwd";
	static final String HAS_PWD = "hasPwd";
	static final String TRUE_NAME = "true_name";
	static final String SS_ID = "ss_id";
	static final String USER_NAME = "user_name";
	static final String IS_First = "is_first";
	static final String MOBILE = "mobile";
	static final String HeadImg = "head";
	static final String JPUSH_ALAIS = "jpish_alias";
	static final String IS_UPDATE = "is_update";
	static final String IS_SHOW = "is_show";
	static final String BALANCE = "balance";
	static final String INTEGERAL = "integeral";
	static final String WXP_RESULT = "wxPayResult";//微信回调结果
	static final String NEWS_HISTORY = "news_history";//历史搜索(搜索资讯)
	static final String GOODS_HISTORY = "goods_history";//历史搜索(搜索商品)
	/**
	 * Starts empty in each new process, so getPwd returns an empty string after a restart until
	 * setPWD runs again.
	 */
	static String pwd = "";//登录密码，只在本次运行中交给登录页

	/**
	 * 设置真实姓名
	 * @param context
	 */
	public static void setTrueName(Context context, String mobile) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		// commit writes synchronously on the calling thread; its boolean result is not checked.
		shareSetting.edit().putString(TRUE_NAME,mobile).commit();
	}
	/**
	 * 设置手机号
	 * @param context
	 */
	public static void setMobile(Context context, String mobile) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		shareSetting.edit().putString(MOBILE,mobile).commit();
	}
	/**
	 * 获取手机号
	 * @param context
	 * @return
	 */
	public static String getMobile(Context context) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		return shareSetting.getString(MOBILE,"");
	}

	/**
	 * 获取真实姓名
	 * @param context
	 * @return
	 */
	public static String getTrueName(Context context) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		return shareSetting.getString(TRUE_NAME,"");
	}
	/**
	 * 获取uid
	 * @param context
	 * @return
	 */
	public static String getSSId(Context context) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		// Returns an empty string when unset. clearInfo also writes an empty string here, so
		// callers cannot tell a cleared id from one never saved.
		return shareSetting.getString(SS_ID,"");
	}

	/**
	 * 保存uid
	 * @param context
	 */
	public static void setSSId(Context context,String uid) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		 shareSetting.edit().putString(SS_ID,uid).commit();
	}
	/**
	 * 获取密码
	 * @param context
	 * @return
	 */
	public static String getPwd(Context context) {
		// Ignores context and reads the in-memory field, not the preferences file.
		return pwd;
	}
	/**
	 * 保存密码：只留在内存里，不写进文件（并删去文件里旧的明文密码）
	 * @param context
	 */
	public static void setPWD(Context context,String pwd) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		// Removes any value under the password key from the file before keeping the new password
		// in memory, so the file no longer holds it after this call.
		shareSetting.edit().remove(PWD).commit();
		MySharedPrefrenceUtil.pwd = pwd;
	}
	/**
	 * 获取是否设置了密码
	 * @param context
	 * @return
	 */
	public static boolean hasPwd(Context context) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		return shareSetting.getBoolean(HAS_PWD,false);
	}
	/**
	 * 保存是否设置了密码
	 * @param context
	 */
	public static void setHasPwd(Context context,boolean hasPwd) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		// Records only whether a password exists; the password itself is held by setPWD.
		shareSetting.edit().putBoolean(HAS_PWD,hasPwd).commit();
	}
	/**
	 * 获取用户名
	 * @param context
	 * @return
	 */
	public static String getUserName(Context context) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		return shareSetting.getString(USER_NAME,"");
	}
	/**
	 * 保存用户名
	 * @param context
	 */
	public static void setUserName(Context context,String userName) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		shareSetting.edit().putString(USER_NAME,userName).commit();
	}
	/**
	 * 获取用户id
	 * @param context
	 * @return
	 */
	public static String getUserId(Context context) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		return shareSetting.getString(USER_ID,"");
	}
	/**
	 * 保存用户id
	 * @param context
	 */
	public static void setUserId(Context context,String userId) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		shareSetting.edit().putString(USER_ID,userId).commit();
	}
	/**
	 * 是否登录
	 * @param context
	 */
	public static boolean isLogin(Context context) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		// Defaults to false, so a fresh install reads as logged out.
		return shareSetting.getBoolean(IS_LOGIN,false);
	}
	
	/**
	 * 设置登录状态
	 * @param context
	 * @param isLogin
	 */
	public static void setLogin(Context context,boolean isLogin) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		shareSetting.edit().putBoolean(IS_LOGIN, isLogin).commit();
	}
	/**
	 * 获取头像
	 * @param context
	 */
	public static String getHeadImg(Context context) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		return shareSetting.getString(HeadImg,"");
	}
	
	/**
	 * 保存头像
	 * @param context
	 * @param headImg
	 */
	public static void setHeadImg(Context context,String headImg) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		shareSetting.edit().putString(HeadImg, headImg).commit();
	}
	/**获取jpush唯一别名
	 * @param context
	 * @return
	 */
	public static String getJpushAlais(Context context) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		return shareSetting.getString(JPUSH_ALAIS,"");
	}
	/**
	 * 设置jpush唯一别名
	 * @param context
	 * @param uuid
	 */
	public static void setJpushAlais(Context context,String uuid) {
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		shareSetting.edit().putString(JPUSH_ALAIS, uuid).commit();
	}
	//获取能否推送
	public static Boolean isShow(Context context){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		// Returns a boxed Boolean, but getBoolean yields a primitive here, so the result is never
		// null; it defaults to false.
		return shareSetting.getBoolean(IS_SHOW,false);
	}
	//设置能否推送
	public static void setShow(Context context,boolean isShow){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		shareSetting.edit().putBoolean(IS_SHOW,isShow).commit();
	}
	//获取更新状态
	public static Boolean isUpdate(Context context){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		return shareSetting.getBoolean(IS_UPDATE,false);
	}
	//设置更新
	public static void setUpdate(Context context,boolean isUpdate){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		shareSetting.edit().putBoolean(IS_UPDATE,isUpdate).commit();
	}
	//获取余额
	public static float getBalance(Context context){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		// Balance is kept as a float; an unset balance reads as 0.
		return shareSetting.getFloat(BALANCE,0.00f);
	}
	//设置余额
	public static void setBalance(Context context,float b){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		shareSetting.edit().putFloat(BALANCE,b).commit();
	}
	//获取积分
	public static int getIntegeral(Context context){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		return shareSetting.getInt(INTEGERAL,0);
	}
	//设置积分
	public static void setIntegeral(Context context,int jifen){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		shareSetting.edit().putInt(INTEGERAL,jifen).commit();
	}
	//设置微信回调结果
	public static void setWxPayResult(Context context,boolean pay_result){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		shareSetting.edit().putBoolean(WXP_RESULT,pay_result).commit();
	}

	//获取微信回调结果
	public static boolean getWxPayResult(Context context){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		// Defaults to false when no payment result has been stored.
		return shareSetting.getBoolean(WXP_RESULT,false);
	}
	//获取搜索历史（搜索资讯）
	public static String getNewsHistory(Context context){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		// The whole history is one string under one key; how several keywords are packed into it
		// is up to the caller.
		return shareSetting.getString(NEWS_HISTORY,"");
	}
	//设置搜索历史（搜索资讯）
	public static void setNewsHistory(Context context,String keywords){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		// Each call replaces the whole history string.
		shareSetting.edit().putString(NEWS_HISTORY,keywords).commit();
	}
	//获取搜索历史（搜索商品）
	public static String getGoodsHistory(Context context){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		return shareSetting.getString(GOODS_HISTORY,"");
	}
	//设置搜索历史（搜索商品）
	public static void setGoodsHistory(Context context,String keywords){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		shareSetting.edit().putString(GOODS_HISTORY,keywords).commit();
	}
	
	public static boolean isFirst(Context context){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO, Context.MODE_PRIVATE);
		// Unlike the other flags this defaults to true, so a fresh install reads as a first run
		// until setFirst(false) is stored.
		return shareSetting.getBoolean(IS_First,true);
	}
	public static void setFirst(Context context,boolean isFirst){
		SharedPreferences shareSetting = context.getSharedPreferences(USER_INFO,
				Context.MODE_PRIVATE);
		shareSetting.edit().putBoolean(IS_First, isFirst).commit();
	}

	//清空数据
	public static void clearInfo(Context context){
		// Resets session and profile keys to empty, false or zero rather than removing them. The
		// eleven calls each commit separately. Mobile, first-run, push, update, payment and search
		// history keys are left as they are.
		setSSId(context,"");
		setLogin(context,false);
		setHasPwd(context,false);
		// Also empties the in-memory password and removes the password key from the file.
		setPWD(context,"");
		setUserName(context,"");
		setTrueName(context,"");
		setHeadImg(context,"");
		setJpushAlais(context,"");
		setIntegeral(context,0);
		setBalance(context,0.00f);
		setUserId(context,"");
	}
}
