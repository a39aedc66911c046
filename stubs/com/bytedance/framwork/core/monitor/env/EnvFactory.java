// Stand-in for the monitoring SDK's environment factory (com.bytedance.framwork.core.monitor, not
// served): DownloadSdk builds it from its context at start and hands it to SdkCore.
package com.bytedance.framwork.core.monitor.env;

import android.content.Context;

public final class EnvFactory {
    public final Context context;

    public EnvFactory(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
