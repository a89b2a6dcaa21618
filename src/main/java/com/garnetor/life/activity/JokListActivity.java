/*
 * Shows a list of jokes, either scraped from paged web category listings or loaded from a local
 * "data" table of saved items. On the web path, each button builds a page URL from StringUtil.url,
 * the category path picked by mJokType and the page number in count. getdata then fetches that
 * page with Jsoup on a worker thread and posts it to handler, which on the main thread parses it
 * through getitemdata into the static itemlistdata, refreshes the adapter and updates the page
 * label. When started with the action "shouchang.to.list", the paging controls are hidden, rows
 * come from the database and a context menu deletes them by title.
 */
package com.garnetor.life.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.garnetor.life.R;
import com.garnetor.life.common.CommonActivity;
import com.garnetor.life.dao.DatabaseHelper;
import com.garnetor.life.util.ShowDialog;
import com.garnetor.life.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class JokListActivity extends CommonActivity{

	private ListView list;
	private SimpleAdapter simpadapter;
	/**
	 * Static list backing the adapter; each map holds "title" and "context", but only "title" is
	 * bound to the row view. It is cleared before every parse and in onDestroy.
	 */
	public static List<Map<String, String>> itemlistdata = new ArrayList<Map<String, String>>();

	/**
	 * Indexed by mJokType and appended to StringUtil.url, so mJokType must lie in 0..23 or
	 * building a URL throws.
	 */
	String[] urlstr={"/fqxh/","/Adult_joke/","/laxh/","/Family_joke/","/gd_joke/","/dn_joke/","/zz_joke/","/mr_joke/",
			"/js_joke/","/jt_joke/","/yr_joke/","/jz_joke/","/mj_joke/","/gh_joke/","/sf_joke/","/ty_joke/","/jy_joke/",
			"/xy_joke/","/er_joke/","/yl_joke/","/xd_joke/","/gw_joke/","/wrxh/","/zc_joke/"};

	/**
	 * count is the 1-based current page; getpages is the total page count kept as text, and it
	 * stays empty until a page with a "pages" element has been parsed.
	 */
	int count=1;String getpages="";

	/**
	 * Set to nonzero after the first successful read of the page total, which stops getitemdata
	 * from reading it again.
	 */
	int outsize=0;
	AlertDialog.Builder aler=null;
	private DatabaseHelper dbHelper=null;//数据库基本操作
	private SQLiteDatabase db=null;

	/**
	 * Category index from the "liststr" extra; besides the URL path it selects the CSS class to
	 * scrape (1 uses cat_llb, all others cat_llx).
	 */
	private int mJokType=0;
	ImageView leftbt,rightbt,shuax,back;
	TextView title,pages;
	LinearLayout linear;
	/**
	 * 跳转页码按钮
	 */
	private Button mPageBtn;

	/**
	 * Created in a field initializer on the main thread, so handleMessage runs there and may touch
	 * views and the adapter.
	 */
	Handler handler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The loading dialog is dismissed for every message, including failed fetches, so it
			// never stays open.
			showDialog.cancelDialog();
			switch (msg.what) {
			case 1:
				// A null obj means the fetch threw IOException, and the else branch then shows the
				// retry panel instead of the list.
				if(msg.obj!=null&&(mJokType==1?((Document)msg.obj).getElementsByClass("cat_llb")!=null:((Document)msg.obj).getElementsByClass("cat_llx")!=null)){
					getitemdata((Document)msg.obj);
					simpadapter.notifyDataSetChanged();
					linear.setVisibility(View.GONE);
					list.setVisibility(View.VISIBLE);
					// Shows the current and total pages, e.g. "3/120".
					pages.setText(count+"/"+getpages);
				}else{
					linear.setVisibility(View.VISIBLE);
					list.setVisibility(View.GONE);
					showToast("获取数据失败，刷新下！");
				}
				break;
			}
		}
	};

	ShowDialog showDialog;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The list is static, so clearing it keeps the next instance from starting with stale
		// rows; db is only opened in saved mode.
		itemlistdata.clear();
		if(db!=null){
			db.close();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.joke_list);

		showDialog=new ShowDialog(this);

		list=(ListView)findViewById(R.id.itemlist);

		leftbt=(ImageView)findViewById(R.id.left);
		rightbt=(ImageView)findViewById(R.id.right);
		title=(TextView)findViewById(R.id.title);
		pages=(TextView)findViewById(R.id.pages);
		mPageBtn=(Button)findViewById(R.id.pagebtn);
		linear=(LinearLayout)findViewById(R.id.linear);

		shuax=(ImageView)findViewById(R.id.shuax);
		back=(ImageView)findViewById(R.id.back);

		title.setText(getIntent().getStringExtra("headstr"));

		//获取类别值
		mJokType = getIntent().getIntExtra("liststr", 0);

		//绑定适配器
		simpadapter=new SimpleAdapter(JokListActivity.this, itemlistdata, R.layout.joke_list_item, new String[]{"title"}, new int[]{R.id.itemlist1});
		list.setAdapter(simpadapter);

		//条目点击监听
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent=new Intent(JokListActivity.this,JokDetailActivity.class);
				// Only the row position is passed; the row data itself stays in the static
				// itemlistdata.
				intent.putExtra("liststr", position);
				startActivity(intent);
			}
		});
		//上下文方法
		list.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				// The delete entry is offered only in saved mode, where db is open; its item id 0
				// is handled in onContextItemSelected.
				if("shouchang.to.list".equals(getIntent().getAction())){
					menu.setHeaderTitle("操作");  //菜单标题
					menu.add(1, 0, 0, "删除");     //添加菜单项
				}
			}
		});

		//上一页
		leftbt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(count<=1){
					showToast("前面没什么好看的了！");
				}else{
					count--;
					showDialog.showDialog();
					// Page 1 uses the bare category path, later pages add index_N.htm; e.g.
					// mJokType 2 and count 3 give url + "/laxh/index_3.htm".
					getdata(StringUtil.url+urlstr[mJokType]+(count==1?"":"index_"+count+".htm"), 1);
					pages.setText(count+"/"+getpages);
				}
			}
		});

		//下一页
		rightbt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty getpages (no total parsed yet) blocks paging forward before parseInt is
				// reached.
				if(!getpages.isEmpty()&&count<Integer.parseInt(getpages)){
					count++;
					showDialog.showDialog();
					// count is at least 2 after the increment, so the index_ form is always right
					// here.
					getdata(StringUtil.url+urlstr[mJokType]+"index_"+count+".htm", 1);
					pages.setText(count+"/"+getpages);
				}else{
					showToast("没那么多页可以看！");
				}
			}
		});

		//刷新
		shuax.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog.showDialog();
				// Reloads the current page with the same URL rule as the previous-page button.
				getdata(StringUtil.url+urlstr[mJokType]+(count==1?"":"index_"+count+".htm"), 1);
			}
		});

		//返回
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		//跳转任何页
		mPageBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editpage=new EditText(JokListActivity.this);
				editpage.setInputType(InputType.TYPE_CLASS_NUMBER);
				aler=new AlertDialog.Builder(JokListActivity.this).setTitle("跳转页码").setView(editpage).setPositiveButton("跳转", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							// Empty input or an empty getpages makes parseInt throw, which the
							// catch turns into a toast; count changes only after the check passes.
							if(Integer.parseInt(editpage.getText().toString())<=Integer.parseInt(getpages)){
								dialog.dismiss();
								showDialog.showDialog();
								count=Integer.parseInt(editpage.getText().toString());
								getdata(StringUtil.url+urlstr[mJokType]+(count==1?"":"index_"+count+".htm"), 1);
							}else{
								showToast("没那么多页可以看！");
							}
						} catch (Exception e) {
							showToast("有错！");
						}
					}
				}).setNegativeButton("取消", null);

				aler.show();
			}
		});

		/**
		 * 判断是否显示数据库中的数据，和网络数据
		 */
		if("shouchang.to.list".equals(getIntent().getAction())){
			title.setText("我的收藏");
			shuax.setVisibility(View.GONE);
			mPageBtn.setVisibility(View.GONE);
			leftbt.setVisibility(View.GONE);
			rightbt.setVisibility(View.GONE);
			dbHelper=new DatabaseHelper(this);
			db=dbHelper.getWritableDatabase();
			// Reads every saved row, mapping the column "contexts" to the key "context" used by
			// the web path.
			Cursor cursor=db.query("data", new String[]{"title","contexts"}, null, null, null, null, null);
			itemlistdata.clear();
			while (cursor.moveToNext()) {
				Map<String, String> map=new HashMap<String, String>();
				map.put("title", cursor.getString(cursor.getColumnIndex("title")));
				map.put("context", cursor.getString(cursor.getColumnIndex("contexts")));
				itemlistdata.add(map);
				simpadapter.notifyDataSetChanged();
			}
			cursor.close();
		}else {
			showDialog.showDialog();
			// count is still 1 during onCreate, so the first page is loaded from the bare category
			// path.
			if(count==1){
				getdata(StringUtil.url+urlstr[mJokType], 1);
			}else {
				getdata(StringUtil.url+urlstr[mJokType]+"index_"+count+".htm", 1);
			}
		}
	}

	private Toast mToast;
	/**
	 * 显示Toast
	 * @param text
	 */
	private void showToast (String text) {
		// One Toast is reused so a new message replaces the one on screen instead of queueing
		// behind it.
		if (mToast == null) {
			mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
		} else {
			mToast.setText(text);
			mToast.setDuration(Toast.LENGTH_SHORT);
		}
		mToast.show();
	}

	/**
	 * Android forbids network calls on the main thread, so the fetch runs on a new thread and the
	 * result returns through handler. On IOException doc stays null but the message is still sent,
	 * so the dialog is dismissed.
	 */
	private void getdata(final String urlstr1,final int what){
		new Thread(new Runnable() {
			@Override
			public void run() {
				Document doc=null;
				try {
					doc=Jsoup.connect(urlstr1).get();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Message msg=new Message();
				msg.what=what;
				msg.obj=doc;
				handler.sendMessage(msg);
			}
		}).start();
	};

	EditText editpage;

	private void getitemdata(Document doc) {
		itemlistdata.clear();
		Elements blocks;
		
		if (mJokType == 1) {
			blocks = doc.getElementsByClass("cat_llb");
		}else {
			blocks = doc.getElementsByClass("cat_llx");
		}
		
		//记录 context
		List<String> contextlist=new ArrayList<String>();
		int contexti=0;
		
		if(blocks != null) {
			
			for(Element block:blocks) {
				// Only blocks holding an element with id "endtext" contribute rows.
				if(block.getElementById("endtext")!=null){
					Elements divs=block.select("div");
					
					Elements titles=block.select("h3");

					// Starts at 1, so the first div that select returns is skipped.
					for(int i=1;i<divs.size();i++){
						String context=divs.get(i).text();
						//过滤title，只存储context
						if(!titles.eachText().contains(context)){
							contextlist.add(context);
						}
					}

					for(int i=0;i<titles.size();i++){
						Map<String, String> m=new HashMap<String, String>();
						m.put("title", titles.get(i).text());
						// Titles and bodies are paired by order, and contexti runs across all
						// blocks, so the page must yield at least as many bodies (div texts that are no
						// title) as h3 headings.
						m.put("context", contextlist.get(contexti));
						contexti++;
						itemlistdata.add(m);
					}
				}
			}
		}

		// The total is read once per activity, on the first page that has a "pages" element.
		if(outsize==0){
			Element getpage=doc.getElementById("pages");
			if(getpage==null){

			}else{
				// The text must contain 共 followed later by 页; e.g. "共120页" yields "120". Without
				// 共 the [1] index throws.
				getpages=getpage.text().split("共")[1].split("页")[0];

				// Per-category upper limits on the page total; e.g. mJokType 7 with a parsed total
				// of 150 becomes "100". Categories not listed keep the parsed value.
				if(mJokType==0){
					if(Integer.parseInt(getpages)>325){
						getpages="325";
					}
				}else if(mJokType==2){
					if(Integer.parseInt(getpages)>165){
						getpages="165";
					}
				}else if(mJokType==3){
					if(Integer.parseInt(getpages)>324){
						getpages="324";
					}
				}else if(mJokType==4){
					if(Integer.parseInt(getpages)>346){
						getpages="346";
					}
				}else if(mJokType==6){
					if(Integer.parseInt(getpages)>745){
						getpages="745";
					}
				}else if(mJokType==7){
					if(Integer.parseInt(getpages)>100){
						getpages="100";
					}
				}else if(mJokType==12){
					if(Integer.parseInt(getpages)>141){
						getpages="141";
					}
				}else if(mJokType==17){
					if(Integer.parseInt(getpages)>486){
						getpages="486";
					}
				}else if(mJokType==18){
					if(Integer.parseInt(getpages)>339){
						getpages="339";
					}
				}else if(mJokType==19){
					if(Integer.parseInt(getpages)>121){
						getpages="121";
					}
				}else if(mJokType==20){
					if(Integer.parseInt(getpages)>996){
						getpages="996";
					}
				}else if(mJokType==23){
					if(Integer.parseInt(getpages)>120){
						getpages="120";
					}
				}
				// Only raised when the element was found, so a page without it leaves the total to
				// be read on a later load.
				outsize++;
			}
		}


	}
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		//得到当前被选中的item信息
		AdapterView.AdapterContextMenuInfo info=(AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		switch(item.getItemId()){
		case 0:
			String s=itemlistdata.get(info.position).get("title");
			// The row leaves the list only when exactly one database row was deleted for that
			// title.
			int i=db.delete("data", "title=?", new String[]{s});
			if(i==1){
				itemlistdata.remove(info.position);
				showToast("删除成功！");
			}else {
				showToast("删除失败！");
			}
			simpadapter.notifyDataSetChanged();
			break;
		case 1:
			System.out.println("ffffffffff");
			break;
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);		//统计时长
	}


	@Override
	public void onPause() {
		super.onPause();
		// Pairs with the onResume call so the analytics session closes when the screen leaves the
		// foreground.
		MobclickAgent.onPause(this);
	}
}
