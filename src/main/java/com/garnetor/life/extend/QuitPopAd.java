/*
 * Lazily creates one shared instance whose show method asks the user to confirm leaving. It
 * finishes the given activity only on the positive button; the negative button just closes the
 * dialog.
 */
package com.garnetor.life.extend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * 按返回键时弹出，询问是否退出
 */
public class QuitPopAd {
	private static QuitPopAd instance;

	public static QuitPopAd getInstance() {
		if (instance == null) {
			instance = new QuitPopAd();
		}
		return instance;
	}

	public void show(final Activity activity) {
		new AlertDialog.Builder(activity).setTitle("提示").setMessage("确定要退出吗？")
				.setPositiveButton("是", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				}).setNegativeButton("否", null).show();
	}
}
