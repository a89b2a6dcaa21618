/*
 * Lists joke categories in a grid. onCreate turns each title in headstr into a one-entry map under
 * the key "headstr", which SimpleAdapter binds to R.id.titleid in each cell. Tapping a cell opens
 * JokListActivity with the cell's position and title. The store button opens the same activity
 * with the action "shouchang.to.list" and no extras.
 */
package com.garnetor.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import com.garnetor.life.R;
import com.garnetor.life.common.CommonActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JokActivity extends CommonActivity {
	private SimpleAdapter simpadapter;
	private ImageView mBackImg;
	private Button    mStoreBtn;
	private GridView gv;
	private List<Map<String, String>> headdata = new ArrayList<Map<String, String>>();
	/**
	 * The array order fixes each category's position, and that position travels as the "liststr"
	 * extra; the 24 titles map to positions 0 to 23.
	 */
	String[] headstr = { "夫妻笑话", "成人笑话", "恋爱笑话", "家庭笑话", "古代笑话",
			"电脑笑话", "  冷笑话", "名人笑话", "军事笑话", "交通笑话", "愚人笑话", "宗教笑话",
			"民间笑话", "鬼话笑话", "司法笑话", "体育笑话", "经营笑话", "校园笑话", "儿童笑话",
			"医疗笑话", "现代笑话", "国外笑话", "万荣笑话", "职场笑话" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.joke);
        mBackImg    = (ImageView)findViewById(R.id.back);
        mBackImg.setOnClickListener(mBackListener);
        
        mStoreBtn      = (Button)findViewById(R.id.storeBtn);
        mStoreBtn.setOnClickListener(clickStoreBtn);
		gv = (GridView) findViewById(R.id.gridview);
		// One map per title keeps headdata in the same order as headstr, so grid position i shows
		// headstr[i].
		for (int i = 0; i < headstr.length; i++) {
			Map<String, String> map = new HashMap<String, String>();
			map.put("headstr", headstr[i]);
			headdata.add(map);
		}
		simpadapter = new SimpleAdapter(JokActivity.this, headdata,
				R.layout.joke_title_item, new String[] { "headstr" },
				new int[] { R.id.titleid });
		gv.setAdapter(simpadapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent it = new Intent(JokActivity.this, JokListActivity.class);
				// The grid position and the title travel together, so headstr[position] and
				// position always refer to the same category.
				it.putExtra("liststr", position);
				it.putExtra("headstr", headstr[position]);
				startActivity(it);
			}
		});
	}

	private View.OnClickListener clickStoreBtn = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
		   Intent intent = new Intent(JokActivity.this, JokListActivity.class);
		   // Only this action separates the store entry from a category tap; this Intent carries
		   // no liststr or headstr extras.
		   intent.setAction("shouchang.to.list");
		   startActivity(intent);
		}
	};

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
