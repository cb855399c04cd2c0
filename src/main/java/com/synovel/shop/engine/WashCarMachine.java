package com.synovel.shop.engine;

import android.app.Activity;

/**
 * Opens a car-wash shop's machine page (its index URL) with the user's car-wash access key, as
 * CarWashTicket does.
 */
public class WashCarMachine {
    private static final WashCarMachine instance = new WashCarMachine();

    public static WashCarMachine getInstance() {
        return instance;
    }

    public void useWashCarTicket(String url, Activity activity) {
        CarWashTicket.checkTicketUrl(activity, url);
    }
}
