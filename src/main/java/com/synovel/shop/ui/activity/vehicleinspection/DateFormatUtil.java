/*
 * Gets the current year, month and day of month as integers. Each method formats the present
 * moment with a one-field SimpleDateFormat pattern and parses the resulting digits.
 */
package com.synovel.shop.ui.activity.vehicleinspection;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatUtil {
    
    public static int getCurrentYear() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy");
        return Integer.valueOf(sDateFormat.format(new Date()));
    }
    
    public static int getCurrentMonth() {
        // A month such as "03" parses to 3, so months run from 1 to 12 here.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("MM");
        return Integer.valueOf(sDateFormat.format(new Date()));
    }
    
    public static int getCurrentDate() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("dd");
        return Integer.valueOf(sDateFormat.format(new Date()));
    }
    
}
