/*
 * Binds the forget-password screen's views into the fields of a ForgetPwdAty and wires up their
 * clicks. inject looks up each required view by id in source, casts it and stores it in the
 * matching field. The back, code, commit and eye views also get a listener that passes the clicked
 * view to target.onClick, which switches on its id. reset nulls the same seven fields.
 */
package com.cyriza.wanjia.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyriza.wanjia.user.R;

public class ForgetPwdAty$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final ForgetPwdAty target, Object source) {
		View view;
		// findRequiredView throws when the id is absent from source, and this description string
		// goes into that error.
		view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onClick'");
		target.imgBack = (ImageView) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(
					View clickedView
				) {
					target.onClick(clickedView);
				}
			});
		target.edtMobile = (EditText) finder.findRequiredView(source, R.id.edt_mobile, "field 'edtMobile'");
		view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
		target.tvCode = (TextView) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(
					View clickedView
				) {
					target.onClick(clickedView);
				}
			});
		target.edtPwd = (EditText) finder.findRequiredView(source, R.id.edt_pwd, "field 'edtPwd'");
		target.edtCode = (EditText) finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
		view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onClick'");
		target.tvCommit = (TextView) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(
					View clickedView
				) {
					target.onClick(clickedView);
				}
			});
		view = finder.findRequiredView(source, R.id.img_eye, "field 'img_eye' and method 'onClick'");
		target.img_eye = (ImageView) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override public void onClick(
					View clickedView
				) {
					target.onClick(clickedView);
				}
			});
	}

	/**
	 * Clears every field that inject set, so the activity no longer holds the views. The click
	 * listeners stay on the views themselves.
	 */
	public static void reset(ForgetPwdAty target) {
		target.imgBack = null;
		target.edtMobile = null;
		target.tvCode = null;
		target.edtPwd = null;
		target.edtCode = null;
		target.tvCommit = null;
		target.img_eye = null;
	}
}
