/*
 * Works out the download percent shown to users, alongside assorted utilities. getDownloadPercent2
 * looks up the download's model and, following per-download and ad settings, returns a one-time
 * random start, a PercentHandler strategy result, a floor at the stored start, or the real percent
 * inflated by repeated square root times ten. computePrimaryValue maps a byte count through that
 * same percent logic, and isPauseOptimiseEnabled reads the two pause-optimise switches that gate
 * it. The class also supplies a fade animator, starts a daemon cleaner thread for a weak-reference
 * holder, and constructs concurrent sorted maps.
 */
package app.helpers;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;

import ad.download.settings.AdDownloadSettings;

import anim.ViewAnimatorProvider;

import app.ad.download2.DownloadRegistry;

import app.download.model.NativeDownloadModel;

import app.download2.DialogActions;
import app.download2.DownloadGlobals;
import app.download2.ServiceLocator;

import cleanup.CleanerRef;
import cleanup.CleanerRunnable;
import cleanup.WeakRefHolder;

import com.google.gson.internal.ObjectConstructor;

import components.CleanerContext;
import components.CleanerFactory;

import config.ConfigCenter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.ReferenceQueue;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

import monitor.ErrorMonitor;

import org.json.JSONObject;

import percent.PercentHandler;

import provider.SettingsProvider;

/**
 * 下载进度优化配置
 */
public final class DownloadConfig implements ObjectConstructor, ViewAnimatorProvider, CleanerFactory {

    public static int lastPercent = 3;
    public static int pretendCount;
    public static int pretendFirstHalf;
    public static int startPercentStrategy = 1;
    public static int randomStartMinRounds = 2;
    public static int randomStartMaxRounds;
    public static float firstHalfRate = 0.9F;
    public static float secondHalfRate = 9.0F;
    public static float baseRate = 2.0F;
    public static float accelerationFactor = 1.0F;
    public static int pretendRounds;
    public static int lastState;

