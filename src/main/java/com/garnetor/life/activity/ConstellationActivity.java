/*
 * Shows the twelve sign tiles and turns a tap on one into the start of
 * ConstellationDetailActivity, passing the sign's path under "xinzuo" and its index under
 * "position". The layoutid and xinzuostr arrays are read by the same index, so both must keep the
 * same twelve-entry order. The resume and pause hooks report the screen to MobclickAgent.
 */
package com.garnetor.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garnetor.life.R;
import com.garnetor.life.common.CommonActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 十二星座列表，点击星座进入该星座的运势详情
 */
public class ConstellationActivity extends CommonActivity {
	/**
	 * 与 ConstellationDetailActivity.starbg 的顺序一致，下标即为 "position"
	 */
	int[] layoutid = { R.id.baiyang_layout, R.id.jinniu_layout, R.id.shuangzi_layout, R.id.juxie_layout,
			R.id.shizi_layout, R.id.chunv_layout, R.id.tianping_layout, R.id.tianxie_layout,
			R.id.sheshou_layout, R.id.moxie_layout, R.id.shuiping_layout, R.id.shuangyu_layout };
	/**
	 * 星座在 StringUtil.dayurl 下的路径，作为 "xinzuo" 传递
	 */
	String[] xinzuostr = { "aries", "taurus", "gemini", "cancer", "leo", "virgo", "libra", "scorpio",
			"sagittarius", "capricorn", "aquarius", "pisces" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.constellation);
		for (int i = 0; i < layoutid.length; i++) {
			// Copied into a final local so each anonymous listener captures its own index; for
			// example, the tile at index 7 sends "scorpio" and 7.
			final int position = i;
			findViewById(layoutid[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it = new Intent(ConstellationActivity.this, ConstellationDetailActivity.class);
					it.putExtra("xinzuo", xinzuostr[position]);
					it.putExtra("position", position);
					startActivity(it);
				}
			});
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
