/*
 * Process-wide static state for the download code: the application context, settings JSON, host
 * app info and an error reporter. setAppContext has to run before any getAppContext call, which
 * throws otherwise; getLogger never returns null.
 */
package app.download2;

import android.content.Context;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public final class DownloadGlobals {
    public static Context appContext;
    /** The host's download settings (read through settings.SettingsProvider). */
    public static JSONObject settingsJson = new JSONObject();
    /** The host app's id and channel. */
    public static model.AppInfo appInfo;
    public static report.ErrorReporter logger;

    // Method to set app context
    public static void setAppContext(Context newContext) {
        // Keeps only the first application context seen; later calls, a null argument or a null
        // application context leave the stored value unchanged.
        if (appContext == null &&
                newContext != null &&
                newContext.getApplicationContext() != null) {
            appContext = newContext.getApplicationContext();
        }
    }

    // Method to get app context
    public static Context getAppContext() {
        if (appContext == null) {
            throw new IllegalArgumentException("Context is null");
        }

        return appContext;
    }

    // Empty JSONObject instance
    public static final JSONObject emptyJsonObject = new JSONObject();

    @NonNull
    public static report.ErrorReporter getLogger() {
        // With no reporter assigned, one whose methods do nothing is created and kept, so later
        // calls return that same object.
        if (logger == null) {
            logger = new report.ErrorReporter() {

                @Override
                public final void reportException(Throwable th, String str, boolean first, boolean second) {
                }

                @Override
                public final void reportError(Throwable th, String str) {
                }

                @Override
                public final void flush() {
                }
            };
        }

        return logger;
    }
}
