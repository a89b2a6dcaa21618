/*
 * Builds a fixed list of six foods, each with an image, a name and a note on what not to eat it
 * with, and shows it through a SimpleAdapter over a list of maps. onCreate walks the three
 * parallel arrays by the index of foodname, so foodimg and foodinfo need at least as many entries
 * as foodname. The map keys must match the from-array given to the adapter.
 */
package com.garnetor.life.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.garnetor.life.R;
import com.garnetor.life.common.CommonActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 健康饮食：列出常见食物以及不宜同食的食物和原因
 */
public class FoodListActivity extends CommonActivity {
	private ListView foodList;
	private List<Map<String, Object>> fooddata = new ArrayList<Map<String, Object>>();
	/**
	 * 三个数组按下标一一对应
	 */
	int[] foodimg = { R.drawable.crab, R.drawable.beef, R.drawable.egg, R.drawable.spinach,
			R.drawable.milk, R.drawable.honey };
	String[] foodname = { "螃蟹", "牛肉", "鸡蛋", "菠菜", "牛奶", "蜂蜜" };
	String[] foodinfo = { "不宜与柿子同食：柿子中的鞣酸使蟹肉蛋白凝固，难以消化，易引起腹痛。",
			"不宜与栗子同食：栗子中的维生素与牛肉中的微量元素发生反应，降低营养价值。",
			"不宜与豆浆同食：豆浆中的胰蛋白酶抑制物妨碍鸡蛋蛋白质的消化吸收。",
			"不宜与豆腐同食：菠菜中的草酸与豆腐中的钙结合成草酸钙，影响钙的吸收。",
			"不宜与巧克力同食：巧克力中的草酸与牛奶中的钙结合成草酸钙，影响钙的吸收。",
			"不宜与葱同食：葱与蜂蜜同食易引起腹泻。" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.food_list);
		foodList = (ListView) findViewById(R.id.foodList);
		for (int i = 0; i < foodname.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("foodImg", foodimg[i]);
			map.put("foodName", foodname[i]);
			map.put("foodInfo", foodinfo[i]);
			fooddata.add(map);
		}
		// SimpleAdapter binds each key in the from-array to the view id at the same index in the
		// to-array; the Integer under "foodImg" is set as an image resource on the ImageView.
		foodList.setAdapter(new SimpleAdapter(FoodListActivity.this, fooddata, R.layout.food_list_item,
				new String[] { "foodImg", "foodName", "foodInfo" },
				new int[] { R.id.foodImg, R.id.foodName, R.id.foodInfo }));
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
