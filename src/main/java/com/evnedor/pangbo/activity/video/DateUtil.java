/*
 * Turns a timestamp string into a relative Chinese label by comparing it with the current clock:
 * under ten minutes, minutes ago, hours ago, yesterday, or a month-day date with the year added
 * when it is earlier than the current year. Parsing goes through one shared static formatter,
 * whose calendar is read after the parse.
 */
package com.evnedor.pangbo.activity.video;

import com.evnedor.pangbo.util.DateTool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
	static SimpleDateFormat format =new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	/**
	 * 格式化日期
	 */
	public static String formatDate(String time){
		String result = null;  
        try {  
            // Slashes become dashes so that slash-separated input matches the dash pattern of the
            // formatter.
            time = time.replaceAll("/", "-");  
            //结果为毫秒   
            long now=System.currentTimeMillis();  
            Date date = format.parse(time);  
            //结果为毫秒   
            long oldtime=date.getTime();  
            //结果为毫秒   
            long tempTime=now-oldtime;  
            // Example: a difference of 2,700,000 ms is 45 minutes, which passes this check and
            // takes the next branch, where integer division by 60,000 gives "45分钟前".
            if (tempTime < 10*60*1000) {  
            	//任意单位小于10分钟定义为“刚刚”
                result = "刚刚";  
            } else if(tempTime>=10*60*1000 && tempTime<1000*60*60){
            	//任意单位大于10分钟，小于1小时，时间精度为分钟,多少分钟前
            	result = tempTime/(1000*60) + "分钟前";
            } else if(tempTime>=1000*60*60 && tempTime<24*60*60*1000){
            //任意单位大于1小时，小于1天，时间精度为小时,多少小时前
            	result = tempTime/(1000*60*60) + "小时前";
            } else if(tempTime>24*60*60*1000 && tempTime<=2*24*60*60*1000){
            //任意单位大于1天，小于2天，显示“昨天”
            	result = "昨天";
            } else {
            	//超过2天显示具体时间
            	//显示年月日
            	Calendar cal = format.getCalendar();
            	// The formatter's calendar holds the fields just parsed. MONTH is zero-based,
            	// hence the +1.
            	if(cal.get(Calendar.YEAR)<DateTool.getYear()){
            		result =cal.get(Calendar.YEAR)+"年"+(cal.get(Calendar.MONTH)+1)+"月"+cal.get(Calendar.DAY_OF_MONTH)+"日";
            	}else{
            		result=(cal.get(Calendar.MONTH)+1)+"月"+cal.get(Calendar.DAY_OF_MONTH)+"日";
            	}
            }  
        } catch (Exception e) {  
            e.printStackTrace();  
            // Null input, a parse failure or any other exception ends here with the fixed no-date
            // label.
            result ="无日期 ";  
        }  
        return result;  
	}
	
}
