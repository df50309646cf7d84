package com.galrirex.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataTools {

	

	/**
	 * Maps 0..6 to weekday names with 0 as Sunday, the same order as Calendar.DAY_OF_WEEK minus
	 * one. Any other value gives an empty string.
	 */
	public static String DateToWeek(int day) {
		String week = "";
		if (day == 0) {
			week = "周日";
		} else if (day == 1) {
			week = "周一";
		} else if (day == 2) {
			week = "周二";
		} else if (day == 3) {
			week = "周三";
		} else if (day == 4) {
			week = "周四";
		} else if (day == 5) {
			week = "周五";
		} else if (day == 6) {
			week = "周六";
		}

		return week;
	}

	/**
	 * Maps the fixed slot times to indexes 0..5, in the order of the six time slots. Any unlisted
	 * time also returns 0. A null time throws.
	 */
	public static int TimeToInt(String time) {
		int index = 0;
		if (time.equals("00:00")) {
			index = 0;
		} else if (time.equals("03:00")) {
			index = 1;
		} else if (time.equals("04:00")) {
			index = 2;
		} else if (time.equals("06:00")) {
			index = 3;

		} else if (time.equals("09:00")) {
			index = 4;

		} else if (time.equals("12:00")) {
			index = 5;
		}
		return index;
	}
	public static String GetNowTime(){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		return df.format(new Date());
	}
	public static String GetNowTimeHHMM(){
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		return df.format(new Date());
	}
	
	public static long getNowTimeLong(){
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm");//小写的mm表示的是分钟 
	    String dd=sdf.format(new Date()); 
		    long time=0;
			try {
				// Parsing the local time back in its own zone gives epoch seconds. Seconds are cut off by
				// the minute format; on a parse failure 0 is returned.
				time = new SimpleDateFormat("yyyy/MM/dd HH:mm").parse(dd).getTime()/1000;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return time;
	}
	
	public static long getNowTimeLongss(){
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");//小写的mm表示的是分钟 
	    String dd=sdf.format(new Date()); 
		    long time=0;
			try {
				// Same as getNowTimeLong but keeps seconds.
				time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").parse(dd).getTime()/1000;
			} catch (ParseException e) {
				e.printStackTrace();
			}
			return time;
	}
	/***
	 * 将字符串转为时间戳
	 * 
	 * 时间戳（秒）
	 * */
	public static long getStringLong(String dd) {
		long time=0;
		try {
			time = (new SimpleDateFormat("yyyy/MM/dd HH:mm").parse(dd).getTime()-new SimpleDateFormat("yyyy/MM/dd HH:mm").parse("1970/01/01 08:00").getTime())/1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
	/**
	 * 生成1到1000之间的随机数字符串
	 * */
	
	public static String getRandom(){
		String randomString ="";
		// Math.random() lies in [0,1), so the int part is 0..999 and adding 1 gives 1..1000.
		randomString = new StringBuilder(String.valueOf((int)(Math.random()*1000)+1)).toString();

		return randomString;
	}

}
