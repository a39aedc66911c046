// Stand-in for an ad SDK's base component (com.bytedance.android.ad, obfuscated), which no registry
// here serves: the instance TargetAdSdk.init gives its context and starts, under its obfuscated
// names.
package com.bytedance.android.ad.a.a.a;

import android.content.Context;

public final class b_2 {
    public static final b_2 g = new b_2();

    /** The application context. */
    public Context c;
    public boolean started;

    /** Starts the component. */
    public void d() {
        started = true;
    }
}
