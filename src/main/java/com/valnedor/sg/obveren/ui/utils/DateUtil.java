/*
 * Static date helpers built on Android DateFormat and SimpleDateFormat. They format the current or
 * a given time, parse strings, and build relative "time ago" text. They also map the current hour
 * to the slot index of a weekday or weekend schedule and turn "HH:mm" into an hour with an AM/PM
 * marker. Every method reads the device clock and default time zone, except getCurrentDateZone,
 * which uses UTC.
 */
package com.valnedor.sg.obveren.ui.utils;

import android.text.format.DateFormat;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
	
	public static final String DATE_FORMAT = "yyyyMMdd";
	public static final String DATE_FORMAT_ddmmyyyy = "ddMMyyyy";
	public static final String DATE_FORMAT_dd_mm_yyyy = "dd/MM/yyyy";
	public static final String DATE_FORMAT_MMM_dd_yyyy_hh_mm_aa = "MMM dd, yyyy h:mm aa";
	public static final String DATE_FORMAT_yyyy_mm_dd = "yyyy-MM-dd";
	public static final String DATE_FORMAT_MMM_yyyy_MM_ddTHH_mm_ssz = "yyyy-MM-dd'T'HH:mm:ssZ";
	
	String strDate = "2013-05-15T10:00:00-0700";

	public static String getCurrentDate(String dateFormat) {
		return DateFormat.format(dateFormat, new Date()).toString();
	}

	/**
	 * time is epoch milliseconds, so this formats any moment, not only the current one.
	 */
	public static String getCurrentDate(String dateFormat, long time) {
		return DateFormat.format(dateFormat, new Date(time)).toString();
	}

	public static String getCurrentDate(String DATE_FORMAT, Calendar calender) {
		// A null calendar is replaced with one for the current time.
		if(calender == null)
			calender = Calendar.getInstance();
		return DateFormat.format(DATE_FORMAT, calender).toString();
	}
	
	public static  Date getDate(String format,String date)
	{
		SimpleDateFormat originaldateformat = new SimpleDateFormat(format);
		try {
			// On a parse failure the stack trace is printed and the current time is returned, so
			// callers cannot tell a failure from a date that parsed to now.
			return originaldateformat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return new Date();
		}		
	}
	
	public static String getCurrentDateZone(String format) {
		// Locale.US and UTC fix the output regardless of the device settings.
		SimpleDateFormat utcFormat = new SimpleDateFormat(format, Locale.US);
		utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		return utcFormat.format(new Date());
	}

	/* Time ago format. Rules are as follows:
	* up to 1 second ago, display "Just now"
	* less than 7 days ago, display relative time span in minutes/hours/days
	* 7 days up to 28 days ago, display time ago in weeks
	* more than 28 days ago but less than 52 weeks ago, display time ago in months
	* more than or equal to 52 weeks ago, display time ago in years*/
	public static String getTimeAgo(long time) {
	    long now = System.currentTimeMillis();
	    // Despite its name, this holds milliseconds. A future time makes it negative, which falls
	    // through to "Just now".
	    long diffInSeconds = now - time;
	    // 7 days = 7*24*60*60*1000 (inms)
	    final long WEEK_IN_MS = 604800000;
	    // four weeks = 28 days = 28*24*60*60*1000
	    final long MONTH_IN_MS = 2419200000L;
	    // 52 weeks = 52*7days*24hours*60mins*60*1000 (inms)
	    final long YEAR_IN_MS = 31449600000L;

	    // For example, 10 days is 864000000 ms: that is past a week but within 28 days, so weeks =
	    // 1 and the result is "1 week ago". Exactly 28 days gives "4 weeks ago".
	    if(diffInSeconds < WEEK_IN_MS) {
	        if (diffInSeconds <= 1000) {
	            return "Just now";
	        }

	        // Lets the platform build localized text with minute resolution, such as "5 minutes
	        // ago".
	        return DateUtils.getRelativeTimeSpanString(time, now, DateUtils.MINUTE_IN_MILLIS).toString();
	    } else if (diffInSeconds <= MONTH_IN_MS) {
	        int weeks = (int)(diffInSeconds / WEEK_IN_MS);
	        return weeks > 1 ? weeks + " weeks ago" : weeks + " week ago";
	    } else if (diffInSeconds < YEAR_IN_MS) {
	        // Months here are 28 days long. For example, 300 days gives 300/28 = 10 and "10 months
	        // ago". The largest value reached is 12.
	        int months = (int)(diffInSeconds / MONTH_IN_MS);
	        return months > 1 ? months + " months ago" : months + " month ago";
	    }

	    // A year is 52 weeks, or 364 days, so 365 days already gives "1 year ago".
	    int years = (int)(diffInSeconds / YEAR_IN_MS);
	    return years > 1 ? years + " years ago" : years + " year ago";
	}
	
	/**
	 * 
	 * @return
	 * 0: 00:00-05:59
	 * 1: 06:00-09:59
	 * 2: 10:00-13:59
	 * 3: 14:00-16:59
	 * 4: 17:00-19:59
	 * 5: 20:00-20:59
	 * 6: 21:00-22:59
	 * 7: 23:00-23:59
	 */
	public static int getProgramPosition() {
		 Calendar c = Calendar.getInstance();
		 int hour = c.get(Calendar.HOUR_OF_DAY);
		 int minutes = c.get(Calendar.MINUTE);
		 int mDayPosition = 0;
		
		// minutes is always at least 0, so each test reduces to a check on hour alone, and each
		// slot starts on the hour. For example, hour 6 fails the first test, because 6 is neither
		// <= 0 nor < 6, then passes hour <= 6 and gives 1. Hour 23 reaches 7.
		if((hour <= 0 && minutes >= 0) || hour < 6)
			mDayPosition = 0;
		else if((hour <= 6 && minutes >= 0) || hour < 10)
			mDayPosition = 1;
		else if((hour <= 10 && minutes >= 0) || hour < 14)
			mDayPosition = 2;
		else if((hour <= 14 && minutes >= 0) || hour < 17)
			mDayPosition = 3;
		else if((hour <= 17 && minutes >= 0) || hour < 20)
			mDayPosition = 4;
		else if((hour <= 20 && minutes >= 0) || hour < 21)
			mDayPosition = 5;
		else if((hour <= 21 && minutes >= 0) || hour < 23)
			mDayPosition = 6;
		else if((hour <= 23 && minutes >= 0))
			mDayPosition = 7;
		return mDayPosition;
	}
	
	public static int getWkndProgramPosition() {
		 Calendar c = Calendar.getInstance();
		 int hour = c.get(Calendar.HOUR_OF_DAY);
		 int mDayPosition = 0;
		 
		// Hours 0 to 5 match no branch and keep the default 0. For example, 9 gives 3 and 23 gives
		// 13.
		if(hour >= 6 && hour < 7)
			mDayPosition = 1;
		else if(hour >= 7 && hour < 8)
			mDayPosition = 2;
		else if(hour >= 8 && hour < 10)
			mDayPosition = 3;
		else if(hour >= 10 && hour < 11)
			mDayPosition = 4;
		else if(hour >= 11 && hour < 13)
			mDayPosition = 5;
		else if(hour >= 13 && hour < 15)
			mDayPosition = 6;
		else if(hour >= 15 && hour < 16)
			mDayPosition = 7;
		else if(hour >= 16 && hour < 17)
			mDayPosition = 8;
		else if(hour >= 17 && hour < 18)
			mDayPosition = 9;
		else if(hour >= 18 && hour < 20)
			mDayPosition = 10;
		else if(hour >= 20 && hour < 21)
			mDayPosition = 11;
		else if(hour >= 21 && hour < 22)
			mDayPosition = 12;
		else if(hour >= 22 && hour <= 23)
			mDayPosition = 13;
		return mDayPosition;
	}
	
	//23:00
	public static String getTimeAmPM(String time){
		SimpleDateFormat inFormat = new SimpleDateFormat("HH:mm",Locale.getDefault());
		SimpleDateFormat outFormat = null;
		String goal = time;
		try {
			// For example, "23:00" gives "11PM" in an English locale. Input that does not parse is
			// returned unchanged.
			Date date = inFormat.parse(time);
			outFormat = new SimpleDateFormat("haa",Locale.getDefault());
			goal = outFormat.format(date);			
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return goal;
	}
}
