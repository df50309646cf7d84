/*
 * Static helpers for checking user input, computing returns, turning time strings and second
 * timestamps into other forms, and sizing a ListView to its items. All date parsing and formatting
 * uses SimpleDateFormat in the device's default zone and returns 0 or null on bad input where
 * noted below.
 */
package com.galrirex.tools;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Verification {
	
	/**
	 * 验证是否为纯数字
	 * */
	public static boolean isNumber(String number) {

		String pattern  = "^[0-9]+$";         //定义一个匹配模式    
		// A null argument throws. An empty string fails, because + needs at least one digit.
		return number.matches(pattern);

	}
	//计算每日的收益
	public static double PridecRate(double rate,double sum,int day){
		// Example: sum 20000, rate 1.5, day 10 gives 2 × 1.5 × 10 = 30.
		return (sum/10000.00000)*rate*day;
		
	} 
	//计算变现的总收益
	public static double BackRate(double rate,double sum,int day){
		// rate is a yearly percentage. Example: sum 10000, rate 3.65, day 30 gives 365 × 30 / 365
		// = 30.
		return (sum*rate/100.0)*day/365.0;
		
	} 
	/**
	 * 验证手机
	 * */
	public static boolean isPhone(String phone, int length) {
		// The string must be exactly 11 digits. It must also start with 13, 15 or 18, so a number
		// beginning 14 fails.
		String pattern  = "^[0-9]{11}+$";         //定义一个匹配模式    
		boolean flag2 =  phone.matches(pattern); 
		return flag2&&(phone.startsWith("13")||phone.startsWith("15")||phone.startsWith("18"));
		
	}

	/**
	 * 验证密码
	 * */
	public static boolean isPassword(String password){
		
		// The password is a letter followed by 5 to 17 letters or digits, so 6 to 18 characters in
		// all, and it must contain a digit. For example, "a1b2c3" passes and "abcdef" fails.
		String string = "^[a-zA-Z][a-zA-Z0-9]{5,17}";
		
		return password.matches(string)&&password.matches(".*\\d.*");
		
	}
	
	/**
	 * 验证昵称
	 * */
	public static boolean isName(String name){
		
		String string = "^[a-zA-Z][a-zA-Z0-9]{3,27}";
		// A name passes if it is 4 to 28 ASCII characters starting with a letter, or 4 to 10 CJK
		// unified ideographs.
		String string1 = "^[\u4e00-\u9fa5]{4,10}+$";
		
		return name.matches(string)||name.matches(string1);
		
	}
	
	// 去掉字符串中的 -
	public String deleteString(String number) {

		// Splitting on the empty string gives one-character pieces. Any empty piece adds nothing
		// to temp.
		String[] array = number.split("");
		String temp = "";
		for (int i = 0; i < array.length; i++) {
			if (!array[i].equals("-")) {
				temp += array[i];
			}
		}
		return temp;
	}

	// 去掉字符串中的空格
	public static String deleteSpace(String number) {
		String[] array = number.split("");
		String temp = "";
		for (int i = 0; i < array.length; i++) {
			if (!array[i].equals(" ")) {
				temp += array[i];
			}
		}
		return temp;
	}
	
	/**
	 * get match time
	 * 
	 * */
	public static String CountTime(String st, String ed) {
		String time = null;
		if (st == null || ed == null) {
			return null;
		} else {
			// The fields are read from fixed positions in a "yyyy-MM-dd HH:mm:ss" layout. Only the
			// units digit of the day at index 9 enters the sum. Example: 20:30:00 to 23:45:10 on
			// the same day gives h = 11710 seconds, which is 3 hours and 15 minutes, shown as
			// "3小时15分钟".
			long start = Integer.parseInt(st.charAt(9) + "") * 24
					* 60 * 60 + Integer.parseInt(st.charAt(11) + "")
					* 10 * 60 * 60 + Integer.parseInt(st.charAt(12) + "")
					* 60 * 60 + Integer.parseInt(st.charAt(14) + "") * 10 * 60
					+ Integer.parseInt(st.charAt(15) + "") * 60
					+ Integer.parseInt(st.substring(17, 19));
			long stop = Integer.parseInt(ed.charAt(9) + "") * 24 * 60
					* 60 + Integer.parseInt(ed.charAt(11) + "") * 10 * 60 * 60
					+ Integer.parseInt(ed.charAt(12) + "") * 60 * 60
					+ Integer.parseInt(ed.charAt(14) + "") * 10 * 60
					+ Integer.parseInt(ed.charAt(15) + "") * 60
					+ Integer.parseInt(ed.substring(17, 19));

			long h = stop - start;
			long hh = h / 60 / 60;
			long hh_1 = (h - hh * 60 * 60) / 60;
			// Minutes below 10 get a leading 0 when hours are shown. A negative span of an hour or
			// more matches no branch and returns null.
			if (hh > 0 && hh_1 > 9) {
				time = hh + "小时" + hh_1 + "分钟";
			} else if (hh > 0 && hh_1 >= 0) {
				time = hh+"小时0"+hh_1 + "分钟";
			}else if(hh == 0){

				time =hh_1+"分钟";
			}

		}
		return time;
	}
	/** 当前时间*/
	public static String GetNowTime(){
		SimpleDateFormat   df = new SimpleDateFormat("yyyy/MM/dd HH:mm");
		String dd = df.format(new Date()); 
		System.out.println(dd);
		return dd;
	}
	/**
	 * 将yyyyMMddHHmm格式的时间转为常规格式
	 * */
	public static String ConvertTime(String time){
		String converted =null;
		// A string of 12 or more characters is cut to "yyyy-MM-dd HH:mm", and anything after index
		// 11 is dropped.
		if(time.length()<12){
			return time;
		}else{
			converted = time.substring(0, 4)+"-"+time.substring(4, 6)+"-"+time.substring(6, 8)+" "+time.substring(8, 10)+":"+time.substring(10, 12);
		}
		return converted;
	}
	/**
	 * 邮箱地址是否正确
	 * */
	public static boolean isEmail(String email){
		// Together with the 12 to 18 length range, the seven-character suffix leaves a digit
		// prefix of 5 to 11 characters.
		if(email.length()>18||email.length()<12){
			return false;
		}else{
			if(email.endsWith("@qq.com")){   
				return isNumber(email.substring(0, email.length()-7));
			}else {
				return false;
			}
		}
	}
	
	public static long getDate(String dd){
		long time=0;
		try {
			// Subtracts 1970/01/01 08:00 parsed in the local zone, so the result equals epoch
			// seconds in a UTC+8 zone. A parse failure returns 0.
			time = (new SimpleDateFormat("yyyy/MM/dd HH:mm").parse(dd).getTime()-new SimpleDateFormat("yyyy/MM/dd HH:mm").parse("1970/01/01 08:00").getTime())/1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
	
	public static long getDate_to(String dd){
		long time=0;
		try {
			// Both dates parse to local midnight, so the result is whole days since 1970-01-01
			// times 86400, unless the zone's offset changed in between.
			time = (new SimpleDateFormat("yyyy-MM-dd").parse(dd).getTime()-new SimpleDateFormat("yyyy-MM-dd").parse("1970-01-01").getTime())/1000;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return time;
	}
	 public static String TimeStamp2Date(String timestampString){  
		    // Input is seconds, turned into milliseconds. A non-numeric string throws
		    // NumberFormatException.
		    Long timestamp = Long.parseLong(timestampString)*1000; 
		    return new SimpleDateFormat("MM/dd HH:mm").format(new Date(timestamp)); 
		}
	 public static String TimeStamp2Date_d(String timestampString){  
		    Long timestamp = Long.parseLong(timestampString)*1000; 
		    return new SimpleDateFormat("MM-dd").format(new Date(timestamp)); 
		}
	 public static String TimeStamp2Date_yy(String timestampString){  
		    Long timestamp = Long.parseLong(timestampString)*1000; 
		    return new SimpleDateFormat("MM月dd号").format(new Date(timestamp)); 
		}  
	 public static String TimeStamp2Date_hh(String timestampString){  
		    Long timestamp = Long.parseLong(timestampString)*1000; 
		    return new SimpleDateFormat("HH:mm").format(new Date(timestamp)); 
		}  
	 public static String TimeStamp2Date_yy_hh(String timestampString){  
		    Long timestamp = Long.parseLong(timestampString)*1000; 
		    return new SimpleDateFormat("MM.dd HH:mm").format(new Date(timestamp)); 
		}  
	 
	 public static String getDouble(double ddd){
		 // The default rounding is HALF_EVEN, so 0.125 gives "0.12".
		 DecimalFormat fnum = new DecimalFormat("##0.00"); 
		 return fnum.format(ddd);
				 
	 }
	 public static double getDouble3(double ddd){
		 DecimalFormat fnum = new DecimalFormat("##0.000"); 
		 return Double.parseDouble(fnum.format(ddd));
				 
	 }
	 public static double getDouble4(double ddd){
		 DecimalFormat fnum = new DecimalFormat("##0.0000"); 
		 return Double.parseDouble(fnum.format(ddd));
				 
	 }

	 /**
	  *过滤X的最大值
	  * */
	 public static double FindMax(List<double[]> values){
		// Only the first array in the list is scanned. An empty list or empty array throws.
		double temp = values.get(0)[0];
		for (int i = 0; i < values.get(0).length; i++) {
			if(temp<values.get(0)[i]){
				temp = values.get(0)[i];
			}
		}
		 return temp;
		 
	 }
	 /**
	  *过滤x的最小值
	  * */
	 public static double FindMin(List<double[]> values){
		 double temp = values.get(0)[0];
			for (int i = 0; i < values.get(0).length; i++) {
				if(temp>values.get(0)[i]){
					temp = values.get(0)[i];
				}
			}
		 return temp;
	 }
	 public static String InttoDate(int data){
		 // Maps 1 to 5 to the numerals 一 to 五. Any other value gives "".
		 return data==1?"一":data==2?"二":data==3?"三":data==4?"四":data==5?"五":"";
	 }
	/**
	 * 设置listview的高度
	 * @param listView
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		// 获取ListView对应的Adapter
		ListAdapter listAdapter = listView.getAdapter();

		if (listAdapter != null) {
			int totalHeight = 0;
			// Each item is created fresh with no convertView and measured unconstrained, since
			// measure(0, 0) passes UNSPECIFIED both ways.
			for (int i = 0; i < listAdapter.getCount(); i++) {
				// listAdapter.getCount()返回数据项的数目
				View listItem = listAdapter.getView(i, null, listView);
				// 计算子项View 的宽高
				listItem.measure(0, 0);
				// 统计所有子项的总高度
				totalHeight += listItem.getMeasuredHeight();

			}

			ViewGroup.LayoutParams params = listView
					.getLayoutParams();

			// Adds one divider between each pair of items. With zero items this leaves minus one
			// divider height.
			params.height = totalHeight
					+ (listView.getDividerHeight() * (listAdapter.getCount() - 1));
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
	}

}
