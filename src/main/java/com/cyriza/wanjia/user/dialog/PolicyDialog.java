/*
 * Shows the privacy notice with cancel and confirm buttons, turning the two bracketed agreement
 * titles in the text into blue links. getClickableText builds the text, searchAllIndex collects
 * each title's start and end offsets into its own map, and setSpan covers every range with a click
 * span and a colour span. A tapped link opens WebAty with a title and URL picked by the span's
 * type. The buttons do nothing but run the caller's listeners.
 */
package com.cyriza.wanjia.user.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;
import com.cyriza.wanjia.user.activity.WebAty;

import java.util.HashMap;
import java.util.Map;

public class PolicyDialog extends Dialog {
    private View.OnClickListener cancelListener;
    private TextView tvCancel;
    private TextView tvSure;
    private View.OnClickListener sureListener;
    /**
     * Maps each start offset of the registration agreement title to its exclusive end offset;
     * serviceIndex does the same for the privacy policy title.
     */
    private HashMap<Integer, Integer> policyIndex = new HashMap<>();
    private HashMap<Integer, Integer> serviceIndex = new HashMap<>();
    Activity activity;

    public PolicyDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_policy);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        tvContent.setText(getClickableText());
        // LinkMovementMethod makes the ClickableSpans respond to taps, and the transparent
        // highlight hides the pressed background.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.TRANSPARENT);

        tvCancel = (TextView) findViewById(R.id.tv_cancell);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvCancel.setOnClickListener(cancelListener);
        tvSure.setOnClickListener(sureListener);

        WindowManager.LayoutParams dialogWindowAttr = getWindow().getAttributes();
        this.getWindow().setAttributes(dialogWindowAttr);
        this.getWindow().setWindowAnimations(R.style.DialogAnimotation);

    }

    /**
     * Before onCreate the views are null, so the listener is stored and attached there; afterwards
     * it goes on the view directly.
     */
    public void setOnCancelClickListener(View.OnClickListener listener) {
        if (tvCancel == null) {
            this.cancelListener = listener;
        } else {
            tvCancel.setOnClickListener(listener);
        }
    }

    public void setonSureClickListener(View.OnClickListener listener) {
        if (tvSure == null) {
            this.sureListener = listener;
        } else {
            tvSure.setOnClickListener(listener);
        }
    }

    private SpannableString getClickableText() {
        String content = "易购家APP（以下简称我们）深知个人信息对您的重要性，并会尽全力保护您的个人信息安全。" +
                "请仔细阅读《易购家用户注册协议》及《易购家APP隐私政策》，并确定了解我们对您个人信息的处理规则。" +
                "阅读过程中，如您有任何疑问，可联系我们的客服热线咨询13000000000。" +
                "\n为了向您提供优质的服务及保障您的资金安全，请您允许我们获取以下重要设备权限。" +
                "\n电话权限：用于完成设备绑定和登录安全。" +
                "\n位置信息：用于为您提供基于地理位置的优惠推荐和服务。" +
                "\n存储权限：用于保存照片和文件到您的设备上。" +
                "\n录制音频：用于使用语音输入、智能语音功能。";
        SpannableString spannableString = new SpannableString(content);
        String p = "《易购家用户注册协议》";
        String s = "《易购家APP隐私政策》";

        String key = content;
        // Each title occurs once in this text, so each map ends up with a single range.
        searchAllIndex(policyIndex, key, p, 0);
        searchAllIndex(serviceIndex, key, s, 0);
        // Type 1 spans open the agreement page and type 0 the privacy page, matching the branches
        // in onClick.
        setSpan(spannableString, policyIndex, 1);
        setSpan(spannableString, serviceIndex, 0);
        return spannableString;
    }

    /**
     * Starts WebAty from the dialog's activity, passing the page title and URL as the "title" and
     * "url" extras.
     */
    private void toWebAcy(String title, String url) {
        Intent intent = new Intent(activity, WebAty.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    private void setSpan(SpannableString spannableString, HashMap<Integer, Integer> index, final int type) {
        // A new span is made for each range, because setting the same span object again would move
        // it instead of adding another.
        for (Map.Entry<Integer, Integer> entry : index.entrySet()) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.isUnderlineText();
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (type == 0) {
                        toWebAcy("隐私政策", "http://www.shop-service.example/consumer/app/home/getIntegralDesc");
                    } else if (type == 1) {
                        toWebAcy("注册协议", "http://www.shop-service.example/consumer/app/home/agreement");
                    }
                }
            };
            spannableString.setSpan(clickableSpan, entry.getKey(), entry.getValue(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), entry.getKey(),
                    entry.getValue(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * 获取所有字符串在字符串中的索引index
     *
     * @param index     下标集
     * @param str       主字符串
     * @param cha       子字符串
     * @param basisIndex 初始下标
     */
    private void searchAllIndex(HashMap<Integer, Integer> index, String str, String cha, int basisIndex) {
        // Recurses on the text after each match, with basisIndex holding how far that remainder
        // sits into the full string, so stored offsets are absolute. Example: finding a
        // 3-character title in "ab" + title + "cd" + title stores 2→5, recurses on "cd" + title
        // with basis 5 and stores 7→10, then stops on the empty remainder.
        int startIndex = str.indexOf(cha) + basisIndex;
        if (startIndex - basisIndex == -1) {
            return;
        }
        int endIndex = startIndex + cha.length();
        index.put(startIndex, endIndex);
        // endIndex - basisIndex is the match end measured inside the current substring.
        String str2 = str.substring(endIndex - basisIndex);
        searchAllIndex(index, str2, cha, endIndex);
    }

}
