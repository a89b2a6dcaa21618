/*
 * Holds weather strings for display: today's temperature range, an image field, dressing advice,
 * current time, two city fields, and temperature, image and conditions for tomorrow and the day
 * after. Every field is a plain String with a getter and setter, no validation or parsing, and
 * null until set. Callers fill it and read it back.
 */
package com.garnetor.life.util;

public class MyWeather{

	private String max_min;//最高气温与最低气温
	/**
	 * The meaning of img_tq comes from its callers; this class stores and returns it unchanged.
	 */
	private String img_tq;
	private	String wenxin;//穿衣指数
	/**
	 * As with img_tq, the meaning of tv_cc is set by callers; this class attaches none.
	 */
	private String tv_cc;
	private String time;//当前时间
	private String tv_city1;//所在城市
	/**
	 * Nothing here relates tv_city1 to tv_city2; callers decide what each one holds.
	 */
	private String tv_city2;//所在城市
	
	private String tom;//明天气温
	private String tom_after;//后天气温
	
	/**
	 * Tomorrow and the day after each have three matching fields (temperature, image, conditions)
	 * that callers set together.
	 */
	private String tom_img;//明天图片
	private String tom_after_img;//后天图片
	
	private String tom_tv;//明天气候
	private String tom_after_tv;//后天气候
	
	
	
	public String getTime() {
		return time;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
	public String getTv_cc() {
		return tv_cc;
	}
	

	public String getTom() {
		return tom;
	}
	public void setTom(String tom) {
		this.tom = tom;
	}
	public String getTom_after() {
		return tom_after;
	}
	public void setTom_after(String tom_after) {
		this.tom_after = tom_after;
	}
	
	public String getTom_img() {
		return tom_img;
	}
	public void setTom_img(String tom_img) {
		this.tom_img = tom_img;
	}
	public String getTom_after_img() {
		return tom_after_img;
	}
	public void setTom_after_img(String tom_after_img) {
		this.tom_after_img = tom_after_img;
	}
	public String getTom_tv() {
		return tom_tv;
	}
	public void setTom_tv(String tom_tv) {
		this.tom_tv = tom_tv;
	}
	public String getTom_after_tv() {
		return tom_after_tv;
	}
	public void setTom_after_tv(String tom_after_tv) {
		this.tom_after_tv = tom_after_tv;
	}
	public void setTv_cc(String tv_cc) {
		this.tv_cc = tv_cc;
	}
	public String getTv_city1() {
		return tv_city1;
	}
	public void setTv_city1(String tv_city1) {
		this.tv_city1 = tv_city1;
	}
	public String getTv_city2() {
		return tv_city2;
	}
	public void setTv_city2(String tv_city2) {
		this.tv_city2 = tv_city2;
	}
	public String getMax_min() {
		return max_min;
	}
	public void setMax_min(String max_min) {
		this.max_min = max_min;
	}
	public String getImg_tq() {
		return img_tq;
	}
	public void setImg_tq(String img_tq) {
		this.img_tq = img_tq;
	}
	public String getWenxin() {
		return wenxin;
	}
	public void setWenxin(String wenxin) {
		this.wenxin = wenxin;
	}
	
	
}
