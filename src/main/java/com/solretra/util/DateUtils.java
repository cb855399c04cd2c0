package com.solretra.util;

import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Builds date strings and shortens timestamp strings relative to today. Every parser reads fixed
 * character positions, so input must follow "yyyy-MM-dd HH:mm:ss" exactly; a shorter string throws
 * StringIndexOutOfBoundsException. Today's date comes from getDate and is zero-padded with
 * pendingZeroIfNeeded, so it compares equal to the substrings cut from input.
 */
public class DateUtils {
	
	/**
	 * Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
	 */
	final private static SimpleDateFormat stdTimeFormater = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);// 标准时间
			
    /**
     * Today's timestamps reduce to "HH:mm:ss"; any other day gives "yyyy-MM-dd".
     */
    public static String formatDateForPointConsume(String date) {
        String[] currDate = CollectionUtils.convertIntArrayToStringArray(getDate());
        // Pads the month and day so they match the two-digit substrings from the input.
        currDate[1] = pendingZeroIfNeeded(Integer.valueOf(currDate[1]));
        currDate[2] = pendingZeroIfNeeded(Integer.valueOf(currDate[2]));
        
        String[] fdate = getYmdFromString(date);
        String time = getHmsFromString(date);
        if (CollectionUtils.isTwoStringArraySame(currDate, fdate)) {
            return time;
        }
        return fdate[0] + "-" + fdate[1] + "-" + fdate[2];
    }
    
    /**
     * Today gives "HH:mm", the same year gives "MM-dd", and anything else gives the full
     * "yyyy-MM-dd".
     */
    public static String formatDate(String date) {
        String[] currDate = CollectionUtils.convertIntArrayToStringArray(getDate());
        currDate[1] = pendingZeroIfNeeded(Integer.valueOf(currDate[1]));
        currDate[2] = pendingZeroIfNeeded(Integer.valueOf(currDate[2]));
        
        String[] fdate = getYmdFromString(date);
        String time = getHmFromString(date);
        if (CollectionUtils.isTwoStringArraySame(currDate, fdate)) {
            return time;
        } else if (currDate[0].equals(fdate[0])) {
            return fdate[1] + "-" + fdate[2];
        }
        return fdate[0] + "-" + fdate[1] + "-" + fdate[2];
    }

    public static int[] getDate() {
        Calendar cal = Calendar.getInstance();
        int[] date = new int[3];// 0:year 1:month 2:day
        date[0] = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so 1 is added to get the month number people use.
        date[1] = cal.get(Calendar.MONTH) + 1;
        date[2] = cal.get(Calendar.DAY_OF_MONTH);
        return date;
    }

    /**
     * 如果整型小于10就在前面加0
     */
    public static String pendingZeroIfNeeded(int date) {
        // 7 becomes "07"; 12 stays "12".
        return (date < 10 ? "0" + date : date + "");
    }

    // 0:年  1:月  2:日
    public static String[] getYmdFromString(String date) {
        String[] dates = new String[3];
        dates[0] = date.substring(0, 4);
        dates[1] = date.substring(5, 7);
        dates[2] = date.substring(8, 10);
        return dates;
    }

    // 时:分:秒
    public static String getHmsFromString(String date) {
        // Characters 11 to 18 are "HH:mm:ss", so the input needs at least 19 characters.
        return date.substring(11, 19);
    }

    // 时:分
    public static String getHmFromString(String date) {
        return date.substring(11, 16);
    }

    public static String formatTime(long date) {
        // The long goes in as epoch milliseconds, which the formatter accepts as a Number.
        return stdTimeFormater.format(date);
    }

    public static String getDateText(int planDateY, int planDateM, int planDateD) {
        // The year is not padded; month and day always get two digits.
        return planDateY + "-" + pendingZeroIfNeeded(planDateM) + "-" + pendingZeroIfNeeded(planDateD);
    }

    public static void setDateText(TextView tv_plan_date) {
        int[] date = getDate();
        tv_plan_date.setText(getDateText(date[0], date[1], date[2]));
    }

    public static String cutYearSecond(String date) {
        // Drops the year and the seconds and keeps "MM-dd HH:mm".
        return date.substring(5, 16);
    }
}
