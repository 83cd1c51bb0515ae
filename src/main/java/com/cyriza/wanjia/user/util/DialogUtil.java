/*
 * Shows a two-button confirm dialog built from a custom layout. Taps on either button go to one
 * DialogInterface.OnClickListener, which receives the dialog and a button code so the caller can
 * tell which button was tapped.
 */
package com.cyriza.wanjia.user.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyriza.wanjia.user.R;

public class DialogUtil {

    /**
     * Codes passed to the listener: BUTTON1 for the left button and BUTTON2 for the right. The
     * values equal DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE.
     */
    public static final int BUTTON1 = -1;
    public static final int BUTTON2 = -2;

    /**
     * 提示对话框2
     * @param context
     * @param title 标题
     * @param content 内容
     * @param leftTitle 左按钮标题
     * @param rightTitile 右按钮标题
     * @param onClickListener 按钮监听,-1左按钮，-2右按钮
     */
    public static void showAlertDialogChoose(Context context,String title,String content,String leftTitle,String rightTitile,final DialogInterface.OnClickListener  onClickListener){
        final AlertDialog dlg = new AlertDialog.Builder(context).create();
        // Touches outside the dialog are ignored, but the back key can still cancel it.
        dlg.setCanceledOnTouchOutside(false);
        dlg.show();
        Window window = dlg.getWindow();
        // The layout is set only after show(), because the dialog installs its own content when
        // first shown and would otherwise replace this one.
        window.setContentView(R.layout.dialog_permission_hint);
        TextView tv_title = (TextView) window.findViewById(R.id.alert_dialog_title_tv);
        TextView tv_content = (TextView) window.findViewById(R.id.alert_dialog_content_tv);
        TextView btn_left = (TextView) window.findViewById(R.id.alert_dialog_left_btn);
        TextView btn_right = (TextView) window.findViewById(R.id.alert_dialog_right_btn);
        btn_left.setText(leftTitle);
        btn_right.setText(rightTitile);
        tv_title.setText(title);
        tv_content.setText(content);
        // Neither button dismisses the dialog; the listener must call dismiss on the dialog it
        // receives. With a null listener the buttons do nothing.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null){
                    onClickListener.onClick(dlg,BUTTON1);
                }
            }
        });
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onClickListener!=null){
                    onClickListener.onClick(dlg,BUTTON2);
                }
            }
        });
    }


}
