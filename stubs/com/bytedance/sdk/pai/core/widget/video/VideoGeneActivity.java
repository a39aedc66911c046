// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.core.widget.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.bytedance.sdk.pai.model.video.PAIVideoTplCfg;

/** The SDK's page making a video, from a template or (none) the user's own prompt. */
public class VideoGeneActivity extends Activity {
    public static final String EXTRA_TEMPLATE_ID = "template_id";

    public static void start(Context context, PAIVideoTplCfg template) {
        context.startActivity(new Intent(context, VideoGeneActivity.class)
                .putExtra(EXTRA_TEMPLATE_ID, template == null ? null : template.id)
                .addFlags(context instanceof Activity ? 0 : Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
