// Part of the stand-in for the app's backend, which can't be had: a reply sent as it is, outside the envelope.
package stubserver;

import java.nio.charset.StandardCharsets;

public class Raw {

    public static final String JSON = "application/json; charset=utf-8";

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Raw(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** The whole body is this JSON value (Map/List/JsonElement/…). */
    public static Raw json(Object o) {
        return text(JSON, Store.GSON.toJson(o));
    }

    public static Raw text(String contentType, String s) {
        return new Raw(200, contentType, s.getBytes(StandardCharsets.UTF_8));
    }

    public static Raw bytes(String contentType, byte[] b) {
        return new Raw(200, contentType, b);
    }
}
