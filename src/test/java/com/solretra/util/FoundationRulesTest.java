/*
 * Checks, under Robolectric, the helper rules the screens share. It covers how a path becomes a
 * full address from Config.SERVER, and how reply JSON is read as success, logged out or no
 * authority, with its errors listed. It also covers how timestamps are shortened, the Luhn card
 * check, a password encrypt and decrypt round trip, reading an empty array as an empty object, and
 * per-request HTTP timeouts. Config.SERVER is global state that some tests write, so resetServer
 * clears it after each test.
 */
package com.solretra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.loopj.android.http.AsyncHttpClient;
import com.solretra.app.Config;
import com.synovel.data.Protocol;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The rules the screens rest on: addresses, reply codes, dates and card numbers. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class)
public class FoundationRulesTest {

    @After
    public void resetServer() {
        // Runs after every test so that a server written by one test cannot change the addresses
        // another test expects.
        Config.SERVER = "";
    }

    @Test
    public void fullUrlPutsTheServerBeforeARelativePathAndDropsTheHttpsMarker() {
        Config.SERVER = "http://127.0.0.1:8080";
        // A relative path is appended straight after the server and keeps the server's scheme.
        assertEquals("http://127.0.0.1:8080/api/shop/shopList", Utils.fullUrl("/api/shop/shopList"));
        // a server that is not known to support https keeps http, the marker is only removed
        assertEquals("http://127.0.0.1:8080/api/user/shihuaAppLogin", Utils.fullUrl("/https:/api/user/shihuaAppLogin"));
        // A path that already carries a scheme comes back unchanged, whatever the server is.
        assertEquals("http://other.example/page", Utils.fullUrl("http://other.example/page"));
        Config.SERVER = "http://203.0.113.1";
        // With this server the /https: marker does switch the scheme to https, while the same path
        // without the marker stays http.
        assertEquals("https://203.0.113.1/api/x", Utils.fullUrl("/https:/api/x"));
        assertEquals("http://203.0.113.1/api/x", Utils.fullUrl("/api/x"));
    }

    @Test
    public void replyCodesTellSuccessLoggedOutAndNoAuthority() throws Exception {
        // Only a status of 0 counts as success; status 1, text that is not JSON, and JSON with no
        // status all fail.
        assertTrue(Protocol.isSucceeded("{\"status\":0,\"data\":{}}"));
        assertFalse(Protocol.isSucceeded("{\"status\":1,\"error\":\"x\"}"));
        assertFalse(Protocol.isSucceeded("<html>"));
        assertFalse(Protocol.isSucceeded("{\"data\":{}}"));
        // Codes 10001 and 201004 both read as logged out, while 10002 shows only through
        // noServerAuthority.
        assertTrue(Protocol.isLoggedOut("{\"status\":1,\"code\":10001}"));
        assertTrue(Protocol.isLoggedOut("{\"status\":1,\"code\":201004}"));
        assertFalse(Protocol.isLoggedOut("{\"status\":1,\"code\":10002}"));
        assertTrue(Protocol.noServerAuthority("{\"status\":1,\"code\":10002}"));
        assertFalse(Protocol.noServerAuthority("{\"status\":1}"));
        // A single error string becomes the first entry of the list, and a msg object gives one
        // entry per key, two here.
        assertEquals("密码错误", Protocol.getError(new JSONObject("{\"status\":1,\"error\":\"密码错误\"}")).get(0));
        assertEquals(2, Protocol.getError(new JSONObject("{\"status\":1,\"msg\":{\"a\":\"x\",\"b\":\"y\"}}")).size());
    }

    @Test
    public void datesShowTimeTodayMonthDayThisYearAndTheFullDateOtherwise() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        String today = f.format(c.getTime());
        // Characters 11 to 16 of a full stamp are HH:mm, which is what a time from today shows.
        assertEquals(today.substring(11, 16), DateUtils.formatDate(today));
        int year = c.get(Calendar.YEAR);
        assertEquals("2001-02-03", DateUtils.formatDate("2001-02-03 04:05:06"));
        // The month picks a date in this year that is never today: in January it takes the last
        // day of December, otherwise the first of January; characters 5 to 10 of that stamp give
        // the MM-dd expected back.
        String sameYear = year + (c.get(Calendar.MONTH) == 0 ? "-12-31 08:00:00" : "-01-01 08:00:00");
        assertEquals(sameYear.substring(5, 10), DateUtils.formatDate(sameYear));
        assertEquals("02-03 04:05", DateUtils.cutYearSecond("2001-02-03 04:05:06"));
        assertEquals("2024-03-09", DateUtils.getDateText(2024, 3, 9));
    }

    @Test
    public void cardNumbersFollowTheLuhnRule() {
        // Doubling every second digit from the right of 79927398713 gives a digit sum of 70, a
        // multiple of 10, so it passes; ending in 0 instead gives 67 and fails.
        assertTrue(TradeUtils.isCorrectCardNumberLuhn("79927398713"));
        assertFalse(TradeUtils.isCorrectCardNumberLuhn("79927398710"));
    }

    @Test
    public void textEncryptedWithAPasswordDecryptsWithTheSamePassword() {
        String sealed = com.synovel.shop.ui.test.test.encrypt("95#汽油", "pass-1");
        assertEquals("95#汽油", com.synovel.shop.ui.test.test.decrypt(sealed, "pass-1"));
    }

    static class Coupon implements EmptyArrayCompitableObject {
        String name;
    }

    @Test
    public void anObjectSentAsAnEmptyArrayReadsAsAnEmptyObject() {
        Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(EmptyArrayCompitableObject.class,
                new EmptyArrayCompitableJsonObjectSerializer()).create();
        assertEquals("a", gson.fromJson("{\"name\":\"a\"}", Coupon.class).name);
        // An empty JSON array, which plain Gson would refuse for an object type, reads here as a
        // Coupon whose fields stay null.
        assertEquals(null, gson.fromJson("[]", Coupon.class).name);
    }

    @Test
    public void aRequestsOwnTimeoutHoldsForItAndNotForTheOthers() {
        Utils.initGlobals(RuntimeEnvironment.getApplication());
        AsyncHttpClient shared = Utils.getHttpClient();
        // The timed call gets its own 5000 ms, and the shared client still reports 120000 ms
        // afterwards.
        assertEquals(5000, Utils.getHttpClient(5000).getResponseTimeout());
        assertEquals(120000, shared.getResponseTimeout());
        // a timed request made while no shared client is held
        HttpUtils.clearHttpClientRef();
        // Even with no shared client held, the 45000 ms must not become what the next untimed call
        // sees.
        AsyncHttpClient login = Utils.getHttpClient(45000);
        assertEquals(45000, login.getResponseTimeout());
        assertEquals(120000, Utils.getHttpClient().getResponseTimeout());
    }
}
