/*
 * Styles an activity's system bars. It asks for a window without a title, clears the translucent
 * bar flags, and works out a ROM type once per process, caching it in a static field of
 * RomVersion. It then runs type-specific steps, through StatusBarFallback and reflection, to set
 * light or dark status-bar content. Finally it lets the system draw the bar backgrounds in the
 * given colors. One try block wraps every step, so the first exception that reaches it skips all
 * later steps, including the color setting.
 */
package statusbar;

import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏Helper工具类，组合各个部分检测完成状态栏设置
 */
public final class StatusBarHelper {

    /**
     * 为指定Activity应用系统状态栏样式
     * @param activity 目标的Activity
     * @param statusBarColor 顶部状态栏颜色值
     * @param navigationBarColor 底部导航栏颜色值
     * @param isDarkMode 是否设置状态栏字体颜色为深色
     */
    public static void applyStatusBarStyle(AppCompatActivity activity, int statusBarColor, int navigationBarColor, boolean isDarkMode) {
        // requestFeature must run before the activity's content is set; called afterwards, the
        // platform throws, the outer catch prints the error, and no flag or color change below
        // takes place.
        try {
            Window window = activity.getWindow();

            // 去掉标题栏
            window.requestFeature(Window.FEATURE_NO_TITLE);

            // 去除半透明状态栏和半透明导航栏设置
            int windowFlags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // The translucent flags must be off for the setStatusBarColor and
            // setNavigationBarColor calls at the end to take effect.
            window.clearFlags(windowFlags);

            // 状态栏颜色值是否为0
            boolean isWhiteStatusBar = (statusBarColor == 0);

            // 检测并缓存ROM类型：1 为MIUI，2 为Flyme，3 为其他
            Integer cachedRomType = RomVersion.cachedRomType;
            // Detection runs only while the cache is empty. A version string that parses to 4 or
            // more gives type 1; otherwise an Android major version of 4 or more gives type 2;
            // otherwise type 3. For example, an empty version string on a device reporting major
            // version 10 gives 2. A parse exception is printed and counts as not type 1.
            int romType;
            if (cachedRomType != null) {
                romType = cachedRomType;
            } else {
                String romVersionName = RomVersion.getRomVersionString();
                boolean isMiui = false;
                if (!TextUtils.isEmpty(romVersionName)) {
                    try {
                        isMiui = RomVersion.parseRomVersion(romVersionName) >= 4;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (isMiui) {
                    romType = RomVersion.cachedRomType = 1;
                } else if (RomVersion.getAndroidMajorVersion() >= 4) {
                    romType = RomVersion.cachedRomType = 2;
                } else {
                    romType = RomVersion.cachedRomType = 3;
                }
            }

            switch (romType) {
                case 1: // 小米ROM MIUI
                    String romVersion = RomVersion.getRomVersionString();
                    // A missing or unparsable version string leaves the code at 0, which takes the
                    // else branch below.
                    int romVersionCode = 0;
                    if (!TextUtils.isEmpty(romVersion)) {
                        try {
                            romVersionCode = RomVersion.parseRomVersion(romVersion);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Version codes of 7 and up skip the reflective flag and use only the styled
                    // fallback.
                    if (romVersionCode >= 7) {
                        StatusBarFallback.applyFallbackWithStyle(activity, false, false, isWhiteStatusBar, isDarkMode);
                    } else {
                        StatusBarFallback.applyBasicFallback(activity, false, false);

                        // 通过MIUI的扩展标志设置状态栏字体颜色
                        Class<? extends Window> clazz = activity.getWindow().getClass();
                        try {
                            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                            // The field is static, so the object passed to getInt is ignored.
                            int darkModeFlag = field.getInt(layoutParams);
                            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                            // The second argument is a mask, so only the dark-mode bit changes: it
                            // is set when isDarkMode is true and cleared otherwise.
                            extraFlagField.invoke(activity.getWindow(), isDarkMode ? darkModeFlag : 0, darkModeFlag);
                        } catch (Exception ignored) { // 反射可能会抛异常，无法支持
                            // Any reflection failure, such as a missing class, field or method,
                            // falls back to the styled fallback instead.
                            StatusBarFallback.applyFallbackWithStyle(activity, false, false, isWhiteStatusBar, isDarkMode);
                        }
                    }
                    break;

                case 2: // 魅族ROM Flyme
                    // 通过魅族的扩展标志设置状态栏图标颜色
                    StatusBarFallback.applyBasicFallback(activity,false, false);
                    try {
                        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                        final Field darkFlag = WindowManager.LayoutParams.class
                                .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                        final Field meizuFlags = WindowManager.LayoutParams.class
                                .getDeclaredField("meizuFlags");
                        darkFlag.setAccessible(true);
                        meizuFlags.setAccessible(true);
                        // The flag constant is static, so it is read with a null receiver; if
                        // either field is absent, getDeclaredField throws NoSuchFieldException
                        // into the catch below.
                        final int bit = darkFlag.getInt(null);
                        int value = meizuFlags.getInt(lp);
                        // The bit is OR-ed in for dark icons and masked out otherwise, leaving
                        // every other bit in the flags unchanged.
                        if (isDarkMode) {
                            value |= bit;
                        } else {
                            value &= ~bit;
                        }
                        meizuFlags.setInt(lp, value);
                        // setAttributes hands the edited layout params back to the window so the
                        // changed flag is applied.
                        activity.getWindow().setAttributes(lp);
                        // On Android major version 7 and up, the styled fallback also runs after
                        // the flag change.
                        if(RomVersion.getAndroidMajorVersion() >= 7) {
                            StatusBarFallback.applyFallbackWithStyle(activity, false, false, isWhiteStatusBar ,isDarkMode);
                        }
                    } catch (Exception e) {
                        StatusBarFallback.applyFallbackWithStyle(activity, false, false, isWhiteStatusBar,isDarkMode);
                    }
                    break;

                case 3: // 其他ROM
                    StatusBarFallback.applyFallbackWithStyle(activity, false, false, isWhiteStatusBar, isDarkMode);
                    break;

                default:
                    break;
            }

            // 由系统绘制状态栏和导航栏背景，并设置其颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // The system draws these colors only because FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS was
            // added just above.
            window.setStatusBarColor(statusBarColor);
            window.setNavigationBarColor(navigationBarColor);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
