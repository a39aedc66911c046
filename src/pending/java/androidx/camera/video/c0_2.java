/*
 * String-building helpers. a appends makeUrl's result for text onto the caller's builder, changing
 * that builder, and returns the builder's full contents. b and c each start a new builder.
 */
package androidx.camera.video;

import com.umeng.commonsdk.debug.UMLogUtils;

public final class c0_2 {

    public static String a(String text, StringBuilder stringBuilder) {
        stringBuilder.append(UMLogUtils.makeUrl(text));
        return stringBuilder.toString();
    }

    public static StringBuilder b(String str) {
        return new StringBuilder().append(str);
    }

    public static StringBuilder c(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
