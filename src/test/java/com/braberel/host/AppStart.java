package com.braberel.host;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braberel.activity.login.WelcomeActivity;

import org.junit.Test;
import stubserver.StandInServer;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * The app's start, run by the README's start command (not a test: surefire leaves it out unless
 * named). It starts the app as Android would, from its launcher screen, or opens one screen by
 * route path or class name (-Dopen=...) with extras (-Dextras=key=value,...), with stored data
 * (-Dprefs=key=value,..., e.g. a log-in), lets the app move on
 * by itself and prints the screen shown, with its texts, after each step. The server stand-in
 * (-Ddata=its data file) runs beside it, at the app's server address. The app's stored data
 * (its shared preferences) is kept in target/app-data between runs, as a device keeps it.
 */
public class AppStart extends AppTest {
    private static final Path DATA = Paths.get(System.getProperty("app.data", "target/app-data"));

    @Test
    public void start() throws Exception {
        String base = System.getProperty("server_base_url", RuntimeEnvironment.getApplication().getString(com.braberel.R.string.server_base_url));
        StandInServer server = StandInServer.start(java.net.URI.create(base).getPort(), Paths.get(System.getProperty("data", "stubs/server/data.json")));
        File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
        copy(DATA, prefs.toPath());
        host.grantAllPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_FINE_LOCATION);
        storePrefs(System.getProperty("prefs", ""));
        host.pass(100);
        String open = System.getProperty("open", "");
        Bundle extras = extras(System.getProperty("extras", ""));
        if (open.isEmpty()) {
            host.launch(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        } else if (open.startsWith("/")) {
            ARouter.getInstance().build(open).with(extras).navigation();
        } else {
            host.launch(Class.forName(open).asSubclass(Activity.class), new Intent().putExtras(extras));
        }
        int steps = Integer.getInteger("steps", 8);
        String last = "";
        for (int step = 0; step <= steps; step++) {
            host.pass(step == 0 ? 0 : 1000);
            String now = AppHost.describe(host.current());
            if (!now.equals(last)) System.out.println("step " + step + ": " + now);
            last = now;
            lostRoutes();
        }
        copy(prefs.toPath(), DATA);
        server.stop();
    }

    private int logsRead;

    /** ARouter logs a route that no table holds; the device's log is read for it, as with logcat. */
    private void lostRoutes() {
        java.util.List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsRead < logs.size(); logsRead++) {
            java.util.regex.Matcher m = LOST.matcher(String.valueOf(logs.get(logsRead).msg));
            if (m.find()) System.out.println("route " + m.group(1) + " is not in the build yet");
        }
    }

    private static final java.util.regex.Pattern LOST = java.util.regex.Pattern.compile("no route match the path \\[([^\\]]*)\\]");

    /** Data the app stored before this run (a log-in, say): key=value pairs, true/false as booleans. */
    private static void storePrefs(String spec) {
        android.content.SharedPreferences.Editor prefs = android.preference.PreferenceManager
                .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
        for (String pair : spec.split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (value.equals("true") || value.equals("false")) prefs.putBoolean(key, Boolean.parseBoolean(value));
            else prefs.putString(key, value);
        }
        prefs.commit();
    }

    private static Bundle extras(String spec) {
        Bundle bundle = new Bundle();
        for (String pair : spec.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) bundle.putString(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return bundle;
    }

    private static void copy(Path from, Path to) throws IOException {
        if (!Files.isDirectory(from)) return;
        Files.createDirectories(to);
        try (java.util.stream.Stream<Path> files = Files.list(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, to.resolve(file.getFileName()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
