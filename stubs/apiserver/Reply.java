// Stand-in of the app's API server (not the real server): builds the {status, message, data} envelope and plain HTML pages.
package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    private Reply() {
    }

    public static Map<String, Object> ok(Object data) {
        return of(1, "", data);
    }

    public static Map<String, Object> ok(Object data, String message) {
        return of(1, message, data);
    }

    public static Map<String, Object> fail(String message) {
        return of(0, message, new Row());
    }

    public static Map<String, Object> of(int status, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        m.put("status", status);
        m.put("message", message == null ? "" : message);
        m.put("data", data);
        return m;
    }

    public static String html(String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head><body>"
                + body + "</body></html>";
    }
}
