/*
 * Wraps one shared OkHttpClient with 15-second connect and read timeouts and posts JSON bodies to
 * EW_Constant.SERVER plus a path. Calls run asynchronously on OkHttp's threads. Every outcome
 * reaches the ResultCallback on the main thread through a Handler, so callbacks may touch views.
 */
package com.mellavan.mssclient.http;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.mellavan.mssclient.constants.EW_Constant;
import com.mellavan.mssclient.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

//钱包网络请求，结果回到主线程
public class OkhttpManager {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static OkhttpManager instance;
    private final OkHttpClient client;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private OkhttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Synchronized lazy creation, so concurrent first calls still share one client.
     */
    public static synchronized OkhttpManager getInstance() {
        if (instance == null) {
            instance = new OkhttpManager();
        }
        return instance;
    }

    //以 JSON 明文提交，url 为 EW_Constant 中的接口路径
    public void postNetNoEncrypt(String url, JSONObject json, final ResultCallback callback) {
        LogUtil.getInstance().e("okhttp", url + " " + json.toJSONString());
        final Request request = new Request.Builder()
                .url(EW_Constant.SERVER + url)
                .post(RequestBody.create(JSON_TYPE, json.toJSONString()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailed(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the background thread, before posting, because string()
                // does blocking I/O and consumes a body that can be read only once.
                final String body = response.body().string();
                final int code = response.code();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only exactly 200 counts as success; a 201 or 204 goes to onFailed as an
                        // IOException such as "HTTP 204".
                        if (code == 200) {
                            callback.onSuccess(body);
                        } else {
                            callback.onFailed(request, new IOException("HTTP " + code));
                        }
                    }
                });
            }
        });
    }

    /**
     * Both methods are called on the main thread; onSuccess gets the raw body text, which callers
     * parse themselves.
     */
    public interface ResultCallback {
        void onFailed(Request request, IOException e);

        void onSuccess(String response);
    }
}
