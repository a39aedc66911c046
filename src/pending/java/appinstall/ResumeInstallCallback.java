/*
 * Deferred entry into AppLinkInstaller.optimiseInstall. handle stores this callback in
 * TTDelegateActivity's static field, and when onComplete runs it passes the saved task and
 * ContinueCallback, so finishing still moves the step chain forward.
 */
package appinstall;

import callback.InstallCallback;

import com.ss.android.socialbase.downloader.l.qp;

public final class ResumeInstallCallback implements InstallCallback {
    public final InstallCallback callback;
    public final AppLinkInstaller installer;
    public final qp task;

    public ResumeInstallCallback(AppLinkInstaller appLinkInstaller, qp qpVar, ContinueCallback continueCallback) {
        this.installer = appLinkInstaller;
        this.task = qpVar;
        this.callback = continueCallback;
    }

    @Override
    public final void onComplete() {
        this.installer.getClass();
        AppLinkInstaller.optimiseInstall(this.task, this.callback);
    }
}
