package ad.download.settings;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

/**
 * Looks whether the process's package-manager binder has been replaced by a proxy (a hook of the
 * install path) and reports it.
 */
public final class HookCheckTask implements Runnable {
    @Override
    public void run() {
        try {
            Field field = Class.forName("android.app.ActivityThread").getDeclaredField("sPackageManager");
            field.setAccessible(true);
            Object packageManager = field.get(null);
            if (packageManager != null && Proxy.isProxyClass(packageManager.getClass())) {
                SdkLogger.reportError("HookCheckTask", "run", "package manager hooked: " + packageManager.getClass().getName());
            }
        } catch (Throwable e) {
            SdkLogger.reportError("HookCheckTask", "run", String.valueOf(e));
        }
    }
}
