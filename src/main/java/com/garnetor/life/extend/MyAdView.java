/*
 * Subclass of the library's OffersWebView whose onCreate only forwards to its parent.
 */
package com.garnetor.life.extend;

import android.os.Bundle;

import cn.waps.OffersWebView;

public class MyAdView extends OffersWebView{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
}
