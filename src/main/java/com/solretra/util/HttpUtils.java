/*
 * Keeps one shared AsyncHttpClient behind a weak reference and configures it with an optional SSL
 * socket factory, a 120-second timeout, a custom user agent and one persistent cookie store; the
 * proxy is refreshed on every fetch. Each cookie added to that store is also written into the
 * WebView CookieManager, and clearing the store clears WebView cookies too, so native requests and
 * web pages share a session. setCustomUA must run before a client is built, because clients read
 * the user agent only at creation.
 */
package com.solretra.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.ResponseHandlerInterface;
import com.solretra.http.HttpsConnect;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;

import org.apache.http.HttpHost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

public class HttpUtils {
    /**
     * Formats expiry dates for WebView cookie strings in GMT with US month names. SimpleDateFormat
     * is not thread-safe, so cookieToString synchronizes on it.
     */
    public static final SimpleDateFormat COOKIE_EXPIRES_HEADER_FORMAT = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss zzz",
            Locale.US);

    static {
        COOKIE_EXPIRES_HEADER_FORMAT.setTimeZone(new SimpleTimeZone(0, "GMT"));
    }
    /**
     * Weak, so the client can be collected once no caller holds it; getAsyncHttpClient then builds
     * a new one.
     */
    private static WeakReference<AsyncHttpClient> httpClientRef = new WeakReference<AsyncHttpClient>(null);
    /**
     * Built from Utils.appContext when the class loads, so that context must be set before
     * HttpUtils is first used.
     */
    private static final PersistentCookieStore cookieStore = new PersistentCookieStore(Utils.appContext) {

        @Override
        public void addCookie(Cookie cookie) {
            super.addCookie(cookie);

            String cookieString = cookieToString(cookie);
            // Copies each new cookie into the WebView store under its domain.
            CookieManager.getInstance().setCookie(cookie.getDomain(), cookieString);
        }

        @Override
        public void clear() {
            super.clear();
            CookieManager.getInstance().removeAllCookie();
            cookieStore.getCookies().clear();
        }
    };

    /** Gives each request a context of its own over the shared one (which holds the cookie store),
     *  so that requests running at once don't read each other's connection from it. */
    private static class OwnContextClient extends AsyncHttpClient {
        /**
         * The BasicHttpContext takes the shared context as its parent, so lookups such as the
         * cookie store still reach the shared context while attributes set during a request stay
         * in its own context.
         */
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext,
                HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
            return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType,
                    responseHandler, context);
        }
    }

    public static WeakReference<AsyncHttpClient> getHttpClientRef() {
        return httpClientRef;
    }

    /**
     * Synchronized so that concurrent callers share one instance. The proxy is read again from
     * ProxyUtils on every call, even for an existing client, so a network change applies from the
     * next fetch; with no proxy, the default-proxy parameter is removed.
     */
    public static synchronized AsyncHttpClient getAsyncHttpClient(Context context) {
        AsyncHttpClient client = httpClientRef.get();
        if(client==null){
            client = new OwnContextClient();
            if(Utils.isOpenSign())
                client.setSSLSocketFactory (HttpsConnect.getSocketFactory());
            // 120000 ms, or two minutes.
            client.setTimeout(120000);
            client.setCookieStore(cookieStore);
            if(!TextUtils.isEmpty (customUA))
                client.setUserAgent (customUA);
            httpClientRef = new WeakReference<AsyncHttpClient>(client);
        }
        HttpHost proxy = ProxyUtils.getHttpProxy(context);
        if (proxy != null) {
            client.getHttpClient().getParams().setParameter("http.route.default-proxy", proxy);
        } else {
            client.getHttpClient().getParams().removeParameter("http.route.default-proxy");
        }
        return client;
    }
    /**
     * 设置超时时间
     * A client of its own, with the shared cookie store: the shared client keeps its own timeout.
     * @param timeout：为毫秒
     */
    public static synchronized AsyncHttpClient getAsyncHttpClient(Context context,int timeout) {
        // Builds a new client on every call and doesn't cache it, so callers must hold it
        // themselves.
        AsyncHttpClient client = new OwnContextClient();
        if(Utils.isOpenSign())
            client.setSSLSocketFactory (HttpsConnect.getSocketFactory());
        client.setTimeout(timeout);
        client.setCookieStore(cookieStore);
        if(!TextUtils.isEmpty (customUA))
            client.setUserAgent (customUA);
        HttpHost proxy = ProxyUtils.getHttpProxy(context);
        if (proxy != null) {
            client.getHttpClient().getParams().setParameter("http.route.default-proxy", proxy);
        } else {
            client.getHttpClient().getParams().removeParameter("http.route.default-proxy");
        }
        return client;
    }

    /**
     * Read only when a client is built; changing it later leaves an existing cached client
     * unchanged.
     */
    private static String customUA;
    public static void setCustomUA(String customUA){
        HttpUtils.customUA =customUA;
    }
    /**
     * 清除cookiestore中缓存的cookie内容。
     */
    public static void clearCookie() {
        cookieStore.clear();
    }
    /**
     * 获取当前登录用户的sessionId（USERSESSID）
     */
    public static String getUserSessionId() {
        // 获取当前用户对应的cookie值
        String sessionId = "";
        // Scans every cookie and keeps the value of the last one named USERSESSID; with no match,
        // the result is an empty string.
        List<Cookie> cookies = cookieStore.getCookies();
        if (cookies.size() > 0) {

            for (Cookie cookie : cookies) {
                if (TextUtils.equals("USERSESSID", cookie.getName()))
                    sessionId = cookie.getValue();
            }
        }
        return sessionId;
    }


    /**
     * Writes every stored cookie into the WebView CookieManager and forces a sync, so that a page
     * loaded next sees the same session.
     */
    public static void syncCookieToWebView() {
        CookieManager cm = CookieManager.getInstance();
        List<Cookie> cookies = cookieStore.getCookies();
        for (Cookie cookie : cookies) {

            String cookieString = cookieToString(cookie);
            cm.setCookie(cookie.getDomain(), cookieString);
        }
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Produces "name=value; domain=d" plus optional expires and path parts; a cookie with no
     * expiry and path "/" gives "name=value; domain=d; path=/".
     */
    private static String cookieToString(Cookie cookie) {
        String expiredTime;
        synchronized (COOKIE_EXPIRES_HEADER_FORMAT) {
            expiredTime = cookie.getExpiryDate() == null ? "" : "; expires=" + COOKIE_EXPIRES_HEADER_FORMAT.format(cookie.getExpiryDate());
        }
        String path = cookie.getPath() == null ? "" : "; path=" + cookie.getPath();
        return cookie.getName() + "=" + cookie.getValue() + "; domain=" + cookie.getDomain() + expiredTime + path;
    }

    /**
     * Overwrites each cookie the WebView holds for url with an empty value and a past expiry date,
     * which makes the WebView drop it; the text before '=' in each pair is used as the name.
     */
    private static void clearCookies(String url) {
        CookieManager cookieManager = CookieManager.getInstance();
        String cookiestring = cookieManager.getCookie(url);
        if (cookiestring == null)
            return;
        String[] cookies = cookiestring.split(";");
        for (int i = 0; i < cookies.length; i++) {
            String[] cookie = cookies[i].split("=");
            cookieManager.setCookie(url, cookie[0].trim() + "=; Expires=Wed, 31 Dec 2000 23:59:59 GMT");
        }
    }

    private static void clearCookie(CookieManager cookieManager, Cookie cookie) {
        // Expires one cookie in the WebView store by its domain and name, using the same past
        // date.
        cookieManager.setCookie(cookie.getDomain(), cookie.getName() + "=; Expires=Wed, 31 Dec 2000 23:59:59 GMT");
    }

    /**
     * Dropping the reference makes the next getAsyncHttpClient call build a new client, which then
     * picks up the current user agent.
     */
    public static void clearHttpClientRef() {
        httpClientRef = new WeakReference<AsyncHttpClient>(null);
    }

}
