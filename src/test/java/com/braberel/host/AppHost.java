package com.braberel.host;

import android.app.Activity;
import android.app.IntentService;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import cn.com.uama.retrofitmanager.RetrofitManager;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * What Android and the device do for the app, done on the host side under Robolectric: it runs the
 * services the app starts, shows the activities it starts (and hands results back), grants
 * permissions, lets time pass on the main looper, and lets ARouter find its route tables, which on
 * a device it finds by scanning the app's dex.
 */
public final class AppHost {

    /** ARouter finds the classes of its route package here by listing the class path. */
    @Implements(className = "com.alibaba.android.arouter.utils.ClassUtils")
    public static class ShadowRouteScan {
        @Implementation
        public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
            Set<String> names = new HashSet<>();
            Enumeration<URL> dirs = AppHost.class.getClassLoader().getResources(packageName.replace('.', '/'));
            while (dirs.hasMoreElements()) {
                File[] files = new File(dirs.nextElement().toURI()).listFiles();
                for (File file : files == null ? new File[0] : files) {
                    String name = file.getName();
                    if (name.endsWith(".class")) {
                        names.add(packageName + "." + name.substring(0, name.length() - 6));
                    }
                }
            }
            return names;
        }
    }

    /** There are no Android native libraries on the host: Fresco's loader finds none to set up. */
    @Implements(className = "com.facebook.soloader.SoLoader")
    public static class ShadowSoLoader {
        @Implementation
        public static void init(Context context, int flags) {
        }
    }

    private final List<ActivityController<? extends Activity>> shown = new ArrayList<>();
    private final Map<Activity, Activity> callers = new HashMap<>();
    private final Map<Activity, Intent> requests = new HashMap<>();

    public AppHost grantAllPermissions(String... permissions) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(permissions);
        return this;
    }

    /**
     * Lets the given time pass on the main looper, running the services and screens started; a
     * little real time passes too, for the answers that come from the network.
     */
    public AppHost pass(long millis) {
        for (long t = 0; t <= millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            runStartedServices();
            showStartedActivity();
            deliverResults();
        }
        return this;
    }

    /** How long, in real time, the host waits for the stand-in's answers: long enough for a busy machine. */
    private static final long ANSWER_WAIT_MILLIS = 60000;

    /**
     * Lets the app run until the condition holds (up to a minute of real time: the server's answers
     * come on the network's time, slowly on a busy machine); false if it never did. A condition that
     * throws is not met yet. It ends as soon as the condition holds.
     */
    public boolean until(java.util.concurrent.Callable<Boolean> condition) throws InterruptedException {
        long end = System.currentTimeMillis() + ANSWER_WAIT_MILLIS;
        while (System.currentTimeMillis() < end) {
            pass(50);
            try {
                if (Boolean.TRUE.equals(condition.call())) return true;
            } catch (Exception notYet) {
                // the screen is not there yet
            }
            Thread.sleep(20);
        }
        return false;
    }

    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown.add(controller);
        return controller.get();
    }

    /** The activity on top: the last shown that is not finishing. */
    public Activity current() {
        for (int i = shown.size() - 1; i >= 0; i--) {
            Activity activity = shown.get(i).get();
            if (!activity.isFinishing() && !activity.isDestroyed()) return activity;
        }
        return null;
    }

    public void runStartedServices() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent intent;
        while ((intent = app.getNextStartedService()) != null) {
            runService(intent);
        }
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        try {
            Class<?> type = Class.forName(intent.getComponent().getClassName());
            if (IntentService.class.isAssignableFrom(type)) {
                Robolectric.buildIntentService((Class<? extends IntentService>) type, intent).create().handleIntent().destroy();
            } else {
                Robolectric.buildService((Class<? extends Service>) type, intent).create().startCommand(0, 1);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private void showStartedActivity() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Activity caller = current();
        Intent intent;
        int requestCode = -1;
        if (caller != null) {
            ShadowActivity.IntentForResult next = shadowOf(caller).getNextStartedActivityForResult();
            if (next == null) return;
            app.getNextStartedActivity();
            intent = next.intent;
            requestCode = next.requestCode;
        } else {
            intent = app.getNextStartedActivity();
            if (intent == null) return;
        }
        if (intent.getComponent() == null) return; // another app's screen (a view, an install): not shown here
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // On a device the extras reach the new screen as a copy, through a Parcel: so here.
            android.os.Parcel parcel = android.os.Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            Activity started = launch(type, copy);
            if (requestCode >= 0) {
                callers.put(started, caller);
                requests.put(started, intent);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A finished activity leaves the screen; one started for a result hands it to its caller. */
    private void deliverResults() {
        for (int i = shown.size() - 1; i >= 0; i--) {
            Activity done = shown.get(i).get();
            if (!done.isFinishing() || done.isDestroyed()) continue;
            Activity caller = callers.remove(done);
            if (caller != null) {
                shadowOf(caller).receiveResult(requests.remove(done), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            shown.get(i).pause().stop().destroy();
            shown.remove(i);
        }
    }

    /** The activity's name and the texts a person sees on it. */
    public static String describe(Activity activity) {
        if (activity == null) return "(no activity)";
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        return activity.getClass().getName() + " " + texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }

    /**
     * Clears what ARouter, EventBus and the tap guards keep in statics, which outlive one test's application,
     * once the app's calls still on the network have ended (their answers would reach the next test's screens).
     */
    public static void reset() {
        try {
            for (long end = System.currentTimeMillis() + ANSWER_WAIT_MILLIS; !callsEnded() && System.currentTimeMillis() < end; ) {
                Thread.sleep(10);
            }
            setStatic(ARouter.class, "hasInit", false);
            setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
            Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
            clear.setAccessible(true);
            clear.invoke(null);
            setStatic(EventBus.class, "defaultInstance", null);
            // FileProvider keeps each authority's roots, which name the test's own folders
            Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
            forgetTaps();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** No call of the app's is still on the network. */
    public static boolean callsEnded() throws Exception {
        Field kept = RetrofitManager.class.getDeclaredField("retrofit");
        kept.setAccessible(true);
        retrofit2.Retrofit retrofit = (retrofit2.Retrofit) kept.get(null);
        return retrofit == null || ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher().runningCallsCount() == 0;
    }

    /**
     * Presses the soft keyboard's action key on a field as a keyboard does: it reads the field's
     * EditorInfo; on a multi-line field the key is Enter and types a new line, else it performs the
     * action the field declares.
     */
    public static void pressKeyboardAction(TextView field) {
        EditorInfo info = new EditorInfo();
        InputConnection connection = field.onCreateInputConnection(info);
        if ((info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) connection.commitText("\n", 1);
        else connection.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
    }

    /** Opens the screens' double-tap guards: they count real time, which a test's taps do not wait out. */
    public static void forgetTaps() {
        try {
            for (String guard : new String[]{"com.belvabex.common.utils.Tool", "com.braberel.utils.Tool", "com.belvabex.update.ClickTools"}) {
                setStatic(Class.forName(guard), "lastClickTime", 0L);
            }
            // ButterKnife's guard stays shut until the main looper runs after a tap
            setStatic(Class.forName("butterknife.internal.DebouncingOnClickListener"), "enabled", true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
