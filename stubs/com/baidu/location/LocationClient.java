// Stand-in for the Baidu location device: after start() reports, every scan span (once if under 1000 ms) until stop(), the fix in system property "location.fix" ("lat,lng,city,district,street,address"); without it, no fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            } else {
                started = false;
            }
            BDLocation fix = readFix();
            if (fix == null) {
                return;
            }
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(scan);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    /**
     * A missing or malformed property produces no callback at all, whereas Baidu's client still
     * reports a location to its listeners, carrying an error type.
     */
    private static BDLocation readFix() {
        String value = System.getProperty("location.fix");
        if (value == null) {
            return null;
        }
        String[] parts = value.split(",", 6);
        if (parts.length < 6) {
            return null;
        }
        try {
            return new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                    parts[2], parts[3], parts[4], parts[5]);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
