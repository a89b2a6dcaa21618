/*
 * Shows five scraped horoscope pages (day, weekly, monthly, year, year_love) in a ViewPager, with
 * a row of five tab labels above it. Each page is filled from an HTML page that Jsoup fetches on a
 * background thread. The result comes back to the UI-thread Handler as a message whose code is the
 * page position plus one. A page is fetched at startup (page 0), when it is selected while its
 * store is still empty, or when its refresh layout is tapped after a failed load. The daytime map
 * keeps each page's date text so the shared header can be restored when the user swipes back to
 * that page.
 */
package com.garnetor.life.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.waps.AdView;

import com.garnetor.life.R;
import com.garnetor.life.adapter.ConstellationWeeklyAdapter;
import com.garnetor.life.adapter.MyPagerAdapter;
import com.garnetor.life.common.CommonActivity;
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

public class ConstellationDetailActivity extends CommonActivity{

	TextView   xinzuo,youxiaoq,contex,xinzuosta;
	TextView jiankang,shangtang,luckycolor,luckynum,pipei;
	RatingBar ratingBar1,ratingBar2,ratingBar3,ratingBar4;
	LinearLayout mAdContainer;
    private LayoutInflater mInflater;  
    private MyPagerAdapter myAdapter;//ViewPager的适配器  
    private List<View> mListViews;   
    private ViewPager  myViewPager;  
    /**
     * Order in mListViews fixes the pager positions 0..4, and getdata codes 1..5 map onto them as
     * position+1.
     */
    private View dayview=null,weekview=null,monthview=null,yearview=null,yearloveview=null;
    /**
     * Each refresh layout is hidden when its page loads and shown when the fetch returns no
     * document; tapping it repeats that page's request.
     */
    private  LinearLayout shuaxday,shuaxweek,shuaxmonth,shuaxlove,shuaxyear;
    private TextView bt1,bt2,bt3,bt4,bt5;
    private TextView man_b,women_b,lotconts,lovecontext;
    ListView weeklylst,monthlylst,yearlst;
    ConstellationWeeklyAdapter weeklyAdapter,monthlyAdapter,yearAdapter; 
    /**
     * Empty strings mean "not loaded yet": onPageSelected checks context for page 0 and loveconts
     * for page 4 to decide whether to fetch.
     */
    private String span="",data="",context="",loveconts="",womenconts="",manconts="";
    /**
     * Day items in document order. handleMessage reads entries 0..3 as star counts and 4..8 as
     * text.
     */
    List<Map<String,String>>   getlist=new ArrayList<Map<String,String>>();
    /**
     * These three lists are handed to their adapters in initday, so the handler only appends to
     * them and then calls notifyDataSetChanged.
     */
    List<Map<String,String>>   weekgetlist=new ArrayList<Map<String,String>>();
    List<Map<String,String>>   mongetlist=new ArrayList<Map<String,String>>();
    List<Map<String,String>>   yeargetlist=new ArrayList<Map<String,String>>();
    /**
     * Keys are "daytime", "weektime", "montime", "yeartime" and "yearlovetime". Each is written
     * when its page loads and read back in onPageSelected to reset youxiaoq.
     */
    Map<String,String> daytime=new HashMap<String,String>();
    Button mBtnImg;
    /**
     * Indexed by the "position" intent extra in initday; any index outside 0..11 throws.
     */
    int[] starbg={R.drawable.baiyangzuo,R.drawable.jinniuzuo,R.drawable.shuangzizuo,R.drawable.juxiezuo,R.drawable.shizizuo,R.drawable.chunvzuo,
    		R.drawable.tianchengzuo,R.drawable.tianxiezuo,R.drawable.sheshouzuo,R.drawable.mojiezuo,R.drawable.shuipingzuo,R.drawable.shuangyuzuo};
    ShowDialog showdialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.constellation_detail);  
        LinearLayout container=(LinearLayout) findViewById(R.id.adcontainer);
        new AdView(this, container).DisplayAd();
        
        // One dialog is shared by every request. It is shown before each getdata call and
        // cancelled at the top of handleMessage.
        showdialog=new ShowDialog(this);
        
        // 初始化变量  
        mListViews = new ArrayList<View>();  
        mInflater = getLayoutInflater();  
          
        // 初始化每个Tab的布局  
        dayview=mInflater.inflate(R.layout.constellation_day, null);  
        weekview= mInflater.inflate(R.layout.constellation_weekly, null);  
        monthview=mInflater.inflate(R.layout.constellation_monthly,null);
        yearview=mInflater.inflate(R.layout.constellation_year, null);
        yearloveview=mInflater.inflate(R.layout.constellation_year_love, null);
       
        // 将每个Tab布局放置到View集合中  
        mListViews.add(dayview);  
        mListViews.add(weekview);  
        mListViews.add(monthview);
        mListViews.add(yearview); 
        mListViews.add(yearloveview); 
        
        // Must run after the page views are inflated, because it looks up child views inside them
        // and builds the list adapters.
        initday();
        showdialog.showDialog();
        // Page 0 is loaded directly because the listener is attached only after setCurrentItem(0),
        // so onPageSelected never runs for the first page. The URL is StringUtil.dayurl, then "/",
        // then the "xinzuo" extra, then the period suffix.
        getdata(StringUtil.dayurl+"/"+getIntent().getStringExtra("xinzuo")+"/day/",1);
        // 构造适配器  
        myAdapter = new MyPagerAdapter(mListViews);  
        // 取得ViewPager并设置适配器  
        myViewPager =(ViewPager)findViewById(R.id.viewpagerLayout);
        myViewPager.setAdapter(myAdapter);  
        // 设置默认起始位置以及滑动监听  
        myViewPager.setCurrentItem(0);  
        myViewPager.setOnPageChangeListener(new OnPageChangeListener() {  
            @Override  
            public void onPageSelected(int position) {  
                Log.d("k", "onPageSelected - " + position);  
                changebg(position);                
                if(position==0){
                	mAdContainer.setVisibility(View.VISIBLE);
                	xinzuosta.setText("今日运势");
                	if(context.length()<=0){
               		 showdialog.showDialog();
               		getdata(StringUtil.dayurl+"/"+getIntent().getStringExtra("xinzuo")+"/day/",1);
                	}
                	if(daytime.get("daytime")!=null){
                		youxiaoq.setText(daytime.get("daytime"));
                	}
                	
                }else if(position==1){
                	mAdContainer.setVisibility(View.GONE);
                	xinzuosta.setText("本周运势");                	
                	if(weekgetlist.size()<=0){
               		 showdialog.showDialog();
               		getdata(StringUtil.dayurl+"/"+getIntent().getStringExtra("xinzuo")+"/weekly/", 2);
                	}
                	if(daytime.get("weektime")!=null){
                		youxiaoq.setText(daytime.get("weektime"));
                	}
                	
                }else if(position==2){
                	mAdContainer.setVisibility(View.GONE);
                	xinzuosta.setText("本月运势");
                	if(mongetlist.size()<=0){
               		 showdialog.showDialog();
               		getdata(StringUtil.dayurl+"/"+getIntent().getStringExtra("xinzuo")+"/monthly/", 3);
                	}
                	if(daytime.get("montime")!=null){
                		youxiaoq.setText(daytime.get("montime"));
                	}
                }else if(position==3){
                	mAdContainer.setVisibility(View.GONE);
                	xinzuosta.setText("年度运势");
                	if(yeargetlist.size()<=0){
               		 showdialog.showDialog();
               		getdata(StringUtil.dayurl+"/"+getIntent().getStringExtra("xinzuo")+"/year/", 4);
                	}
                	if(daytime.get("yeartime")!=null){
                		youxiaoq.setText(daytime.get("yeartime"));
                	}
                	
                }else if(position==4){
                	mAdContainer.setVisibility(View.VISIBLE);
                	xinzuosta.setText("爱情运势");
                	if(loveconts.length()<=0){
               		 showdialog.showDialog();
               		getdata(StringUtil.dayurl+"/"+getIntent().getStringExtra("xinzuo")+"/year_love/", 5);
                	}
                	if(daytime.get("yearlovetime")!=null){
                		youxiaoq.setText(daytime.get("yearlovetime"));
                	}
                }
            }  
              
            @Override  
            public void onPageScrolled(int position, float positionOffset,  
                    int positionOffsetPixels) {  
                Log.d("k", "onPageScrolled - " + position);  
            }  
              
            @Override  
            public void onPageScrollStateChanged(int state) {  
                Log.d("k", "onPageScrollStateChanged - " + state);  
                  
            }  
        });  
    }
    /**
     * Binds header and tab views from the activity layout, binds the page widgets from the
     * inflated page views, and wires the refresh and love-toggle listeners.
     */
    private void initday() {
    	ratingBar1 = (RatingBar) dayview.findViewById(R.id.ratingBar1);
        ratingBar2 = (RatingBar) dayview.findViewById(R.id.ratingBar2);
        ratingBar3 = (RatingBar) dayview.findViewById(R.id.ratingBar3);
        ratingBar4 = (RatingBar) dayview.findViewById(R.id.ratingBar4);

        xinzuo=(TextView)findViewById(R.id.xinzuo);
        youxiaoq=(TextView)findViewById(R.id.youxiaoq);
        xinzuosta=(TextView)findViewById(R.id.xinzuosta);
        mAdContainer=(LinearLayout) findViewById(R.id.adcontainer);
        
        bt1=(TextView)findViewById(R.id.bt1);
        bt2=(TextView)findViewById(R.id.bt2);
        bt3=(TextView)findViewById(R.id.bt3);
        bt4=(TextView)findViewById(R.id.bt4);
        bt5=(TextView)findViewById(R.id.bt5);
        
        bt1.setOnClickListener(new Listener());
        bt2.setOnClickListener(new Listener());
        bt3.setOnClickListener(new Listener());
        bt4.setOnClickListener(new Listener());
        bt5.setOnClickListener(new Listener());

        jiankang=(TextView) dayview.findViewById(R.id.jiankang);
        shangtang=(TextView)dayview.findViewById(R.id.shangtang);
        luckycolor=(TextView)dayview.findViewById(R.id.luckycolor);
        luckynum=(TextView)dayview.findViewById(R.id.luckynum);
        pipei=(TextView) dayview.findViewById(R.id.pipei);
        contex=(TextView)dayview.findViewById(R.id.contex);
          	
        shuaxday=(LinearLayout)dayview.findViewById(R.id.shuaxday);
        
        
        mBtnImg = (Button)findViewById(R.id.img);  
        // getExtras() must be non-null here, which holds only when the starting intent carried
        // extras; a missing "position" defaults to index 0.
        mBtnImg.setBackgroundResource(starbg[this.getIntent().getExtras().getInt("position", 0)]);
        
        weeklylst=(ListView)weekview.findViewById(R.id.weeklylst);
        weeklyAdapter=new ConstellationWeeklyAdapter(ConstellationDetailActivity.this, weekgetlist);
        weeklylst.setAdapter(weeklyAdapter);
        shuaxweek=(LinearLayout)weekview.findViewById(R.id.shuaxweek);
        

        
        shuaxmonth=(LinearLayout)monthview.findViewById(R.id.shuaxmonth);
        monthlylst=(ListView)monthview.findViewById(R.id.monthlylst);
        monthlyAdapter=new ConstellationWeeklyAdapter(ConstellationDetailActivity.this, mongetlist);
        monthlylst.setAdapter(monthlyAdapter);
        
        shuaxyear=(LinearLayout)yearview.findViewById(R.id.shuaxyear);
        yearlst=(ListView)yearview.findViewById(R.id.yearlst);
        yearAdapter=new ConstellationWeeklyAdapter(ConstellationDetailActivity.this, yeargetlist);
        yearlst.setAdapter(yearAdapter);
        
        shuaxlove=(LinearLayout)yearloveview.findViewById(R.id.shuaxlove);
        lotconts=(TextView)yearloveview.findViewById(R.id.lotconts);
        women_b=(TextView)yearloveview.findViewById(R.id.women_b);
        man_b=(TextView)yearloveview.findViewById(R.id.man_b);
        lovecontext=(TextView)yearloveview.findViewById(R.id.lovecontext);
        
        // The refresh handlers issue the same requests as onPageSelected but ignore whether data
        // is already present.
        shuaxday.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 showdialog.showDialog();
				getdata(StringUtil.dayurl+"/"+getIntent().getStringExtra("xinzuo")+"/day/",1);
			}
		});
        
        shuaxweek.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 showdialog.showDialog();
				getdata(StringUtil.dayurl+"/"+getIntent().getStringExtra("xinzuo")+"/weekly/", 2);
			}
		});
        
        shuaxmonth.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				 showdialog.showDialog();
				getdata(StringUtil.dayurl+"/"+getIntent().getStringExtra("xinzuo")+"/monthly/", 3);
			}
		});
        shuaxyear.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showdialog.showDialog();				
        		getdata(StringUtil.dayurl+"/"+getIntent().getStringExtra("xinzuo")+"/year/", 4);
			}
		});
        shuaxlove.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showdialog.showDialog();				
        		getdata(StringUtil.dayurl+"/"+getIntent().getStringExtra("xinzuo")+"/year_love/", 5);
			}
		});
        
        // The two labels switch lovecontext between womenconts and manconts and move the highlight
        // background. Before code 5 has loaded, both strings are still empty.
        women_b.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				lovecontext.setText("\t\t"+womenconts);
				women_b.setBackgroundResource(R.drawable.womenq);
				man_b.setBackgroundResource(R.color.toum);
			}
		});
        man_b.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				lovecontext.setText("\t\t"+manconts);
				man_b.setBackgroundResource(R.drawable.womenq);
				women_b.setBackgroundResource(R.color.toum);
			}
		});
        
        

	}
