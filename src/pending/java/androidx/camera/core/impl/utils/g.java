/*
 * Stateless adapter for several callback interfaces plus a string helper. apply returns a
 * database's schema version, getCode passes a response object to a static helper and returns that
 * helper's pair, and onRetry does nothing.
 */
package androidx.camera.core.impl.utils;

import android.util.Pair;

import androidx.arch.core.util.Function;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bytedance.sdk.pai.idl.model.AiChatCompletionsResponse;
import com.bytedance.sdk.pai.idl.net.RpcRetryHandler;

import filecopy.FileCopier;

public final class g implements Function, RpcRetryHandler.ICodeCallback, FileCopier.Listener {
    @Override
    public Object apply(Object obj) {
        return ((SupportSQLiteDatabase) obj).getVersion();
    }

    @Override
    public void onRetry() {
    }

    @Override
    public Pair getCode(Object obj) {
        return com.bytedance.sdk.pai.proguard.p.a_2.c((AiChatCompletionsResponse) obj);
    }

    public static String a(String first, String second, String third, String fourth) {
        // StringBuilder's constructor throws NullPointerException when the first string is null,
        // while later nulls are appended as the text "null"; for example a("a", "b", null, "c")
        // gives "abnullc".
        return new StringBuilder(first).append(second).append(third).append(fourth).toString();
    }
}
