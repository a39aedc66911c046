/*
 * Handles the server reply to the compliance request posted by ComplianceRequestRunnable. On
 * success it parses the body into a ComplianceResponse, caches it under the download URL and then
 * takes one path: reporting an error code with a jump-back or toast, opening an app link, opening
 * a market link, or handing off to handleComplianceResponse. On failure it reposts the same URL
 * and body. It shares mgr.counter with the runnable, which also uses that counter to choose the
 * host.
 */
package app.lp.click;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.paidownloadlib.addownload.compliance.ComplianceCache;
import com.ss.android.paidownloadlib.addownload.compliance.DownloadComplianceHelper;
import com.ss.android.paidownloadlib.addownload.compliance.ComplianceResponse;

import ad.download.settings.DownloadUtils;
import app.ad.download2.DownloadRegistry;
import app.download.model.NativeDownloadModel;
import app.download2.DownloadGlobals;
import applink.AppLinkLauncher;
import applink.AppLinkOpener;
import download.stats.MarketUtils;
import download.api.DownloadEntry;
import reporting.ComplianceEventReporter;
import admodel.DownloadInfo;
import monitor.ErrorMonitor;
import provider.NetworkProvider;
import callback.NetworkCallback;
import rom.RomUtils;

import java.util.concurrent.atomic.AtomicInteger;

public final class ComplianceResponseCallback implements NetworkCallback {
    public final DownloadComplianceHelper manager;
    public final NativeDownloadModel request;
    /**
     * Kept together with body and requester so onError can resend exactly the same request without
     * rebuilding it.
     */
    public final String url;
    public final byte[] body;
    public final NetworkProvider requester;

    public ComplianceResponseCallback(DownloadComplianceHelper mgr, NativeDownloadModel req, String url, byte[] body, NetworkProvider prov) {
        this.manager = mgr;
        this.request = req;
        this.url = url;
        this.body = body;
        this.requester = prov;
    }

    @Override
    public final void onSuccess(String response) {
        DownloadComplianceHelper mgr = this.manager;
        // Throws NullPointerException here, outside the try, when manager is null.
        mgr.getClass();
        try {
            // A null or empty reply reports 103 and stops; it neither retries nor touches the
            // shared counter.
            if (TextUtils.isEmpty(response)) {
                DownloadComplianceHelper.showInvalidInfoToast();
                ComplianceEventReporter.reportResult(103, this.request.adDownloadModel.id);
            } else {
                NativeDownloadModel req = this.request;
                // Reset before parsing, so any non-empty reply sends later requests back to the
                // configured host, even if parsing then throws.
                mgr.counter.set(0);
                ComplianceResponse resp = ComplianceResponse.parse(response);
                resp.id = req.adDownloadModel.id;
                resp.clickInterval = mgr.consumeClickInterval(req);
                // Stored before any branch, so a response whose code reports an error is cached as
                // well.
                ComplianceCache.getInstance().put(req.adDownloadModel.downloadUrl, resp);
                // When resp.code is non-zero, 105 is reported, and resp.message is passed to DownloadComplianceHelper.showToast only if
                // mgr.j returns false.
                if (resp.code != 0) {
                    ComplianceEventReporter.reportResult(105, req.adDownloadModel.id);
                    boolean handled = mgr.handleJumpBackUrl(req, resp);
                    if (!handled) {
                        DownloadComplianceHelper.showToast(resp.message);
                    }
                } else {
                    if (!TextUtils.isEmpty(resp.packageName)) {
                        // The package name from resp.packageName is used only when the model has none. The
                        // registry entry is updated too, so both keep the same name.
                        if (TextUtils.isEmpty(req.adDownloadModel.packageName)) {
                            String packageName = resp.packageName;
                            DownloadRegistry reg = DownloadRegistry.InstanceHolder.INSTANCE;
                            long id = req.adDownloadModel.id;
                            DownloadEntry entry = reg.getModel(id);
                            if (entry instanceof DownloadInfo) {
                                ((DownloadInfo) entry).packageName = packageName;
                            }
                            req.adDownloadModel.packageName = packageName;
                        }
                    }
                    // deepUrl is the model's package name, which may have just been filled in from
                    // the response; if the app link opens, the market and fallback paths are
                    // skipped.
                    if (DownloadUtils.shouldTryAppLink(req.adDownloadModel)) {
                        String deepUrl = req.adDownloadModel.packageName;
                        Context context = DownloadGlobals.getAppContext();
                        boolean opened = AppLinkLauncher.tryAppLink(req, 5, deepUrl, context);
                        if (opened) {
                            return;
                        }
                    }
                    // The market path needs both resp.marketJump == 1 and a market link in resp.marketUrl;
                    // otherwise mgr.i runs.
                    boolean marketBid = resp.marketJump == 1 && MarketUtils.isMarketLink(resp.marketUrl);
                    if (marketBid) {
                        // This amounts to: on a custom ROM with an empty resp.vendorMarketUrl, return without
                        // opening or falling back.
                        if (RomUtils.isCustomRom() && (!RomUtils.isCustomRom() || TextUtils.isEmpty(resp.vendorMarketUrl))) {
                            return;
                        }
                        Context context = DownloadGlobals.getAppContext();
                        ComplianceDownloadCallback callback = new ComplianceDownloadCallback(mgr, req, resp);
                        // The outcome goes to ComplianceDownloadCallback, which calls
                        // handleComplianceResponse only when the open fails.
                        AppLinkOpener.openAppLink(context, req, callback);
                    } else {
                        mgr.handleComplianceResponse(req, resp);
                    }
                }
            }
        } catch (Exception e) {
            ErrorMonitor.Holder.INSTANCE.reportException(e, "AdLpComplianceManager parseResponse", true, true);
        }
    }

    @Override
    public final void onError(Throwable err) {
        DownloadComplianceHelper mgr = this.manager;
        AtomicInteger counter = mgr.counter;
        int cur = counter.get();
        NativeDownloadModel req = this.request;
        // Retry the same request until the failure limit is reached.
        if (cur < 6) {
            counter.incrementAndGet();
            String url = this.url;
            byte[] body = this.body;
            NetworkProvider prov = this.requester;
            ComplianceResponseCallback cb = new ComplianceResponseCallback(mgr, req, url, body, prov);
            prov.postBody(url, body, cb);
            return;
        }
        DownloadComplianceHelper.showToast("当前网络不佳，请稍后再试");
        // Reset so the next request starts on the configured host with the full retry allowance.
        counter.set(0);
        ComplianceEventReporter.reportResult(107, req.adDownloadModel.id);
    }
}
