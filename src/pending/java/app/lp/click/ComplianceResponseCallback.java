package app.lp.click;

import android.content.Context;
import android.text.TextUtils;

import com.ss.android.paidownloadlib.addownload.compliance.f_2;
import com.ss.android.paidownloadlib.addownload.compliance.i_2;
import com.ss.android.paidownloadlib.addownload.compliance.j_2;

import ad.download.settings.AdDownloadSettings;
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

/**
 * Handles the compliance POST result. It owns the retry loop and resets the shared failure counter
 * on success or when giving up.
 */
public final class ComplianceResponseCallback implements ResponseCallback {
    public final i_2 manager;
    public final NativeDownloadModel request;
    public final String url;
    public final byte[] body;
    public final NetworkProvider requester;

    public ComplianceResponseCallback(i_2 mgr, NativeDownloadModel req, String url, byte[] body, NetworkProvider prov) {
        this.manager = mgr;
        this.request = req;
        this.url = url;
        this.body = body;
        this.requester = prov;
    }

    @Override
    public final void onResponse(String str) {
        i_2 mgr = this.manager;
        mgr.getClass();
        try {
            // An empty body reports 103 but leaves the failure counter unchanged; only a non-empty
            // body resets it.
            if (TextUtils.isEmpty(str)) {
                i_2.h();
                ComplianceEventReporter.sendResult(103, this.request.adDownloadModel.id);
            } else {
                NativeDownloadModel req = this.request;
                mgr.g_3.set(0);
                j_2 resp = j_2.c(str);
                resp.a = req.adDownloadModel.id;
                resp.l = mgr.a(req);
                // The parsed response is stored under the model key before any branch, so the
                // stored copy also exists when later steps return early.
                f_2.a().a(req.adDownloadModel.modelKey, resp);
                // When resp.j is non-zero, 105 is reported, and resp.k is passed to i_2.d only if
                // mgr.j returns false.
                if (resp.j != 0) {
                    ComplianceEventReporter.sendResult(105, req.adDownloadModel.id);
                    boolean japu = mgr.j(req, resp);
                    if (!japu) {
                        i_2.d(resp.k);
                    }
                } else {
                    if (!TextUtils.isEmpty(resp.h)) {
                        // The package name from resp.h is used only when the model has none. The
                        // registry entry is updated too, so both keep the same name.
                        if (TextUtils.isEmpty(req.adDownloadModel.packageName)) {
                            String audit = resp.h;
                            DownloadRegistry reg = DownloadRegistry.InstanceHolder.INSTANCE;
                            long id = req.adDownloadModel.id;
                            DownloadEntry entry = reg.getEntry(id);
                            if (entry instanceof DownloadInfo) {
                                ((DownloadInfo) entry).packageName = audit;
                            }
                            req.adDownloadModel.packageName = audit;
                        }
                    }
                    // If the app link opens, handling stops here, with no market or mgr.i path.
                    if (DownloadUtils.shouldTryAppLink(req.adDownloadModel)) {
                        int mode = AppLinkLauncher.MODE;
                        AppLinkLauncher launcher = AppLinkLauncher.InstanceHolder.INSTANCE;
                        String deepUrl = req.adDownloadModel.packageName;
                        Context ctx2 = DownloadGlobals.getAppContext();
                        launcher.getClass();
                        boolean cb = AppLinkLauncher.tryOpen(req, 5, deepUrl, ctx2);
                        if (cb) {
                            return;
                        }
                    }
                    // The market path needs both resp.e == 1 and a market link in resp.f;
                    // otherwise mgr.i runs.
                    boolean marketBid = resp.e == 1 && MarketUtils.isMarketLink(resp.f);
                    if (marketBid) {
                        int settingsMode = AdDownloadSettings.MODE;
                        // This amounts to: on a custom ROM with an empty resp.n, return without
                        // opening or falling back.
                        if (RomUtils.isCustomRom() && (!RomUtils.isCustomRom() || TextUtils.isEmpty(resp.n))) {
                            return;
                        }
                        int openerMode = AppLinkOpener.MODE;
                        AppLinkOpener opener = AppLinkOpener.InstanceHolder.INSTANCE;
                        Context ctx3 = DownloadGlobals.getAppContext();
                        // If the open fails, this callback falls back to mgr.i.
                        ComplianceDownloadCallback cb2 = new ComplianceDownloadCallback(mgr, req, resp);
                        opener.getClass();
                        AppLinkOpener.open(ctx3, req, cb2);
                    } else {
                        mgr.i(req, resp);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while parsing or handling is reported and swallowed, and no result
            // code is sent.
            int mask = ErrorMonitor.DEFAULT_LEVEL;
            ErrorMonitor.Holder.INSTANCE.reportException(e, "AdLpComplianceManager parseResponse", true, true);
        }
    }

    @Override
    public final void onError(Throwable err) {
        i_2 mgr = this.manager;
        AtomicInteger counter = mgr.g_3;
        int cur = counter.get();
        NativeDownloadModel req = this.request;
        // Retry the same request until the failure limit is reached.
        if (cur < 6) {
            counter.incrementAndGet();
            String url = this.url;
            byte[] body = this.body;
            NetworkProvider prov = this.requester;
            ComplianceResponseCallback cb = new ComplianceResponseCallback(mgr, req, url, body, prov);
            prov.post(url, body, cb);
            return;
        }
        i_2.d("当前网络不佳，请稍后再试");
        // The counter is reset so the next run starts on the primary host again.
        counter.set(0);
        ComplianceEventReporter.sendResult(107, req.adDownloadModel.id);
    }
}
