/*
 * Install step that can hold the install back until the app is in the foreground. When
 * ActivityLaunchChecker allows it for the task's model, handle launches TTDelegateActivity and
 * leaves a ResumeInstallCallback in that class's static d_3 field; otherwise it calls
 * optimiseInstall directly. ResumeInstallCallback also ends in optimiseInstall with the same
 * ContinueCallback, and optimiseInstall completes at once unless two per-model settings are both
 * on.
 */
package appinstall;

import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;

import callback.InstallCallback;

import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.socialbase.downloader.l.qp;

import core.GlobalInfo;

import info.DownloadModelInfo;

import optimise.ActivityLaunchChecker;
import optimise.ForegroundInstallListener;
import optimise.OptimiseConfig;

import step.InstallStep;
import step.StepCallback;

import store.model.ModelStore;

import util.ForegroundUtils;
import util.SettingUtils;

public final class AppLinkInstaller implements InstallStep {
    /**
     * When both settings are on, completion comes right away if the second foreground reading is
     * true; otherwise callback2 goes to a ForegroundInstallListener, and completion then depends
     * on that listener.
     */
    public static void optimiseInstall(qp qpVar, @NonNull InstallCallback callback) {
        DownloadModelInfo modelInfo = ModelStore.INSTANCE.getModelInfo(qpVar);
        int i = OptimiseConfig.mode;
        // A setting counts as on only when it reads exactly 1; any other value leaves it off.
        boolean optSwitch = SettingUtils.obtain(modelInfo).iz("app_link_opt_switch") == 1;
        boolean installSwitch = SettingUtils.obtain(modelInfo).iz("app_link_opt_install_switch") == 1;
        if (optSwitch && installSwitch) {
            InstallCallback callback2 = new InstallCallback() {
                @Override
                public final void onComplete() {
                    callback.onComplete();
                }
            };
            boolean isForeground = com.ss.android.socialbase.downloader.b.b_2.b().iz();
            // The bring-to-front attempt happens only when the first reading is false and the
            // device runs API level 29 (Android 10) or later; foregroundRestored below marks a
            // false-then-true change.
            if (!isForeground && Build.VERSION.SDK_INT >= 29) {
                ForegroundUtils.bringAppToFront();
            }
            boolean isForegroundSecond = com.ss.android.socialbase.downloader.b.b_2.b().iz();
            if (!isForeground && isForegroundSecond && modelInfo != null) {
                modelInfo.foregroundRestored = true;
            }
            com.ss.android.socialbase.downloader.f.b_2.iz("AppInstallOptimiseHelper",
                    "AppInstallOptimiseHelper-->isAppForegroundSecond:::" + isForegroundSecond);
            if (isForegroundSecond) {
                callback2.onComplete();
                return;
            }
            // Still in the background: continue once the app comes back to the foreground
            com.ss.android.socialbase.downloader.b.b_2.b().b(new ForegroundInstallListener(modelInfo, callback2));
            return;
        }
        callback.onComplete();
    }

    @Override
    public final void handle(qp qpVar, StepCallback stepCallback) {
        ContinueCallback continueCallback = new ContinueCallback(stepCallback);
        DownloadModelInfo modelInfo = ModelStore.INSTANCE.getModelInfo(qpVar);
        boolean canStart = modelInfo != null && ActivityLaunchChecker.canStartActivity(modelInfo);
        if (!canStart) {
            optimiseInstall(qpVar, continueCallback);
            return;
        }
        ResumeInstallCallback resumeInstallCallback = new ResumeInstallCallback(this, qpVar, continueCallback);
        Intent intent = TTDelegateActivity.h();
        // 268435456 is 0x10000000, Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when
        // startActivity is called from a context that is not an Activity.
        intent.addFlags(268435456);
        intent.putExtra("type", 9);
        TTDelegateActivity.d_3 = resumeInstallCallback;
        // With a null context no activity starts and this method never calls continueCallback, so
        // the step chain does not proceed from here.
        if (GlobalInfo.getContext() != null) {
            GlobalInfo.getContext().startActivity(intent);
        }
    }
}