    @Override
    public Animator[] createFadeAnimators(View target) {
        // Returns an unstarted animator fading alpha from 0 to 1; the caller must start it.
        return new Animator[]{ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f)};
    }

    public static String lastMessage = "";
    public static int pretendPercent = -1;
    public static String lastValue = "";
    public static int startPercent = -1;
    public static final DownloadConfig INSTANCE = new DownloadConfig();


    /**
     * fakePercent is the real percent and fileSize, in bytes, feeds only the random-start size
     * threshold. Checks run in order: one-time random start, new strategy, floor at the stored
     * start, then square-root inflation; the first that applies returns.
     */
    public static int getDownloadPercent2(int downloadId, int fakePercent, long fileSize) {
        NativeDownloadModel model = DownloadRegistry.Companion.INSTANCE.findByStatus(downloadId);
        int maxRounds = 1;
        int selectedPercent = 0;
        if (model != null) {
            ArrayList<String> keys = DialogActions.keys;
            SettingsProvider settingsProvider = (SettingsProvider) ServiceLocator.getRequired(SettingsProvider.class);
            // 读取下载进度处理开关，结果未使用
            if (DialogActions.isAdModel(model.adDownloadModel)
                    && (ConfigCenter.getConfig(model.downloadId, null).optInt("enable_download_progress_handle", 0) == 1
                    || settingsProvider != null && settingsProvider.getSettings().optInt("enable_download_progress_handle", 0) == 1)) {
                JSONObject emptyJson = DownloadGlobals.emptyJsonObject;
            }

            //优先触发随机点击开始进度
            if (fakePercent == 0) {
                // The flag flips once per model on the first zero-percent call, even if the random
                // start then proves disabled or the file too small, so later zero calls never pick
                // a start.
                boolean with = model.hasDoRandomClickStartPercent.compareAndSet(false, true);
                if (with) {
                    boolean enqueue = false;
                    if (AdDownloadSettings.toResult(model).optInt("enable_random_click_start_percent", 0) == 1) {
                        // The threshold is in megabytes: the default 100 means at least 104857600
                        // bytes.
                        if (fileSize >= AdDownloadSettings.toResult(model).optInt("enable_random_click_start_percent_package_size", 100) * 1024L * 1024L) {
                            enqueue = true;
                        }
                    }
                    if (enqueue) {
                        // Strategy 1 gives 2 to 4, 2 gives 3 to 6, 3 gives 4 to 8, taken from the
                        // clock; at millis 1000, strategy 1 gives 1000 % 3 + 2 = 3.
                        switch (AdDownloadSettings.toResult(model).optInt("random_click_start_percent_strategy_value", 0)) {
                            case 1:
                                selectedPercent = (int) (System.currentTimeMillis() % 3L + 2);
                                break;
                            case 2:
                                selectedPercent = (int) (System.currentTimeMillis() % 4L + 3);
                                break;
                            case 3:
                                selectedPercent = (int) (System.currentTimeMillis() % 5L + 4);
                                break;
                            default:
                                // An unknown strategy is reported, and 0 is still stored and
                                // returned as the start.
                                int level = ErrorMonitor.level;
                                ErrorMonitor.Holder.INSTANCE.reportException(null, "下发的随机起点进度策略错误，未命中任何策略", false, true);
                                break;
                        }

                        model.randomClickStartPercent = selectedPercent;

                        return selectedPercent;//返回
                    }
                }
            }
            boolean isBackgroundAnimationEnabled = false;
            if (AdDownloadSettings.toResult(model).optInt("whether_open_percent_pretend_new_strategy", 0) == 1) {
                isBackgroundAnimationEnabled = true;
            }
            // If this fails, the else branch floors at the random start and reads the round count;
            // if it holds but the strategy value is not positive, neither happens and maxRounds
            // stays 1.
            if (isBackgroundAnimationEnabled && fakePercent >= model.randomClickStartPercent && fakePercent > 0 && fakePercent < 100) {
                int effect = AdDownloadSettings.toResult(model).optInt("percent_pretend_new_strategy_value", 0);
                if (effect > 0) {
                    // 按下发的策略计算虚拟进度
                    switch (effect) {
                        case 1: {
                            selectedPercent = PercentHandler.calculatePercent(1, fakePercent,
                                    AdDownloadSettings.toResult(model).optInt("percent_pretend_new_strategy_rounds_value", 0), 0, 0, 0);
                            break;
                        }
                        case 2: {
                            selectedPercent = PercentHandler.calculatePercent(2, fakePercent,
                                    AdDownloadSettings.toResult(model).optInt("percent_pretend_new_strategy_rounds_value", 0), 0, 0, 0);
                            break;
                        }
                        case 3: {
                            selectedPercent = PercentHandler.calculatePercent(3, fakePercent, 0, 0, 0, 0);
                            break;
                        }
                        case 4: {
                            int firstHalfValue = AdDownloadSettings.toResult(model).optInt("percent_pretend_new_strategy_first_half_value", 0);
                            int firstHalfRounds = AdDownloadSettings.toResult(model).optInt("percent_pretend_new_strategy_first_half_rounds_value", 0);
                            selectedPercent = PercentHandler.calculatePercent(4, fakePercent, 0, firstHalfValue,
                                    AdDownloadSettings.toResult(model).optInt("percent_pretend_new_strategy_second_half_value", 0), firstHalfRounds);
                            break;
                        }
                    }
                    // A strategy value above 4 matches no case, so 0 is returned.
                    return selectedPercent;
                }
            } else {
                int randomStartPercent = model.randomClickStartPercent;
                // Keeps the shown percent from dropping below a chosen random start: start 3 with
                // real 1 shows 3.
                if (fakePercent < randomStartPercent) {
                    return randomStartPercent;
                }
                maxRounds = ConfigCenter.getConfig(downloadId, null).optInt("pause_optimise_pretend_download_percent_rounds", 1);
            }
        }

        boolean isMinTickerEnabled = false;
        // Inflation needs a percent strictly between 0 and 100, both pause-optimise switches on,
        // and a model that is absent or not an ad download.
        if (fakePercent > 0 && fakePercent < 100) {
            if (isPauseOptimiseEnabled(downloadId)) {
                if (model == null || !DialogActions.isAdModel(model.adDownloadModel)) {
                    isMinTickerEnabled = true;
                }
            }

        }
        if (!isMinTickerEnabled) {
            return fakePercent;
        }

        double previousValue = fakePercent;
        int effectRounds = 0;
        // Each round maps p to 10 * sqrt(p), which rises but stays under 100 for p below 100: 25
        // becomes 50 after one round and about 70.7 after two, returned as 70. A round count of 0
        // or less returns the input unchanged.
        while (effectRounds < maxRounds) {
            previousValue = Math.sqrt(previousValue) * 10.0d;
            effectRounds++;
        }
        return (int) previousValue;
    }


    /**
     * With pause optimising on, 25 of 100 gives 25 percent, inflated once to 50, so 50 is
     * returned. Integer division truncates both ways, and a fraction that rounds to percent 0
     * reaches the one-time random-start branch.
     */
    public static long computePrimaryValue(int downloadId, long primaryValue, long secondaryValue) {
        if (isPauseOptimiseEnabled(downloadId)) {
            if (primaryValue <= 0) {
                return 0L;
            }
            if (secondaryValue <= 0) {
                return primaryValue;
            }
            return (getDownloadPercent2(downloadId, (int) ((primaryValue * 100L) / secondaryValue), secondaryValue) * secondaryValue) / 100L;
        }
        return primaryValue;
    }


    public static void noOp(int downloadId) {
    }


    /**
     * Any throwable from the lookup is treated as notifications enabled.
     */
    public static final boolean areNotificationsEnabled2() {
        try {
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(DownloadGlobals.getAppContext());
            return notificationManagerCompat.areNotificationsEnabled();
        } catch (Throwable t) {
            t.printStackTrace();
            return true;
        }
    }

    /**
     * Both switches must equal 1. Non-ad or unknown downloads read the per-download config; ad
     * downloads use the global ad settings, falling back to the model's own settings only when the
     * global object is null.
     */
    public static boolean isPauseOptimiseEnabled(int downloadId) {
        boolean downEnable = false;
        NativeDownloadModel model = DownloadRegistry.Companion.INSTANCE.findByStatus(downloadId);
        if(model == null || !DialogActions.isAdModel(model.adDownloadModel)){
            //普通下载
            downEnable = ConfigCenter.getConfig(downloadId, null).optInt("pause_optimise_pretend_download_percent_switch", 0) == 1;
            downEnable = downEnable && ConfigCenter.getConfig(downloadId, null).optInt("pause_optimise_switch", 0) == 1;
        }else{
            JSONObject jsonObject = AdDownloadSettings.getAdSettings();
            if(jsonObject != null){
                downEnable = jsonObject.optInt("pause_optimise_pretend_download_percent_switch", 0) == 1;
                downEnable = downEnable && jsonObject.optInt("pause_optimise_switch", 0) == 1;
            }else{
                downEnable = AdDownloadSettings.toResult(model).optInt("pause_optimise_pretend_download_percent_switch", 0) == 1;
                downEnable = downEnable && AdDownloadSettings.toResult(model).optInt("pause_optimise_switch", 0) == 1;
            }

        }

        return downEnable;
    }

    public static void log(String tag, String format, Object arg) {
        String.format(format, arg);
    }

    /**
     * Reads to the end in 16 KB chunks and returns null on IOException, discarding bytes already
     * read; the input stream is not closed here.
     */
    public static byte[] readBytes(InputStream inputStream) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(16384);
        try {
            byte[] chunk = new byte[16384];
            int bytesRead;
            while ((bytesRead = inputStream.read(chunk)) != -1) {
                outputStream.write(chunk, 0, bytesRead);
            }
            outputStream.flush();
        } catch (IOException e) {
            Log.isLoggable("Utils", 5);
            return null;
        }
        return outputStream.toByteArray();
    }

    /**
     * Always starts from a fixed angle, 0 to 180 when expanding and 180 to 0 otherwise, so a call
     * during a running rotation jumps to that start angle.
     */
    public static void rotateArrow(ImageView arrow, boolean expanded) {
        float from = 0f;
        float to = 180f;

        if (!expanded) {
            from = 180f;
            to = 0f;
        }

        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(arrow, "rotation", from, to);
        rotateAnimator.setDuration(250);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    /**
     * Any reflection failure, or a null from the call, yields an empty string rather than
     * defaultValue.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        String value = null;
        try {
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropertiesClass.getMethod("get", String.class, String.class);

            // 反射调用静态方法不需要传递实例对象
            value = (String) getMethod.invoke(systemPropertiesClass, key, defaultValue);
        } catch (Exception e) {
            e.toString();
        }
        return value != null ? value : "";
    }

    @Override
    public Object createCleaner(CleanerContext context) {
        WeakRefHolder weakRefHolder = new WeakRefHolder();
        ReferenceQueue queue = weakRefHolder.queue;
        Set refs = weakRefHolder.refs;
        // Keeping the CleanerRef in refs holds it strongly reachable, which a reference object
        // needs in order to be enqueued on the queue.
        refs.add(new CleanerRef(weakRefHolder, queue, refs));
        Thread cleanerThread = new Thread(new CleanerRunnable(queue, refs), "MlKitCleaner");
        // As a daemon, the cleaner thread never keeps the process alive on its own.
        cleanerThread.setDaemon(true);
        cleanerThread.start();
        return weakRefHolder;
    }
    

    @Override
    public Object construct() {
        // Each call gives a new empty concurrent map sorted by key.
        return new ConcurrentSkipListMap();
    }

}
