// Stand-in for an ad SDK's base component (com.bytedance.android.ad, obfuscated), which no registry
// here serves: the instance TargetAdSdk.init gives its context and starts, under its obfuscated
// names. It carries no settings service: its settings manager is never ready (b stays false,
// d holds none), so the app-link AB settings read through it are empty.
package com.bytedance.android.ad.a.a.a;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class b_2 {
    public static final b_2 g = new b_2();

    /** The application context. */
    public Context c;
    public boolean started;
    /** Whether the settings manager is ready. */
    public final AtomicBoolean b = new AtomicBoolean(false);
    /** The settings manager (settings.SettingsManager), when ready. */
    public final Lazy<Object> d = LazyKt.lazyOf(null);

    /** Starts the component. */
    public void d() {
        started = true;
    }
}
