package com.galrirex.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DataTools {

	

	/**
	 * Maps 0..6 to weekday names with 0 as Sunday, the same order as Calendar.DAY_OF_WEEK minus
	 * one. Any other value gives an empty string.
	 */
	public static String DateToWeek(int data) {
		String date = "";
		if (data == 0) {
			date = "周日";
		} else if (data == 1) {
			date = "周一";
		} else if (data == 2) {
			date = "周二";
		} else if (data == 3) {
			date = "周三";
		} else if (data == 4) {
			date = "周四";
		} else if (data == 5) {
			date = "周五";
		} else if (data == 6) {
			date = "周六";
		}

		return date;
	}

	/**
	 * Maps the fixed slot times to indexes 0..5, in the order of the six time slots. Any unlisted
	 * time also returns 0. A null time throws.
	 */
	public static int TimeToInt(String time) {
		int date = 0;
		if (time.equals("00:00")) {
			date = 0;
		} else if (time.equals("03:00")) {
			date = 1;
		} else if (time.equals("04:00")) {
			date = 2;
		} else if (time.equals("06:00")) {
			date = 3;

		} else if (time.equals("09:00")) {
			date = 4;

		} else if (time.equals("12:00")) {
			date = 5;
		}
		return date;
	}
	public static String GetNowTime(){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String dd = df.format(new Date()); 
		return dd;
	}
	public static String GetNowTimeHHMM(){
		SimpleDateFormat df = new SimpleDateFormat("HH:mm");
		String dd = df.format(new Date()); 
		return dd;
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
	
	public static String getRadom(){
		String randomString ="";
		// Math.random() lies in [0,1), so the int part is 0..999 and adding 1 gives 1..1000.
		randomString = new StringBuilder(String.valueOf((int)(Math.random()*1000)+1)).toString();

		return randomString;
	}

}
