/*
 * Gathers unrelated helpers behind one shared instance. The instance supplies an empty TreeMap as
 * a Gson ObjectConstructor, a slide-in animator for ViewAnimatorProvider and a ServiceImpl for
 * InstanceFactory. Static utilities build notification-extras JSON, close streams quietly, pass a
 * file mode through reflection, test flag bits, look up download resource ids and escape bytes
 * into a quoted-string form.
 */
package app.helpers;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import settings.SettingsProvider;

import logging.Logger;

import com.google.android.gms.internal.mlkit_vision_text_bundled_common.zbth;
import com.google.gson.internal.ObjectConstructor;

import app.download2.ServiceLocator;

import animators.ViewAnimatorProvider;

import events.ResourceHelper;

import services.ServiceImpl;

import config.AppConfig;

import reflect.ReflectionHelper;

import java.io.Closeable;
import java.util.HashMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import factory.CleanerContext;
import factory.InstanceFactory;

public  final class AppHelper implements ObjectConstructor, ViewAnimatorProvider, InstanceFactory {
    public static final AppHelper INSTANCE = new AppHelper();

    public static String buildNotificationExtras(String tag, String notificationJumpUrl, boolean showToast, String businessType) {
        // Builds a JSON string; notification_jump_url is added only when it is non-empty, and a
        // JSONException is printed and swallowed, so whatever was put before the error is still
        // returned.
        JSONObject extras = new JSONObject();
        try {
            extras.put("extra", tag);
            if (!TextUtils.isEmpty(notificationJumpUrl)) {
                extras.put("notification_jump_url", notificationJumpUrl);
            }
            extras.put("show_toast", showToast);
            extras.put("business_type", businessType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return extras.toString();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            // Null input is a no-op, and any Throwable thrown by close is ignored.
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }

    }

    public static void setFilePermissions(String f) {
        // 493 == 0755
        Object[] args = new Object[4];
        // The reflective call receives four arguments: the path, the mode, and -1 in each of the
        // last two slots.
        args[0] = f;
        args[1] = 493;
        args[3] = args[2] = -1;
        HashMap cache = ReflectionHelper.methodCache;
        try {
            // Every exception, including a missing class, is swallowed, so a failure here goes
            // unreported.
            ReflectionHelper.invoke(Class.forName("android.os.FileUtils"), args);
        } catch (Exception ignored) {
        }
    }

    public static boolean hasAnyFlag(int flags) {
        // Mask 6 tests bits 1 and 2: flags 4 gives true, flags 1 gives false, and flags 0 gives
        // false.
        return (flags & 6) != 0;
    }

    @Override
    public Animator[] createSlideAnimators(View view) {
        // Starts one root-view width to the left and moves to 0, so the view slides in from the
        // left edge.
        ObjectAnimator slideX = ObjectAnimator.ofFloat(view, "translationX", -view.getRootView().getWidth(), 0.0F);
        return new Animator[]{slideX};
    }

    @Override
    public Object construct() {
        // Gson calls this when it needs a new map instance; a TreeMap keeps its keys sorted.
        return new TreeMap();
    }

    public static void parseOpeningEnding(JSONObject mediaInfo) {
        if (mediaInfo != null) {
            // The lowercase keys take precedence, and the capitalized Opening and Ending keys are
            // read only when neither lowercase key exists.
            if (!mediaInfo.has("opening") && !mediaInfo.has("ending")) {
                if (mediaInfo.has("Ending") || mediaInfo.has("Opening")) {
                    try {
                        mediaInfo.optDouble("Opening");
                        mediaInfo.optDouble("Ending");
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
            } else {
                try {
                    mediaInfo.optDouble("opening");
                    mediaInfo.optDouble("ending");
                } catch (Exception e) {
                    Logger.e(e);
                }
            }
        }
    }

    public  static int getDownloadSuccessStringId() {
        // Looks up the resource id by name through ResourceHelper, and likewise for the two
        // getters below.
        return ResourceHelper.getId("tt_appdownloader_download_success");
    }

    public  static int getDownloadTextStringId() {
        return ResourceHelper.getId("tt_appdownloader_download_text");
    }

    public  static int getActionStringId() {
        return ResourceHelper.getId("tt_appdownloader_action");
    }

    public static String escapeBytes(zbth input) {
        // The builder's initial capacity is the input length, and escaped bytes grow it past that.
        StringBuilder builder = new StringBuilder(input.zbd());
        for (int i = 0; i < input.zbd(); i++) {
            byte b = input.zba(i);
            switch (b) {
                case 0x07:
                    builder.append("\\a");
                    break;
                case '\b':
                    builder.append("\\b");
                    break;
                case '\f':
                    builder.append("\\f");
                    break;
                case '\n':
                    builder.append("\\n");
                    break;
                case '\r':
                    builder.append("\\r");
                    break;
                case '\t':
                    builder.append("\\t");
                    break;
                case 0x0B:
                    builder.append("\\v");
                    break;
                case '\\':
                    builder.append("\\\\");
                    break;
                case '\'':
                    builder.append("\\\'");
                    break;
                case '"':
                    builder.append("\\\"");
                    break;
                default:
                    // Printable ASCII passes through unchanged, while any other byte becomes a
                    // backslash and three octal digits taken from bits 7-6, 5-3 and 2-0.
                    if (b >= ' ' && b <= '~') {
                        builder.append((char) b);
                    } else {
                        builder.append('\\');
                        // The signed byte is widened to an int before >>>, but the masks keep only
                        // the needed bits: byte 0xFF yields \377 and byte 0x01 yields \001.
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }
        return builder.toString();
    }

    @Override
    public Object createInstance(CleanerContext application) {
        // Reads AppConfig from the context, then creates a new ServiceImpl on every call.
        AppConfig config = application.get(AppConfig.class);
        return new ServiceImpl();
    }
}
