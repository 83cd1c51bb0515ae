// Stand-in of the app's API server (not the real server): small helpers shared by the wallet, mall, circle, find and news routes.
package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

final class Areas {
    /** The shortage choices, the one chosen marked 2 and the others 1, as the screens read them. */
    static List<Row> shortageOptions(Store st, String chosen) {
        List<Row> out = new ArrayList<Row>();
        for (Object o : ShopApi.list(st.config(), "shortage_options")) {
            out.add(((Row) o).copy().set("choose", ((Row) o).str("value").equals(chosen) ? 2 : 1));
        }
        return out;
    }

    /** Rows a list page holds. */
    static final int PAGE = 10;

    private Areas() {
    }

    /** Unix seconds as text in the device's default time zone, as the app counts days, e.g. "yyyy-MM-dd HH:mm". */
    static String fmt(long unix, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        return f.format(new Date(unix * 1000L));
    }

    /** The row's addtime as "yyyy-MM-dd HH:mm". */
    static String time(Row r) {
        return fmt((long) r.dbl("addtime"), "yyyy-MM-dd HH:mm");
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    /** A picture object {og, sm, xs} of one URL. */
    static Row pic(String url) {
        return Row.of("og", url, "sm", url, "xs", url);
    }

    /** The strings of a list field ([] when missing). */
    @SuppressWarnings("unchecked")
    static List<String> strs(Row r, String k) {
        List<String> out = new ArrayList<String>();
        Object v = r.get(k);
        if (v instanceof List) {
            for (Object o : (List<Object>) v) {
                out.add(Row.text(o));
            }
        }
        return out;
    }

    /** Newest first (addtime, then id). */
    static List<Row> newest(List<Row> rows) {
        List<Row> out = new ArrayList<Row>(rows);
        Collections.sort(out, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                int c = Double.compare(b.dbl("addtime"), a.dbl("addtime"));
                return c != 0 ? c : Double.compare(b.dbl("id"), a.dbl("id"));
            }
        });
        return out;
    }

    /** "138****0000". */
    static String mask(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile == null ? "" : mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /** Favourite state as the app reads it: 2 = favourited, 1 = not. */
    static int collected(Store st, Row user, int type, String relationId) {
        if (user == null) {
            return 1;
        }
        for (Row c : st.where("collections", "user_id", user.str("id"))) {
            if (c.num("type") == type && c.str("relation_id").equals(relationId)) {
                return 2;
            }
        }
        return 1;
    }

    static int countCollections(Store st, int type, String relationId) {
        int n = 0;
        for (Row c : st.where("collections", "relation_id", relationId)) {
            if (c.num("type") == type) {
                n++;
            }
        }
        return n;
    }

    /** Keeps an uploaded file in the `uploads` table and returns the picture URL it gets. */
    static String upload(Store st, byte[] data, String ext) {
        Row r = st.insert("uploads", Row.of("size", data.length));
        String url = "http://img.example.com/upload/" + r.str("id") + "." + ext;
        r.set("url", url).set("data", data);
        return url;
    }

    /** Metres between two points (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /** The `name` of the user with that id, or a stand-in nickname. */
    static Row userById(Store st, String id) {
        Row u = st.find("users", "id", id);
        return u != null ? u : Row.of("id", id, "name", "用户" + id, "head", "", "mobile", "");
    }
}
