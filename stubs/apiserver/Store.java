// Stand-in of the app's API server (not the real server): the in-memory tables, seeded from data.json.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Store {
    private final Map<String, List<Row>> tables = new HashMap<String, List<Row>>();

    /** Loads the seed /apiserver/data.json from the class path (an empty store when it is missing). */
    static Store load() throws IOException {
        Store s = new Store();
        InputStream in = ApiServer.class.getResourceAsStream("/apiserver/data.json");
        if (in == null) {
            System.err.println("apiserver: /apiserver/data.json not on the class path; starting empty");
            return s;
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonObject root = JsonParser.parseReader(r).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : root.entrySet()) {
                List<Row> rows = new ArrayList<Row>();
                JsonElement v = e.getValue();
                if (!v.isJsonArray() && !v.isJsonObject()) {
                    continue; // a note such as "//"
                }
                if (v.isJsonArray()) {
                    for (JsonElement item : v.getAsJsonArray()) {
                        rows.add((Row) convert(item));
                    }
                } else if (v.isJsonObject()) {
                    rows.add((Row) convert(v));
                }
                s.tables.put(e.getKey(), rows);
            }
        }
        return s;
    }

    static Object convert(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Row r = new Row();
            for (Map.Entry<String, JsonElement> f : ((JsonObject) e).entrySet()) {
                r.put(f.getKey(), convert(f.getValue()));
            }
            return r;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<Object>();
            for (JsonElement item : (JsonArray) e) {
                list.add(convert(item));
            }
            return list;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            BigDecimal d = p.getAsBigDecimal();
            if (d.signum() == 0 || d.stripTrailingZeros().scale() <= 0) {
                try {
                    return d.intValueExact();
                } catch (ArithmeticException tooBig) {
                    return d.longValue();
                }
            }
            return d.doubleValue();
        }
        return p.getAsString();
    }

    /** The live list (created empty when missing). */
    public synchronized List<Row> table(String name) {
        List<Row> t = tables.get(name);
        if (t == null) {
            t = new ArrayList<Row>();
            tables.put(name, t);
        }
        return t;
    }

    /** The "config" object of data.json (single values). */
    public synchronized Row config() {
        List<Row> t = table("config");
        if (t.isEmpty()) {
            t.add(new Row());
        }
        return t.get(0);
    }

    public synchronized Row insert(String table, Row r) {
        if (r.str("id").isEmpty()) {
            r.put("id", String.valueOf(nextId(table)));
        }
        if (!r.containsKey("addtime")) {
            r.put("addtime", (int) (System.currentTimeMillis() / 1000));
        }
        table(table).add(r);
        return r;
    }

    public synchronized Row find(String table, String key, Object value) {
        String v = Row.text(value);
        for (Row r : table(table)) {
            if (r.containsKey(key) && r.str(key).equals(v)) {
                return r;
            }
        }
        return null;
    }

    public synchronized List<Row> where(String table, String key, Object value) {
        String v = Row.text(value);
        List<Row> out = new ArrayList<Row>();
        for (Row r : table(table)) {
            if (r.containsKey(key) && r.str(key).equals(v)) {
                out.add(r);
            }
        }
        return out;
    }

    /** Removes every row whose key equals value; true when one was removed. */
    public synchronized boolean remove(String table, String key, Object value) {
        String v = Row.text(value);
        boolean any = false;
        for (java.util.Iterator<Row> it = table(table).iterator(); it.hasNext(); ) {
            Row r = it.next();
            if (r.containsKey(key) && r.str(key).equals(v)) {
                it.remove();
                any = true;
            }
        }
        return any;
    }

    /** One page (pages start at 1); an empty list past the end. */
    public static <T> List<T> page(List<T> rows, int page, int size) {
        if (size <= 0) {
            return new ArrayList<T>(rows);
        }
        int from = (Math.max(page, 1) - 1) * size;
        if (from >= rows.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    public synchronized int nextId(String table) {
        int max = 0;
        for (Row r : table(table)) {
            try {
                max = Math.max(max, Integer.parseInt(r.str("id")));
            } catch (NumberFormatException ignored) {
                // non-numeric ids do not count
            }
        }
        return max + 1;
    }
}
