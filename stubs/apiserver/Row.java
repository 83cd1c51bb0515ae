// Stand-in of the app's API server (not the real server): one record of a table; whole JSON numbers are Integer, others Double.
package apiserver;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public class Row extends LinkedHashMap<String, Object> {

    public Row() {
    }

    public Row(Map<String, Object> m) {
        super(m);
    }

    /** Row.of("a", 1, "b", "x") */
    public static Row of(Object... kv) {
        Row r = new Row();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            r.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return r;
    }

    /** The value as text; "" when missing or null; whole doubles without ".0". */
    public String str(String k) {
        return text(get(k));
    }

    public int num(String k) {
        Object v = get(k);
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        return (int) parse(v);
    }

    public double dbl(String k) {
        Object v = get(k);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        return parse(v);
    }

    public Row set(String k, Object v) {
        put(k, v);
        return this;
    }

    public Row copy() {
        return new Row(this);
    }

    /** A copy holding only the given keys that are present. */
    public Row pick(String... keys) {
        Row r = new Row();
        for (String k : keys) {
            if (containsKey(k)) {
                r.put(k, get(k));
            }
        }
        return r;
    }

    static String text(Object v) {
        if (v == null) {
            return "";
        }
        if (v instanceof Double || v instanceof Float) {
            double d = ((Number) v).doubleValue();
            if (Double.isNaN(d) || Double.isInfinite(d)) {
                return "0";
            }
            return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
        }
        return String.valueOf(v);
    }

    private static double parse(Object v) {
        if (v == null) {
            return 0;
        }
        if (v instanceof Boolean) {
            return ((Boolean) v) ? 1 : 0;
        }
        try {
            return Double.parseDouble(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
