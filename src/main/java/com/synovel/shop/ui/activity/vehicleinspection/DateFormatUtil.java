package com.synovel.shop.ui.activity.vehicleinspection;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {
    
    public static int getCurrentYear() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy");
        int date = Integer.valueOf(sDateFormat.format(new Date()));
        return date;
    }
    
    public static int getCurrentMonth() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM");
        int date = Integer.valueOf(sDateFormat.format(new Date()));
        return date;
    }
    
    public static int getCurrentDate() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("dd");
        int date = Integer.valueOf(sDateFormat.format(new Date()));
        return date;
    }
    
}
