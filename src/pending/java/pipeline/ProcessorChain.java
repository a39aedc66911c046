/*
 * Holds one shared chain of four handlers and, for a model flagged for manual action, starts a
 * download from its open URL or its download URL before passing the model back. Callers reach the
 * chain through getInstance. process reports the model to the result callback whether or not a
 * download was started.
 */
package pipeline;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cache.RetainCache;

import com.google.android.gms.internal.mlkit_vision_common.cb_2;

import app.download.model.NativeDownloadModel;

import app.download2.DownloadGlobals;

import options.DownloadOptions;

import rom.RomUtils;

import app.download.DownloadSdk;

import java.util.ArrayList;

/**
 * Process-wide singleton holding four handlers in fixed order.
 */
public final class ProcessorChain {
    public static ProcessorChain instance;
    /**
     * The constructor fills this list in a fixed order; process only checks that it exists and is
     * non-empty.
     */
    public final ArrayList handlers;

    public ProcessorChain() {
        ArrayList arrayList = new ArrayList();
        this.handlers = arrayList;
        arrayList.add(new cb_2());
        arrayList.add(new RomUtils());
        arrayList.add(new DownloadProcessor());
        arrayList.add(new InstallProcessor());
    }

    /**
     * Double-checked creation that locks on ProcessorRegistry.class, so it shares that lock with
     * any other code using the registry's class object.
     */
    public static ProcessorChain getInstance() {
        if (instance == null) {
            synchronized (ProcessorRegistry.class) {
                if (instance == null) {
                    instance = new ProcessorChain();
                }
            }
        }
        return instance;
    }

    public final void process(NativeDownloadModel nativeDownloadModel, int i, ResultCallback resultCallback, @Nullable DownloadOptions options, boolean z, Context context) {
        ArrayList arrayList = this.handlers;
        // Each of these cases returns the model untouched: a null model, a missing or empty
        // handler list, or isActionManually equal to 0. For example, a model with isActionManually
        // 0 starts no download and is passed straight to the callback.
        if (nativeDownloadModel == null || arrayList == null || arrayList.size() == 0 || nativeDownloadModel.isActionManually == 0) {
            resultCallback.onResult(nativeDownloadModel);
            return;
        }
        if (nativeDownloadModel != null) {
            // openUrl is used only when preferred and non-empty; otherwise downloadUrl is started.
            if (nativeDownloadModel.adDownloadController.preferOpenUrl && !TextUtils.isEmpty(nativeDownloadModel.adDownloadModel.openUrl)) {
                DownloadSdk.getInstance(DownloadGlobals.getAppContext()).getClass();
                DownloadSdk.download(nativeDownloadModel.adDownloadModel.openUrl);
            } else {
                DownloadSdk.getInstance(DownloadGlobals.getAppContext()).getClass();
                DownloadSdk.startDownload(nativeDownloadModel.adDownloadModel.downloadUrl);
            }
            // After starting, the model's downloadId is dropped from RetainCache.
            RetainCache.getInstance(DownloadGlobals.getAppContext()).remove(nativeDownloadModel.downloadId);
        }
        // After the download is started and the cache entry removed, the same model object is
        // reported, just as on the early-return path.
        resultCallback.onResult(nativeDownloadModel);
    }
}
