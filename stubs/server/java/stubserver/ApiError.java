// Part of the stand-in for the app's backend, which can't be had: an error reply {"status":1,"error":…}.
package stubserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class ApiError extends RuntimeException {

    private final String key;
    private final Map<String, Object> extra = new LinkedHashMap<>();

    /** {"status":1,"error":msg} */
    public ApiError(String msg) {
        this(msg, "error");
    }

    private ApiError(String msg, String key) {
        super(msg);
        this.key = key;
    }

    /** {"status":1,"msg":msg}, for callers that read msg. */
    public static ApiError msg(String msg) {
        return new ApiError(msg, "msg");
    }

    /** Unknown token: {"status":1,"code":10001,"error":…}. */
    public static ApiError login() {
        return new ApiError("请先登录").with("code", 10001);
    }

    /** Adds a field to the reply (e.g. code, data). */
    public ApiError with(String name, Object value) {
        extra.put(name, value);
        return this;
    }

    JsonObject body() {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty(key, getMessage());
        for (Map.Entry<String, Object> e : extra.entrySet()) {
            o.add(e.getKey(), Store.GSON.toJsonTree(e.getValue()));
        }
        return o;
    }
}
