package com.cyriza.wanjia.user;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import apiserver.ApiServer;
import com.cyriza.wanjia.user.activity.LoginActivity;
import com.cyriza.wanjia.user.util.MySharedPrefrenceUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.OkHttpClient;

/**
 * Runs the app as its host would under Robolectric: the API stand-in on loopback, the launcher
 * activity, the activities it starts (with their results), taps and typing on the top window.
 */
public class AppDriver {
    public ApiServer server;
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Activity> callers = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    /** The host's side of a TabActivity: each tab's activity, embedded in the tab content. */
    private final Map<Activity, Map<String, ActivityController<? extends Activity>>> tabs = new HashMap<>();
    private final Map<Activity, String> shownTab = new HashMap<>();
    private static final AtomicInteger TASKS = new AtomicInteger();

    /** Starts the API stand-in on a free loopback port and points every request at it. */
    public AppDriver startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("api.base", server.baseUrl());
        return this;
    }

    public void stop() {
        if (server != null) server.stop();
        System.clearProperty("api.base");
    }

    /** The person on the device grants the permissions the app asks for. */
    public AppDriver() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // AsyncTasks run on threads the driver counts, so it waits for them as for requests.
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            TASKS.incrementAndGet();
            new Thread(() -> {
                try {
                    task.run();
                } finally {
                    TASKS.decrementAndGet();
                }
            }).start();
        });
        // A fresh process each test: FileProvider forgets the folders of an earlier test's app.
        ReflectionHelpers.setStaticField(android.support.v4.content.FileProvider.class, "sCache", new HashMap<>());
    }

    /** Starts the MAIN/LAUNCHER activity the manifest names. */
    public Activity launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return start(intent);
    }

    /** Starts an activity as the app would (used to begin behind the launcher once it has run). */
    public Activity start(Intent intent) {
        push(intent, null, -1);
        settle();
        return top();
    }

    /** A later launch: past the splash to the main tabs. */
    public Activity startMain() {
        MySharedPrefrenceUtil.setFirst(RuntimeEnvironment.getApplication(), false);
        launch();
        waitMs(2000);
        return top();
    }

    /** Logs in on the login screen in password mode, from the screen that opens it. */
    public void logIn(String mobile, String password) {
        current().startActivity(new Intent(current(), LoginActivity.class));
        settle();
        tap(R.id.tv_change);
        type(R.id.edt_mobile, mobile);
        type(R.id.edt_pwd, password);
        tap(R.id.tv_login);
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The activity that acts: the current tab of a TabActivity, else the top one. */
    public Activity current() {
        Activity a = top();
        if (tabs.containsKey(a) && shownTab.containsKey(a)) return tabs.get(a).get(shownTab.get(a)).get();
        return a;
    }

    private void push(Intent intent, Activity caller, int requestCode) {
        if (!stack.isEmpty()) {
            if (current() != top()) tabs.get(top()).get(shownTab.get(top())).pause().stop();
            stack.get(stack.size() - 1).pause().stop();
        }
        stack.add(Robolectric.buildActivity(activityClass(intent), intent).setup());
        callers.add(caller);
        requestCodes.add(requestCode);
    }

    /** Runs the main looper and waits for requests in flight until the app is quiet. */
    public void settle() {
        int quiet = 0;
        for (int i = 0; i < 3000 && quiet < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = startNext() | finishDone() | syncTabs();
            if (changed || inFlight() > 0) {
                quiet = 0;
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    return;
                }
            } else {
                quiet++;
            }
        }
    }

    private boolean startNext() {
        ShadowActivity.IntentForResult next = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivityForResult();
        if (next == null || next.intent.getComponent() == null) return false;
        Activity caller = current();
        push(next.intent, caller, next.requestCode);
        return true;
    }

    private boolean finishDone() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (!a.isFinishing()) continue;
            boolean wasTop = i == stack.size() - 1;
            ActivityController<? extends Activity> c = stack.remove(i);
            Activity caller = callers.remove(i);
            int code = requestCodes.remove(i);
            c.pause().stop().destroy();
            if (tabs.containsKey(a)) {
                for (ActivityController<? extends Activity> t : tabs.remove(a).values()) t.pause().stop().destroy();
                shownTab.remove(a);
            }
            if (caller != null && code >= 0 && !caller.isFinishing()) {
                // to the activity or the fragment that asked, as recorded with the request
                shadowOf(caller).receiveResult(a.getIntent(), shadowOf(a).getResultCode(),
                        shadowOf(a).getResultIntent());
            }
            if (wasTop && !stack.isEmpty()) {
                stack.get(stack.size() - 1).restart().start().resume();
                Activity t = top();
                if (tabs.containsKey(t)) tabs.get(t).get(shownTab.get(t)).restart().start().resume();
            }
            changed = true;
        }
        return changed;
    }

    /**
     * Robolectric's TabHost records tabs but starts no activity; as the platform's
     * LocalActivityManager would, start the current tab's activity and show its window's view
     * in the tab content, pausing the tab it replaces.
     */
    private boolean syncTabs() {
        Activity a = top();
        if (!(a instanceof TabActivity)) return false;
        TabHost host = ((TabActivity) a).getTabHost();
        TabHost.TabSpec spec = shadowOf(host).getCurrentTabSpec();
        if (spec == null) return false;
        String tag = spec.getTag();
        String old = shownTab.get(a);
        if (tag.equals(old)) return false;
        Map<String, ActivityController<? extends Activity>> m = tabs.computeIfAbsent(a, k -> new LinkedHashMap<>());
        if (old != null) {
            m.get(old).pause();
            m.get(old).get().getWindow().getDecorView().setVisibility(View.GONE);
        }
        ActivityController<? extends Activity> c = m.get(tag);
        if (c == null) {
            Intent intent = shadowOf(spec).getContentAsIntent();
            c = Robolectric.buildActivity(activityClass(intent), intent).create().start().postCreate(null).resume();
            m.put(tag, c);
            ((ViewGroup) a.findViewById(android.R.id.tabcontent)).addView(c.get().getWindow().getDecorView());
        } else {
            c.resume();
            c.get().getWindow().getDecorView().setVisibility(View.VISIBLE);
        }
        shownTab.put(a, tag);
        return true;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls the okhttputils replacement's client is running or holding, and AsyncTasks at work. */
    private static int inFlight() {
        int n = TASKS.get();
        for (java.lang.reflect.Field f : OkHttpUtils.class.getDeclaredFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && f.getType() == OkHttpClient.class) {
                OkHttpClient client = ReflectionHelpers.getStaticField(f);
                if (client != null) n += client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount();
            }
        }
        return n;
    }

    /** Runs the looper for the given time (delayed messages included), then settles. */
    public void waitMs(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        settle();
    }

    /** The top window's root view: the shown window of the highest type (pop-up, dialog, activity), latest first. */
    public View root() {
        Object global = WindowManagerGlobal.getInstance();
        ArrayList<View> views = ReflectionHelpers.getField(global, "mViews");
        ArrayList<WindowManager.LayoutParams> params = ReflectionHelpers.getField(global, "mParams");
        View best = null;
        int bestType = -1;
        for (int i = views.size() - 1; i >= 0; i--) {
            if (views.get(i).isShown() && params.get(i).type > bestType && !behind(views.get(i))) {
                best = views.get(i);
                bestType = params.get(i).type;
            }
        }
        return best != null ? best : top().getWindow().getDecorView();
    }

    /** A window (a dialog left open) of an activity behind the top one: the platform hides it with its activity. */
    private boolean behind(View v) {
        android.content.Context c = v.getContext();
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity && c != top() && c != current();
    }

    public <T extends View> T find(int id) {
        // findViewById stops at an embedded window's root, so a tab's activity is searched apart.
        T v = root().findViewById(id);
        if (v == null) v = current().getWindow().getDecorView().findViewById(id);
        if (v == null) v = top().getWindow().getDecorView().findViewById(id);
        if (v == null) throw new AssertionError("no view " + name(id) + " on " + screen());
        return v;
    }

    /** A shown view whose text is exactly the given text, or null. */
    public View findText(String text) {
        return findText(root(), text);
    }

    private static View findText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    public void tap(int id) {
        tap(find(id));
    }

    public void tap(String text) {
        View v = findText(text);
        if (v == null) throw new AssertionError("no text " + text + " on " + screen());
        tap(v);
    }

    public void tap(View v) {
        View target = v;
        while (!target.isClickable() && target.getParent() instanceof View) {
            if (target.getParent() instanceof AdapterView) { // a row of a list or grid: its item click
                AdapterView<?> list = (AdapterView<?>) target.getParent();
                int pos = list.getPositionForView(target);
                list.performItemClick(target, pos, list.getItemIdAtPosition(pos));
                settle();
                return;
            }
            target = (View) target.getParent();
        }
        target.performClick();
        settle();
    }

    public void type(int id, String text) {
        ((EditText) find(id)).setText(text);
        settle();
    }

    public void back() {
        Activity a = top();
        a.onBackPressed();
        settle();
    }

    public String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets real time pass (up to 5 s) for work on the app's own threads, settling, until the condition holds. */
    public void waitUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            settle();
        }
    }

    /** The visible texts of the top window, and the ids of the views that take taps or text. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        sb.append("== ").append(current() == null ? "-" : current().getClass().getSimpleName()).append('\n');
        dump(root(), sb);
        return sb.toString();
    }

    private static void dump(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        String id = v.getId() > 0 ? name(v.getId()) : null;
        if (v instanceof EditText) {
            sb.append("[edit ").append(id).append("] ").append(((EditText) v).getText())
                    .append(" (").append(((EditText) v).getHint()).append(")\n");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(v.isClickable() && id != null ? "[" + id + "] " : "")
                    .append(((TextView) v).getText()).append('\n');
        } else if (v.isClickable() && id != null) {
            sb.append("[").append(id).append("]\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), sb);
        }
    }

    static String name(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return String.valueOf(id);
        }
    }
}
