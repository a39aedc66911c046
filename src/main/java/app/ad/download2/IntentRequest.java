/*
 * A mutable holder for an intent to launch, with its URI, source tag and JSON extras. Only kind
 * and flags are set by the constructor; the no-argument form leaves both at 0.
 */
package app.ad.download2;

import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;

public final class IntentRequest {

    public Uri uri;

    public int kind;

    public int flags;

    public String source;

    public Intent intent;

    public JSONObject extras;

    public IntentRequest(int kind, int flags) {
        this.kind = kind;
        this.flags = flags;
    }

    public IntentRequest() {
    }
}
