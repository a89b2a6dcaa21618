/*
 * Holds app-wide strings: consumer key, ad publisher ids, client id and secret, redirect targets
 * and base web addresses.
 */
package com.garnetor.life.util;

public class StringUtil {
	public static  final String CONSUMER_KEY="YOUR_SINA_CONSUMER_KEY";//sina通用号码
	public static  final String PUBLISHER_ID="YOUR_PUBLISHER_ID";//广告应用id
	public static  final String CONSTELLATION_PUBLISHER_ID="YOUR_CONSTELLATION_PUBLISHER_ID";//免费的广告应用id
	public static  final String REDIRECT_URL="http://www.hao123.com";
	/**
	 * url, redirectUri, clientId, clientSecret and dayurl are not final, so code can reassign them
	 * and every reader sees it.
	 */
	public static String url="http://www.haha365.com";
	
	public static String redirectUri = "http://www.appchina.com/app/com.cn.makefun";
    
    public static  String clientId = "YOUR_CLIENT_ID";
    public static  String clientSecret = "YOUR_CLIENT_SECRET";
    
    public static String dayurl = "http://vip.astro.sina.com.cn/iframe/astro/view";
    
}
