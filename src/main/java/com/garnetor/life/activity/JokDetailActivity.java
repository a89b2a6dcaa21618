/*
 * Shows one joke at a time from the static list JokListActivity.itemlistdata, using count as the
 * index. onCreate sets up the views and a banner ad, reads the start index from the "liststr"
 * extra and renders it, then opens a writable database. The left and right arrows move count
 * within the list's bounds and re-render. The favorite button saves the shown title and content as
 * a row in the "data" table. A share popup with its own listener can save, send the text by SMS or
 * close, and the database is closed in onDestroy.
 */
package com.garnetor.life.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.waps.AdView;

import com.garnetor.life.R;
import com.garnetor.life.common.CommonActivity;
import com.garnetor.life.dao.DatabaseHelper;
import com.umeng.analytics.MobclickAgent;

public class JokDetailActivity extends CommonActivity implements View.OnClickListener {
	View view1;
	PopupWindow popuwindow = null;
	private TextView mTitleTv;
	private TextView mPagesTv;
	private TextView mContentTv;
	private Button   mFavoriteBtn;
    private ImageView  mBackImg;
    private ImageView  mLeftImg;
    private ImageView  mRightImg;
	RelativeLayout btnToRenR, btnTojinp, btnTomsg, btnToSina, btnToTenc;
	int count =0;
	private Toast    mToast;
	private DatabaseHelper dbHelper = null;
	private SQLiteDatabase db = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.joke_detail);
		initUi();
		LinearLayout content = (LinearLayout) findViewById(R.id.adcontainer);
		AdView adView = new AdView(this, content);
		adView.DisplayAd();
		Intent it = getIntent();
		// Defaults to 0; the value must be a valid index into itemlistdata, since getdata reads it
		// directly.
		count =  it.getIntExtra("liststr", 0);
		getdata();
		
		dbHelper = new DatabaseHelper(this);
		// Opened after the first getdata call because only insert uses it, and clicks cannot
		// arrive before onCreate returns.
		db = dbHelper.getWritableDatabase();
	}
	
	private void initUi() {
       mLeftImg = (ImageView)findViewById(R.id.left);
       mRightImg = (ImageView)findViewById(R.id.right);
       mTitleTv   = (TextView)findViewById(R.id.title);
       mContentTv = (TextView)findViewById(R.id.context);
       mPagesTv   = (TextView)findViewById(R.id.pages);
       mBackImg   = (ImageView)findViewById (R.id.back);
       mFavoriteBtn = (Button)findViewById(R.id.favorite);
       mLeftImg.setOnClickListener(this);
       mRightImg.setOnClickListener(this);
       mBackImg.setOnClickListener(this);
       mFavoriteBtn.setOnClickListener(this);
	}
	
   @Override
   public void onClick(View v) {
       switch(v.getId()){
       case R.id.left:
    	   // At the first joke, count drops to -1 and is clamped back to 0, and only a toast is
    	   // shown; the break skips the redundant reload.
    	   --count;
 		   if(count < 0){
 			  count = 0;
 			  showToast("已经没后悔药吃了!");
 			  break;
 		   }
 		   getdata();
    	   break;
       case R.id.right:
    	   ++count;
 		   // Past the last joke, count is clamped to size-1 with a toast: with 5 items and count 4
 		   // it goes to 5, returns to 4, and the same joke is redrawn.
 		   if(count > JokListActivity.itemlistdata.size()-1){
 			  count = JokListActivity.itemlistdata.size()-1;
 			  showToast("你是逃不出这五指山的!");
 		   }
 		   // With a one-item list, count is clamped back to 0, so this check skips the redraw.
 		   if(count >= 1){
 			   getdata();
 		   }
    	   break;
       case R.id.back:
    	   finish();
    	   break;
       case R.id.favorite:
    	   storeJoke();
    	   break;
       default:
    	   break;
       }
   }
   
   /**
    * One Toast is reused, so a new message replaces the text of the one on screen instead of
    * queuing another.
    */
   private void showToast (String text) {
        if (mToast == null) {
            mToast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
	}
   
   @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	
		// While the share popup is showing, any key only closes it and the activity stays open.
		if (popuwindow != null && popuwindow.isShowing()) {
			popuwindow.dismiss();
			return false;
		}
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
   
   
	/**
	 * Each space in the content becomes a line break followed by two tabs, so "a b" shows as two
	 * indented lines. The page label is 1-based, so index 2 of 10 reads "3/10".
	 */
	private void getdata() {
		mTitleTv.setText(JokListActivity.itemlistdata.get(count).get("title").toString());
		mContentTv.setText("\t\t" + (JokListActivity.itemlistdata.get(count).get("context").toString()).replace(" ","\n\t\t"));		
		mPagesTv.setText (String.valueOf(count+1)+"/"+JokListActivity.itemlistdata.size());
	}
	
	/**
	 * Handles the share popup's buttons. The first case saves like storeJoke, the second only
	 * closes the popup, and the SMS case opens the messaging app with the shown text as sms_body;
	 * other ids fall to default.
	 */
	public class Linstenner implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.btnToRenR: {
				if (insert()) {
					showToast("收藏成功!"); 
				} else {
					showToast("已经存在,收藏失败!"); 
				}
				popuwindow.dismiss();
				break;
			}
			case R.id.btnTojinp: {
				popuwindow.dismiss();
				break;
			}
			case R.id.btnTomsg: {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.putExtra("sms_body", mContentTv.getText());
				intent.setType("vnd.android-dir/mms-sms");
				startActivity(intent);
				popuwindow.dismiss();
				break;
			}
			default:
				break;
			}
		}
	}

	private void storeJoke(){
		   if (insert()) {
			   showToast("收藏成功!"); 
		   } else {
			   showToast("已经存在,收藏失败!"); 
		   }
	};
	
	private void shareTo() {
		LayoutInflater layoutinflater = LayoutInflater.from(this);
		view1 = layoutinflater.inflate(R.layout.joke_share_type, null);
		popuwindow = new PopupWindow(view1, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		popuwindow.setOutsideTouchable(false);
		btnToTenc = (RelativeLayout) view1.findViewById(R.id.btnToTenc);
		btnToSina = (RelativeLayout) view1.findViewById(R.id.btnToSina);
		btnToRenR = (RelativeLayout) view1.findViewById(R.id.btnToRenR);
		btnTomsg  = (RelativeLayout) view1.findViewById(R.id.btnTomsg);
		btnTojinp = (RelativeLayout) view1.findViewById(R.id.btnTojinp);
		btnToTenc.setOnClickListener(new Linstenner());
		btnToSina.setOnClickListener(new Linstenner());
		btnToRenR.setOnClickListener(new Linstenner());
		btnTomsg.setOnClickListener(new Linstenner());
		btnTojinp.setOnClickListener(new Linstenner());
		popuwindow.showAtLocation(mBackImg, Gravity.CENTER, 0, 0);
	}
	
	/**
	 * Stores the text as displayed, including the tabs and line breaks added by getdata.
	 * SQLiteDatabase.insert returns -1 on failure, and both callers report that result with the
	 * "already exists" toast.
	 */
	private boolean insert() {
		ContentValues cv = new ContentValues();
		cv.put("title",   mTitleTv.getText().toString());
		cv.put("contexts", mContentTv.getText().toString());
		return db.insert("data", null, cv) != -1;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (db != null) {
			db.close();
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
