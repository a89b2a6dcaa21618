/*
 * An ImageView that can be built in code or inflated from layout XML, and whose onTouchEvent runs
 * the normal handling and then returns true whatever that handling returned.
 */
package com.garnetor.life.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 主页面的功能图标
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 接收整个触摸过程，主页面的触摸监听才能收到抬起 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		return true;
	}
}
