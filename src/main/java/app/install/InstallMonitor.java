/*
 * Waits for a package to be installed and hands its PackageInfo to the caller's callback.
 * startCheck registers the package broadcast receiver, stores the callback in pending under the
 * package name and schedules a Poll on the task executor. The receiver, each Poll and outside
 * callers all end in onPackageInstalled. Whichever gets there first removes the callback from
 * pending, so later signals for the same package find nothing and the callback fires at most once
 * per startCheck. A Poll that no longer finds its package in pending stops without rescheduling.
 */
package app.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONObject;

import java.util.concurrent.ConcurrentHashMap;

import app.download.AppContext;

/**
 * Watches for an app's installation (InstallDetector's "lower-level library" check): a package
 * broadcast for the package, or a poll of the package manager every app_install_detect_interval_ms
 * up to app_install_detect_count times, whichever comes first. Each package is reported once.
 */
public final class InstallMonitor {

    /**
     * Called once per successful check with the installed package's info, or with a bare
     * PackageInfo holding only the name if the package manager cannot find it.
     */
    public interface Callback {
        void onInstalled(PackageInfo packageInfo);
    }

    private static final class Holder {
        static final InstallMonitor INSTANCE = new InstallMonitor();
    }

    /**
     * The JVM creates the instance when Holder is first used, so every caller shares one monitor.
     */
    public static InstallMonitor getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Maps a package name to the callback still waiting for it; a second startCheck for the same
     * package replaces the earlier callback.
     */
    private final ConcurrentHashMap<String, Callback> pending = new ConcurrentHashMap<>();
    /**
     * Application context from the last register call, used by onPackageInstalled and by each
     * Poll; volatile because Polls run on the executor.
     */
    private volatile Context context;

    /**
     * For PACKAGE_ADDED and PACKAGE_REPLACED broadcasts the data URI has the "package" scheme, so
     * its scheme-specific part is the package name.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            Uri data = intent.getData();
            if (data != null) {
                onPackageInstalled(data.getSchemeSpecificPart());
            }
        }
    };

    /** Registers the package broadcast receiver once per application context. */
    public synchronized void register(Context ctx) {
        if (ctx == null) {
            return;
        }
        // Uses the application context so the receiver is not bound to an activity's lifetime, and
        // falls back to ctx when there is none.
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        // The receiver is already registered on this context, so registering it again is skipped.
        if (app == context) {
            return;
        }
        context = app;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        filter.addDataScheme("package");
        context.registerReceiver(receiver, filter);
    }

    public void startCheck(Context ctx, PackageInfo packageInfo, JSONObject settings, Callback callback) {
        if (packageInfo == null || packageInfo.packageName == null || callback == null) {
            return;
        }
        register(ctx);
        pending.put(packageInfo.packageName, callback);
        // With the defaults the package is polled every 2000 ms up to 300 times, about ten minutes
        // in all.
        long interval = settings.optInt("app_install_detect_interval_ms", 2000);
        int count = settings.optInt("app_install_detect_count", 300);
        // The first poll runs one interval after the start, not at once.
        AppContext.TaskExecutor.INSTANCE.executeDelayed(new Poll(packageInfo.packageName, interval, count), interval);
    }

    /** A package was installed (broadcast, poll or market report): its waiting check ends. */
    public void onPackageInstalled(String packageName) {
        if (packageName == null) {
            return;
        }
        // Using remove rather than get makes the report one-shot: when a broadcast and a poll race
        // for the same package, only one of them gets the callback.
        Callback callback = pending.remove(packageName);
        if (callback == null) {
            return;
        }
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The package is already gone again, but the callback still gets its name.
            info = new PackageInfo();
            info.packageName = packageName;
        }
        callback.onInstalled(info);
    }

    private final class Poll implements Runnable {
        final String packageName;
        final long interval;
        /**
         * Counts the polls left, including this one. With count 300, the last Poll runs with left
         * equal to 1, and if the package is still missing it drops the pending entry.
         */
        final int left;

        Poll(String packageName, long interval, int left) {
            this.packageName = packageName;
            this.interval = interval;
            this.left = left;
        }

        @Override
        public void run() {
            // The check has already ended, so the chain stops here.
            if (!pending.containsKey(packageName)) {
                return;
            }
            try {
                // Throws NameNotFoundException while the package is absent, so returning normally
                // means it is installed.
                context.getPackageManager().getPackageInfo(packageName, 0);
                onPackageInstalled(packageName);
                return;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            if (left > 1) {
                AppContext.TaskExecutor.INSTANCE.executeDelayed(new Poll(packageName, interval, left - 1), interval);
            } else {
                // No polls are left, so the callback is dropped without being called.
                pending.remove(packageName);
            }
        }
    }
}
