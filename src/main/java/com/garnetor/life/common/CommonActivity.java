/*
 * Base class for the app's screens, giving subclasses a shared click listener that closes the
 * current screen through finish().
 */
package com.garnetor.life.common;

import android.app.Activity;
import android.view.View;

/**
 * 各功能页面的基类
 */
public class CommonActivity extends Activity {

	/**
	 * 返回按钮：关闭当前页面
	 */
	protected View.OnClickListener mBackListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
}
