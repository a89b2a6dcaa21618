/*
 * Wraps one ProgressDialog with a loading message. The show and cancel methods check isShowing
 * first, so repeating either call does nothing extra.
 */
package com.garnetor.life.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 加载数据时显示的等待对话框
 */
public class ShowDialog {
	private ProgressDialog mDialog;

	public ShowDialog(Context context) {
		mDialog = new ProgressDialog(context);
		mDialog.setMessage("正在加载，请稍候...");
	}

	public void showDialog() {
		if (!mDialog.isShowing()) {
			mDialog.show();
		}
	}

	public void cancelDialog() {
		if (mDialog.isShowing()) {
			mDialog.dismiss();
		}
	}
}
