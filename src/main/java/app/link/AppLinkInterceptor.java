/*
 * Acts as one link in the download interceptor chain, and when two per-task settings are both 1 it
 * tries to bring the app to the foreground before the chain goes on. handle either calls
 * installOptimise directly or stores an InstallOptimiseContinuation in TTDelegateActivity's static
 * action field and starts that activity with type 9. Both paths pass a continueCallback, so the
 * chain moves on only when installOptimise finally runs the callback, either at once or from a
 * foreground listener.
 */
package app.link;

import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import com.ss.android.ad.applinksdk.core.activity.TTDelegateActivity;
import com.ss.android.socialbase.paidownloader.model.DownloadInfo;

import app.ad.download2.DownloadRegistry;
import app.download.model.NativeDownloadModel;
import app.download2.DownloadGlobals;

import ad.download.settings.AdDownloadSettings;
import ad.download.settings.DownloadUtils;
import ad.download.settings.SdkLogger;

import applink.AppLogCore;

import interceptor.Callback2;
import interceptor.Interceptor2;

import ph.ForegroundTracker;

import action.Action;

// 应用内安装优化拦截器
public final class AppLinkInterceptor implements Interceptor2
{
    /**
     * 两个开关都打开时尝试把应用切到前台，然后继续执行
     */
    public static void installOptimise(DownloadInfo task, @NonNull final Action callback)
    {
        NativeDownloadModel model = DownloadRegistry.InstanceHolder.INSTANCE.findByTaskInfo(task);
        // A missing key reads as 0, so each switch is off unless its setting is exactly 1.
        boolean optSwitch = AdDownloadSettings.getTaskSettings(model).getInt("app_link_opt_switch", 0) == 1;
        boolean installSwitch = AdDownloadSettings.getTaskSettings(model).getInt("app_link_opt_install_switch", 0) == 1;
        // If either switch is off, the chain continues at once with no foreground attempt and no
        // listener.
        if (!optSwitch || !installSwitch)
        {
            callback.run();
            return;
        }
        // A single continuation is shared by the direct path and the listener path, so both lead
        // to the same chain callback.
        final Action next = new Action()
        {
            @Override
            public final void run()
            {
                callback.run();
            }
        };
        ForegroundTracker tracker = ForegroundTracker.SingletonHolder.instance;
        boolean isFront = tracker.isForeground();
        // The app is pushed to the front only when it started in the background and the platform
        // is API 29 (Q) or newer.
        if (!isFront && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            DownloadUtils.bringAppToFront();
        }
        // The state is read again after the attempt, and appBroughtToFront is set only when it
        // changed from background to foreground.
        boolean isFrontNow = tracker.isForeground();
        if (!isFront && isFrontNow && model != null)
        {
            model.appBroughtToFront = true;
        }
        SdkLogger.reportError("AppInstallOptimiseHelper", "invoke",
            "AppInstallOptimiseHelper-->isAppForegroundSecond:::" + isFrontNow);
        // In front, the chain goes on at once. If the app is still not in front, a foreground
        // listener that holds the model and the same continuation goes on with it later.
        if (!isFrontNow)
        {
            tracker.addListener(new AppLogCore(model, next));
        } else {
            next.run();
        }
    }

    /**
     * With a model whose controller allows the library's activity, the optimisation is deferred
     * to the delegate activity. Otherwise it runs directly.
     */
    @Override
    public final void handle(DownloadInfo task, Callback2 callback)
    {
        // Wraps the chain's Callback2 as an Action so that installOptimise and the continuation
        // can accept it.
        continueCallback chainCallback = new continueCallback(callback);
        NativeDownloadModel model = DownloadRegistry.InstanceHolder.INSTANCE.findByTaskInfo(task);
        // A null model or a controller without enableNewActivity takes the direct path below.
        if (model != null && model.adDownloadController.enableNewActivity)
        {
            InstallOptimiseContinuation optimiseContinuation = new InstallOptimiseContinuation(this, task, chainCallback);
            Intent intent = new Intent(DownloadGlobals.getAppContext(), TTDelegateActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("type", 9);
            // The field is static, so a later handle call made before the activity uses it
            // replaces this continuation.
            TTDelegateActivity.action = optimiseContinuation;
            if (DownloadGlobals.getAppContext() != null)
            {
                DownloadGlobals.getAppContext().startActivity(intent);
            }
        } else {
            installOptimise(task, chainCallback);
        }
    }

    /**
     * Adapts Callback2 to Action: run forwards to the wrapped chain callback.
     */
    public static final class continueCallback implements Action
    {
        public final Callback2 callback;

        public continueCallback(Callback2 interceptorCallback)
        {
            this.callback = interceptorCallback;
        }

        @Override
        public final void run()
        {
            callback.run();
        }
    }
}
