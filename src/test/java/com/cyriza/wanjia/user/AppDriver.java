package com.cyriza.wanjia.user;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.TabActivity;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.JavascriptInterface;
import android.widget.AdapterView;
import android.widget.TabHost;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.URLConnection;
import java.nio.file.Files;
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
    /** The system picker or camera the app opened last for a result, and who asked. */
    private ShadowActivity.IntentForResult picker;
    private Activity pickerCaller;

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
        if (next == null) return false;
        if (next.intent.getComponent() == null) { // a system picker or camera: pick answers it
            if (next.requestCode >= 0) {
                picker = next;
                pickerCaller = current();
            }
            return false;
        }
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
        List<View> found = new ArrayList<>();
        collect(root(), v -> text.equals(shownText(v)), found);
        return found.isEmpty() ? null : found.get(0);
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
        if (!v.isClickable() && v.getParent() instanceof android.widget.FrameLayout) { // a word over a clickable image
            ViewGroup frame = (ViewGroup) v.getParent();
            for (int i = frame.getChildCount() - 1; i >= 0; i--) {
                View under = frame.getChildAt(i);
                if (under != v && under.isShown() && under.isClickable()
                        && under.getLeft() <= v.getLeft() && under.getRight() >= v.getRight()
                        && under.getTop() <= v.getTop() && under.getBottom() >= v.getBottom()) {
                    target = under;
                    break;
                }
            }
        }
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
        type((EditText) find(id), text);
    }

    public void type(EditText e, String text) {
        e.setText(text);
        e.setSelection(text.length());
        settle();
    }

    /** The back key: to the open pop-up or dialog that takes keys, else to the top activity. */
    public void back() {
        View r = root();
        if (r != top().getWindow().getDecorView() && (((WindowManager.LayoutParams) r.getLayoutParams()).flags
                & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
            r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else {
            top().onBackPressed();
        }
        settle();
    }

    /** The keyboard's action key on a field, as a soft keyboard sends it: its IME action, or a new line. */
    public void enter(EditText e) {
        e.requestFocus();
        EditorInfo info = new EditorInfo();
        InputConnection ic = e.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            ic.commitText("\n", 1);
        } else {
            ic.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        }
        settle();
    }

    /**
     * A finger drag of dx, dy dp from the middle of the view, as touch events to its window: moves
     * 10 ms apart, held still before the lift (no fling), then a second of frames for what it starts.
     */
    public void drag(View v, float dx, float dy) {
        float density = v.getResources().getDisplayMetrics().density;
        View window = v.getRootView();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        for (View p = v; p != window; p = (View) p.getParent()) { // the middle in the window's coordinates
            x += p.getLeft() + p.getTranslationX() - ((View) p.getParent()).getScrollX();
            y += p.getTop() + p.getTranslationY() - ((View) p.getParent()).getScrollY();
        }
        long down = SystemClock.uptimeMillis();
        touch(window, down, MotionEvent.ACTION_DOWN, x, y);
        for (int i = 1; i <= 20; i++) {
            frames(window, 10);
            touch(window, down, MotionEvent.ACTION_MOVE, x + dx * density * i / 20, y + dy * density * i / 20);
        }
        frames(window, 100);
        touch(window, down, MotionEvent.ACTION_UP, x + dx * density, y + dy * density);
        frames(window, 1000);
        settle();
    }

    private static void touch(View window, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        window.dispatchTouchEvent(e);
        e.recycle();
    }

    /** Lets the time pass in frames of 10 ms, each drawing the window (scrollers and animations advance). */
    private static void frames(View window, long ms) {
        Bitmap b = Bitmap.createBitmap(Math.max(1, window.getWidth()), Math.max(1, window.getHeight()), Bitmap.Config.ARGB_8888);
        for (long t = 0; t < ms; t += 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            window.draw(new Canvas(b));
        }
    }

    /**
     * Answers the system picker or camera that the app opened last with the file: into the output
     * Uri it asked for, else as a content:// link of the picker's provider, as the caller's result.
     */
    public void pick(File file) throws Exception {
        if (picker == null) throw new AssertionError("no picker or camera is open");
        ShadowActivity.IntentForResult asked = picker;
        picker = null;
        Uri out = asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent result = new Intent();
        if (out != null) {
            try (OutputStream o = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(out)) {
                Files.copy(file.toPath(), o);
            }
        } else {
            Robolectric.setupContentProvider(PickedFiles.class, PickedFiles.AUTHORITY);
            PickedFiles.FILES.add(file);
            Uri uri = Uri.parse("content://" + PickedFiles.AUTHORITY + "/document/" + (PickedFiles.FILES.size() - 1));
            result.setData(uri);
            if (asked.intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
                result.setClipData(ClipData.newRawUri("", uri));
            }
        }
        shadowOf(pickerCaller).receiveResult(asked.intent, Activity.RESULT_OK, result);
        settle();
    }

    /** The picker's provider: the picked files, readable by content:// link with their name and size. */
    public static class PickedFiles extends ContentProvider {
        static final String AUTHORITY = "host.picker";
        static final List<File> FILES = new ArrayList<>();

        static File file(Uri uri) {
            return FILES.get(Integer.parseInt(uri.getLastPathSegment()));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            File f = file(uri);
            MatrixCursor c = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[]{f.getName(), f.length()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return URLConnection.guessContentTypeFromName(file(uri).getName());
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * What a page's script does when its button is tapped: calls the method of the JavaScript bridge
     * that the shown web view holds under that name, on a thread of its own as the platform does.
     */
    public void js(String name, String method, List<String> args) throws Exception {
        List<View> webs = all(v -> v instanceof android.webkit.WebView);
        Object bridge = webs.isEmpty() ? null : shadowOf((android.webkit.WebView) webs.get(0)).getJavascriptInterface(name);
        if (bridge == null) throw new AssertionError("no bridge " + name);
        for (Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.size()
                    && m.isAnnotationPresent(JavascriptInterface.class)) {
                Object[] values = new Object[args.size()];
                for (int i = 0; i < values.length; i++) {
                    Class<?> t = m.getParameterTypes()[i];
                    String a = args.get(i);
                    values[i] = t == int.class ? (Object) (int) Double.parseDouble(a) : t == long.class ? (Object) (long) Double.parseDouble(a)
                            : t == double.class ? (Object) Double.parseDouble(a) : t == boolean.class ? (Object) Boolean.parseBoolean(a) : a;
                }
                Throwable[] failed = new Throwable[1];
                HandlerThread bridgeThread = new HandlerThread("JavaBridge");
                bridgeThread.start();
                new Handler(bridgeThread.getLooper()).post(() -> {
                    try {
                        m.invoke(bridge, values);
                    } catch (Throwable e) {
                        failed[0] = e;
                    }
                    bridgeThread.quit();
                });
                bridgeThread.join();
                if (failed[0] != null) throw new AssertionError(failed[0]);
                settle();
                return;
            }
        }
        throw new AssertionError("no bridge method " + name + "." + method + " of " + args.size() + " arguments");
    }

    /**
     * The view that "ID_OR_TEXT#N" names: the Nth (from 1; the first without "#N") shown view with
     * that id or, when no id has that name, that text (or hint, when it has no text).
     */
    public View view(String spec) {
        int n = 1;
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(.*)#(\\d+)").matcher(spec);
        if (m.matches()) {
            spec = m.group(1);
            n = Integer.parseInt(m.group(2));
        }
        String key = spec;
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        List<View> found = all(v -> id != 0 ? v.getId() == id : key.equals(shownText(v)));
        if (found.size() < n) throw new AssertionError("no " + (n > 1 ? n + "th " : "") + spec + " on " + screen());
        return found.get(n - 1);
    }

    /** Shown views that match, in the top window, else in the acting activity's or the top activity's. */
    private List<View> all(java.util.function.Predicate<View> match) {
        List<View> found = new ArrayList<>();
        for (View r : new View[]{root(), current().getWindow().getDecorView(), top().getWindow().getDecorView()}) {
            collect(r, match, found);
            if (!found.isEmpty()) break;
        }
        return found;
    }

    private static void collect(View v, java.util.function.Predicate<View> match, List<View> found) {
        if (!v.isShown()) return;
        if (match.test(v)) found.add(v);
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), match, found);
        }
    }

    /** A TextView's text, or its hint when it has no text; a picker wheel's chosen value. */
    private static String shownText(View v) {
        if (v instanceof NumberPicker) {
            NumberPicker p = (NumberPicker) v;
            return p.getDisplayedValues() != null ? p.getDisplayedValues()[p.getValue() - p.getMinValue()] : String.valueOf(p.getValue());
        }
        if (!(v instanceof TextView)) return null;
        TextView t = (TextView) v;
        return t.getText().length() > 0 || t.getHint() == null ? t.getText().toString() : t.getHint().toString();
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
        if (picker != null) sb.append("(open: ").append(picker.intent.getAction()).append(", answered by pick FILE)\n");
        return sb.toString();
    }

    private static void dump(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        String id = v.getId() > 0 ? name(v.getId()) : null;
        if (v instanceof NumberPicker) {
            sb.append("(wheel) ").append(shownText(v)).append('\n');
            return;
        }
        if (v instanceof EditText) {
            sb.append("[edit ").append(id).append("] ").append(((EditText) v).getText())
                    .append(" (").append(((EditText) v).getHint()).append(")\n");
        } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(v.isClickable() && id != null ? "[" + id + "] " : "")
                    .append(((TextView) v).getText()).append('\n');
        } else if (v instanceof TextView && ((TextView) v).getHint() != null) {
            sb.append(v.isClickable() && id != null ? "[" + id + "] " : "")
                    .append("(").append(((TextView) v).getHint()).append(")\n");
        } else if (v instanceof android.webkit.WebView) {
            sb.append("{").append(id != null ? id : name(((View) v.getParent()).getId())).append("}\n").append(page((android.webkit.WebView) v));
        } else if (v.isClickable() && id != null) {
            sb.append("[").append(id).append("]\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), sb);
        }
    }

    /** The text of the page the web view holds (its HTML, scripts and tags left out), or the address it loaded. */
    private static String page(android.webkit.WebView web) {
        ShadowWebView.LoadDataWithBaseURL data = shadowOf(web).getLastLoadDataWithBaseURL();
        if (data == null) return shadowOf(web).getLastLoadedUrl() == null ? "" : shadowOf(web).getLastLoadedUrl() + "\n";
        String text = data.data.replaceAll("(?is)<(script|style)\\b.*?</\\1>", "")
                .replaceAll("(?i)<(br|/p|/div|/li|/tr|/h\\d|/ul|/table)\\b[^>]*>", "\n").replaceAll("<[^>]*>", " ")
                .replace("&nbsp;", " ").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
        StringBuilder sb = new StringBuilder();
        for (String line : text.split("\n")) {
            line = line.replaceAll("\\s+", " ").trim();
            if (!line.isEmpty()) sb.append("  ").append(line).append('\n');
        }
        return sb.toString();
    }

    static String name(int id) {
        if (id >>> 24 == 0) return String.valueOf(id); // set in code, no resource
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            return String.valueOf(id);
        }
    }
}
