// Stand-in for an R8-merged helper of ML Kit's internals (com.google.android.gms.internal), which
// no registry here serves and whose body is not in the tree: TargetAdVideoView calls a() at each
// step; it does nothing here.
package com.google.android.gms.internal.mlkit_vision_common;

public final class cb_2 {
    public static void a() {
    }
}