/**
 * Created in a field initializer while the activity is built on the main thread, so it processes
 * messages there and may touch views. The dialog is cancelled first for every message, including
 * failures.
 */
Handler handler=new Handler(){
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		showdialog.cancelDialog();
		switch (msg.what) {
		case 1:
			// obj is null when the fetch threw IOException; toString() of a Document is its HTML,
			// so an empty result also counts as failure.
			if(msg.obj!=null&&msg.obj.toString().length()>0){
				shuaxday.setVisibility(View.GONE);
				// getday fills span, data, context and getlist before any of them is read below.
				getday((Document)msg.obj);
				xinzuo.setText(span);
				youxiaoq.setText(data);
				daytime.put("daytime", data);				
				// Assumes at least nine entries once any exist. Example: a "tab" holding three src
				// elements stores "3", which becomes rating 3.0 on its bar.
				if(getlist.size()>0	){
					ratingBar1.setRating((float) Double.parseDouble(getlist.get(0).get("star")));
					ratingBar2.setRating((float) Double.parseDouble(getlist.get(1).get("star")));
					ratingBar3.setRating((float) Double.parseDouble(getlist.get(2).get("star")));
					ratingBar4.setRating((float) Double.parseDouble(getlist.get(3).get("star")));
					jiankang.setText(getlist.get(4).get("lucky"));
					shangtang.setText(getlist.get(5).get("lucky"));
					luckycolor.setText(getlist.get(6).get("lucky"));
					luckynum.setText(getlist.get(7).get("lucky"));
					pipei.setText(getlist.get(8).get("lucky"));
				}
				contex.setText("\t\t"+context);
			}else{
				
				shuaxday.setVisibility(View.VISIBLE);
			}
			break;
		case 2:
			if(msg.obj!=null&&msg.obj.toString().length()>0){
				shuaxweek.setVisibility(View.GONE);
				getweek((Document)msg.obj,msg.what);
				weeklyAdapter.notifyDataSetChanged();				
				// This local shadows the field data, so the day page's date stays untouched. The
				// weekly, monthly, year and love pages take their date from the first "date"
				// element, while the day page uses "datea" in getday.
				String data=((Document)msg.obj).getElementsByClass("date").first().text();
				youxiaoq.setText(data);
				daytime.put("weektime", data);
				break;
			}else{			
				shuaxweek.setVisibility(View.VISIBLE);
			}
			break;
		case 3:
			if(msg.obj!=null&&msg.obj.toString().length()>0){
				shuaxmonth.setVisibility(View.GONE);
				getweek((Document)msg.obj,msg.what);
				monthlyAdapter.notifyDataSetChanged();
				youxiaoq.setText(((Document)msg.obj).getElementsByClass("date").first().text());
				daytime.put("montime", ((Document)msg.obj).getElementsByClass("date").first().text());
				break;
			}else{
				shuaxmonth.setVisibility(View.VISIBLE);
			}
			break;
		case 4:
			if(msg.obj!=null&&msg.obj.toString().length()>0){
				shuaxyear.setVisibility(View.GONE);
				getweek((Document)msg.obj, msg.what);
				yearAdapter.notifyDataSetChanged();
				youxiaoq.setText(((Document)msg.obj).getElementsByClass("date").first().text());
				daytime.put("yeartime", ((Document)msg.obj).getElementsByClass("date").first().text());
				break;
			}else{
				shuaxyear.setVisibility(View.VISIBLE);
			}
			break;
		case 5:
			if(msg.obj!=null&&msg.obj.toString().length()>0){
				shuaxlove.setVisibility(View.GONE);			
				// Elements.text() joins the text of all matching elements with spaces. lovecontext
				// starts on the women text, matching the women_b label.
				loveconts=((Document)msg.obj).getElementsByClass("lotconts").text();
				womenconts=((Document)msg.obj).getElementsByClass("m_left").text();
				manconts=((Document)msg.obj).getElementsByClass("m_right").text();
				
				daytime.put("yearlovetime", ((Document)msg.obj).getElementsByClass("date").first().text());		
				youxiaoq.setText(((Document)msg.obj).getElementsByClass("date").first().text());			
				lotconts.setText("\t\t"+loveconts);
				lovecontext.setText("\t\t"+womenconts);
				break;
			}else{
				shuaxlove.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
	
};
/**
 * Every call starts a new thread. An IOException leaves doc null, but a message is still sent, so
 * the dialog is dismissed and the handler shows the refresh layout for code what.
 */
private void getdata(final String urlstr,final int what){
	new Thread(new Runnable() {			
		@Override
		public void run() {
			Document doc=null;
			
			try {
				doc=Jsoup.connect(urlstr).get();
			} catch (IOException e) {
				e.printStackTrace();
			}
			Message msg=new Message();
			msg.what=what;
			msg.obj=doc;
			handler.sendMessage(msg);
		}
	}).start();
}
/**
 * Reads the page-level fields (first "lotconts", first "datea", first span), then adds one map per
 * "tab" element. "star" is the count of elements with a src attribute inside the tab, and "lucky"
 * is the text of its first p.
 */
private  void getday(Document doc) {
	if (doc!=null) {
		Map<String,String>  mapitem=null;
		Elements tabs=doc.getElementsByClass("tab");
		context=doc.getElementsByClass("lotconts").first().text();
		data=doc.getElementsByClass("datea").first().text();
		span=doc.select("span").get(0).text();
		for (Element elem : tabs) {
			mapitem=new HashMap<String, String>();
			// 星级由图片数量决定
			Elements stars=elem.select("[src]");
			Elements elWc=elem.select("h4");
			String wc=elWc.get(0).text();
			Elements elSay=elem.select("p");
			String say=elSay.get(0).text();
			mapitem.put("star", ""+stars.size());
			mapitem.put("lucky", say);
			// Appends without clearing, so handleMessage always reads indexes 0..8 from the front
			// of the list.
			getlist.add(mapitem);
		}
	}
	
}

/**
 * Scans elements with class "right", keeping only those that contain an h4. Each kept one becomes
 * a map with "ratingBar1" (star count), "luckly" (first h4 text) and "weekcontext" (first p text).
 * what picks the target list; any other value drops the map.
 */
private void getweek(Document doc, int what)
{
	try {
		Elements elements=doc.getElementsByClass("right");
		for (Element elem : elements) {
			Map<String,String> map=new HashMap<String, String>();
			if(elem.select("h4").size()>0)
			{
				// Stars come from the first em when one exists, else from every src element in the
				// block. Example: an em with four images plus a separate icon gives 4, not 5.
				int xingi=0;
				if (elem.select("em").size()>0) {
					xingi=elem.select("em").get(0).select("[src]").size();
				}else{
					xingi=elem.select("[src]").size();
				}
				String wc=elem.select("h4").get(0).text();
				String say=elem.select("p").get(0).text();
				map.put("ratingBar1", ""+xingi);
				map.put("luckly", wc);
				map.put("weekcontext", say);
				if (2==what) {
					weekgetlist.add(map);
				}else if (3==what) {
					mongetlist.add(map);
				}else if (4==what) {
					yeargetlist.add(map);
				}
			}
		}
	} catch (Exception e) {
		// Any parse exception ends the scan; entries already added stay in the list.
		return;
	}
	
}
/**
 * Highlights tab i with orange text (rgb 244,164,96) and the toolbar_menu_bg drawable and resets
 * the other four to white text and toolbar_menu_release. Values outside 0..4 change nothing.
 */
private void changebg(int i){
	switch (i) {
	case 0:
		bt1.setTextColor(Color.rgb(244, 164, 96));
		bt2.setTextColor(Color.WHITE);
		bt3.setTextColor(Color.WHITE);
		bt4.setTextColor(Color.WHITE);
		bt5.setTextColor(Color.WHITE);
		
		bt1.setBackgroundResource(R.drawable.toolbar_menu_bg);
		bt2.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt3.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt4.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt5.setBackgroundResource(R.drawable.toolbar_menu_release);
		break;
	case 1:
		bt1.setTextColor(Color.WHITE);
		bt2.setTextColor(Color.rgb(244, 164, 96));
		bt3.setTextColor(Color.WHITE);
		bt4.setTextColor(Color.WHITE);
		bt5.setTextColor(Color.WHITE);
		
		bt1.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt2.setBackgroundResource(R.drawable.toolbar_menu_bg);
		bt3.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt4.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt5.setBackgroundResource(R.drawable.toolbar_menu_release);
			
		
		break;
	case 2:
		bt1.setTextColor(Color.WHITE);
		bt2.setTextColor(Color.WHITE);
		bt3.setTextColor(Color.rgb(244, 164, 96));
		bt4.setTextColor(Color.WHITE);
		bt5.setTextColor(Color.WHITE);
		
		bt1.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt2.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt3.setBackgroundResource(R.drawable.toolbar_menu_bg);
		bt4.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt5.setBackgroundResource(R.drawable.toolbar_menu_release);
		
		break;
	case 3:
		bt1.setTextColor(Color.WHITE);
		bt2.setTextColor(Color.WHITE);
		bt3.setTextColor(Color.WHITE);
		bt4.setTextColor(Color.rgb(244, 164, 96));
		bt5.setTextColor(Color.WHITE);
		
		bt1.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt2.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt3.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt4.setBackgroundResource(R.drawable.toolbar_menu_bg);
		bt5.setBackgroundResource(R.drawable.toolbar_menu_release);

		break;
	case 4:
		bt1.setTextColor(Color.WHITE);
		bt2.setTextColor(Color.WHITE);
		bt3.setTextColor(Color.WHITE);
		bt4.setTextColor(Color.WHITE);
		bt5.setTextColor(Color.rgb(244, 164, 96));
		
		bt1.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt2.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt3.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt4.setBackgroundResource(R.drawable.toolbar_menu_release);
		bt5.setBackgroundResource(R.drawable.toolbar_menu_bg);

		break;

	default:
		break;
	}   
}
/**
 * Maps each tab label id to its pager position. changebg is called directly as well, because
 * setCurrentItem dispatches onPageSelected only when the page actually changes. When it does
 * change, onPageSelected also runs the lazy fetch for that page.
 */
private class Listener implements OnClickListener{

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bt1:
			myViewPager.setCurrentItem(0);
			changebg(0);			
			break;
		case R.id.bt2:
			myViewPager.setCurrentItem(1);
			changebg(1);			
			break;
		case R.id.bt3:
			myViewPager.setCurrentItem(2);
			changebg(2);
			
			break;
		case R.id.bt4:
			myViewPager.setCurrentItem(3);
			changebg(3);
			
			break;
		case R.id.bt5:
			myViewPager.setCurrentItem(4);
			changebg(4);
			
			break;
		default:
			break;
		}
	}
	
}
/**
 * Lifecycle calls are forwarded to the analytics agent in matching resume/pause pairs.
 */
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
