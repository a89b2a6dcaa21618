/*
 * Serves as the launcher screen. onCreate starts IM, sets up AppConnect's offer and pop-ad
 * support, inflates the home layout and wires four image tiles. Three tiles share one touch
 * listener: a finger lifted within 30 pixels of where it went down counts as a tap, and the tile's
 * String tag picks the next screen. The wall tile uses a plain click that opens the offers wall.
 * Back shows a quit pop ad instead of leaving, and the lifecycle methods report resume and pause
 * to MobclickAgent and close AppConnect on destroy.
 */
package com.garnetor.life.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import cn.waps.AppConnect;

import com.androidquery.AQuery;
import com.garnetor.life.IM;
import com.garnetor.life.R;
import com.garnetor.life.extend.QuitPopAd;
import com.garnetor.life.util.UpdataInfo;
import com.garnetor.life.widget.MyImageView;
import com.umeng.analytics.MobclickAgent;

/**
 * 该项目主页面，所有功能由此页面点击图标进入
 */
public class HomeActivity extends Activity implements View.OnClickListener {
    public static final String COM_HYCH_MOBILE_USER_CLICK = "com.hych.mobile.userClick";   
    /**
     * Tags set on the tiles in onCreate; touchView compares v.getTag() with these exact strings,
     * so a tile's tag and its branch there must stay in step.
     */
    private static final String JOKE = "joke";
    private static final String HEALTHY_DIET = "healthy_diet";
    private static final String CONSTELLATION = "constellation";
    private static final String WALL = "wall";
    // 对话框
    private AlertDialog mAlert;
    private static final int DIALOG_SIMPLE = 2;
    private final int GET_UNDATAINFO_ERROR = 4;

    // 图片
    private MyImageView mJockImg;
    private MyImageView mFoodImg;
    private MyImageView mConstellationImg;
    private MyImageView mWallImg;
    private AQuery aq;
    Boolean isanzhang;
    private static final int NOTIFICATION_ID = 18;
    private static final int DOWNLOAD_FAIL = 3;
    int downLoadFileSize;
    private static Boolean isExit = false;
    private UpdataInfo info;
    private String Client_version;
    private int _progress = 0;
    private String message;
    int fileSize;
    String filename;
    private NotificationManager manager = null;
    private Notification notif;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IM iadmManager = new IM(this);
        iadmManager.start();
        
        // 应用推荐初始化
        AppConnect.getInstance(this); // 基本初始化
        AppConnect.getInstance(this).setCrashReport(false);
        AppConnect.getInstance(this).initPopAd(this);
        setContentView(R.layout.home);

        // 友盟初始化，监测是否集成成功
        MobclickAgent.setDebugMode(true);

        mJockImg = (MyImageView) findViewById(R.id.c_joke);
        mJockImg.setAlpha(220);
        mJockImg.setTag(JOKE);
        // The one touchView instance is registered on three tiles, so its stored press coordinates
        // are shared; this holds because a press and its release are delivered to the same tile.
        mJockImg.setOnTouchListener(touchView);

        mFoodImg = (MyImageView) findViewById(R.id.c_food);
        mFoodImg.setAlpha(220);
        mFoodImg.setTag(HEALTHY_DIET);
        mFoodImg.setOnTouchListener(touchView);

        mConstellationImg = (MyImageView) findViewById(R.id.constellation);
        mConstellationImg.setAlpha(220);
        mConstellationImg.setTag(CONSTELLATION);
        mConstellationImg.setOnTouchListener(touchView);

        mWallImg = (MyImageView) findViewById(R.id.wall);
        mWallImg.setAlpha(220);
        mWallImg.setTag(WALL);
        // The wall tile gets a click listener instead of touchView, so it reaches onClick and
        // opens the offers wall; touchView has no branch for WALL.
        mWallImg.setOnClickListener(this);
    }

    private View.OnTouchListener touchView = new View.OnTouchListener() {
        // 按下时触点的X,Y坐标
        private int initX = 0;
        private int initY = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            String viewTag = (String) v.getTag();
            switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // 初始点坐标
                initX = (int) event.getRawX();
                initY = (int) event.getRawY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // 检测单击
                int dist = 30;
                int eventX = (int) event.getRawX();
                int eventY = (int) event.getRawY();
                // Counts as a tap only if both axes moved less than 30 pixels: down at (100,200)
                // and up at (120,225) opens a screen, while up at (100,235) moves 35 on Y and is
                // ignored.
                if (Math.abs(eventX - initX) < dist
                        && Math.abs(eventY - initY) < dist) {
                    if (viewTag.equals(JOKE)) {
                        Intent intentJoke = new Intent(HomeActivity.this,
                                JokActivity.class);
                        HomeActivity.this.startActivity(intentJoke);
                    } else if (viewTag.equals(HEALTHY_DIET)) {
                        Intent intentFood = new Intent(HomeActivity.this,
                                FoodListActivity.class);
                        HomeActivity.this.startActivity(intentFood);
                    } else if (viewTag.equals(CONSTELLATION)) {
                        Intent intentConst = new Intent(HomeActivity.this,
                                ConstellationActivity.class);
                        HomeActivity.this.startActivity(intentConst);
                    }
                }
                break;
            }
            }
            // Returning false for every action leaves the event unconsumed, so the view's own
            // touch handling still runs.
            return false;
        }
    };

    @Override
    public void onClick(View v) {
        // show积分墙
        AppConnect.getInstance(this).showOffers(this);
    }

    /**
     * Back shows the quit pop ad instead of finishing the activity; other keys get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            QuitPopAd.getInstance().show(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Reads the installed package's versionName. A null or empty name becomes two spaces; if the
     * lookup throws, the exception is logged and the initial empty string is returned.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                versionName = "  ";
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }

        return versionName;

    }

    @Override
    protected void onDestroy() {
        // AppConnect is closed before the base class finishes destruction, matching the
        // getInstance calls made in onCreate.
        AppConnect.getInstance(this).close();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each onResume report to MobclickAgent is paired with the onPause report below; the other
        // activities follow the same pairing.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
