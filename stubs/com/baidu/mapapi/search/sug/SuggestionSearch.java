// Stand-in for the Baidu place suggestion service: searches the place list in places.json (class path) and answers each request on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The real SDK sends each query to Baidu's online suggestion service, but here nothing goes over
 * the network. A place matches when its name contains the keyword as a plain substring and its
 * city passes inCity. The place list is read from places.json once and kept in a static field for
 * every instance.
 */
public class SuggestionSearch {
    private static List<SuggestionResult.SuggestionInfo> places;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Drops the listener and any answer not yet delivered. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        final String keyword = option.keyword == null ? "" : option.keyword;
        final String city = option.city;
        handler.post(new Runnable() {
            @Override
            public void run() {
                List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
                for (SuggestionResult.SuggestionInfo place : places()) {
                    if (place.key.contains(keyword) && inCity(place, city)) {
                        found.add(place);
                    }
                }
                if (listener != null) {
                    listener.onGetSuggestionResult(new SuggestionResult(found.isEmpty() ? null : found));
                }
            }
        });
    }

    // No city, or the whole country ("中国", "全国"), matches every place; "上海" and "上海市" match each other.
    private static boolean inCity(SuggestionResult.SuggestionInfo place, String city) {
        if (city == null || city.length() == 0 || city.equals("中国") || city.equals("全国")) {
            return true;
        }
        return place.city.contains(city) || city.contains(place.city);
    }

    private static synchronized List<SuggestionResult.SuggestionInfo> places() {
        if (places != null) {
            return places;
        }
        places = new ArrayList<>();
        InputStream in = SuggestionSearch.class.getResourceAsStream("places.json");
        if (in == null) {
            return places;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONObject(out.toString("UTF-8")).getJSONArray("places");
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = o.getString("key");
                info.city = o.getString("city");
                info.district = o.getString("district");
                info.pt = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                places.add(info);
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        return places;
    }
}
