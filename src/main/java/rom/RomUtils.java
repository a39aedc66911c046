package rom;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.List;
import java.util.Locale;

import app.download2.DownloadGlobals;

/**
 * The device's system build as the download library reads it (also device./app.device.RomUtils):
 * the ROM name is the manufacturer's name in upper case, its version the build's display id.
 */
public final class RomUtils {
    public static String romName;
    public static String romVersion;

    public static void initRomVersion() {
        if (romName == null) {
            romName = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toUpperCase(Locale.ROOT);
            romVersion = Build.DISPLAY == null ? "" : Build.DISPLAY;
        }
    }

    public static String getRomName() {
        initRomVersion();
        return romName;
    }

    /** The ROM's brand, as the market jump switches on it (the ROM name). */
    public static String getRomBrand() {
        return getRomName();
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static boolean isRom(String name) {
        return !TextUtils.isEmpty(name) && name.equals(getRomName());
    }

    public static boolean isMiui() {
        return isRom("MIUI");
    }

    public static boolean isColorOs() {
        return isRom("COLOROS");
    }

    public static boolean isHonor() {
        return isRom("MAGICUI");
    }

    public static boolean isCoolpad() {
        return isRom("COOLPAD");
    }

    public static boolean isHarmony() {
        return isRom("HARMONYOS");
    }

    public static boolean isHarmonyOs() {
        return isHarmony();
    }

    /** A vendor ROM the library knows by name. */
    public static boolean isVendorRom() {
        return isMiui() || isColorOs() || isHonor() || isRom("EMUI") || isRom("VIVO") || isRom("FLYME");
    }

    /** Any ROM other than the plain Android build. */
    public static boolean isCustomRom() {
        return !TextUtils.isEmpty(getRomName()) && !"GOOGLE".equals(getRomName()) && !"UNKNOWN".equals(getRomName());
    }

    /** Whether the event data carries the vendor ROM's own facts. */
    public static boolean needsExtraInfo() {
        return isMiui();
    }

    /** The package of the app market on this device: the app that opens market links, or "". */
    public static String getMarketPackageName() {
        try {
            Context context = DownloadGlobals.getAppContext();
            List<ResolveInfo> infos = context.getPackageManager().queryIntentActivities(
                    new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())), 0);
            if (infos != null && !infos.isEmpty() && infos.get(0).activityInfo != null) {
                return infos.get(0).activityInfo.packageName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
