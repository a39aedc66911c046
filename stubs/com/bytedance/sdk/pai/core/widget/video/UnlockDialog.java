// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.core.widget.video;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.bytedance.sdk.pai.model.VideoTaskCache;

/**
 * The SDK's dialog offering a finished video: a locked one asks the gate to unlock it (the dialog
 * closes once unlocked); an open one just closes.
 */
public class UnlockDialog extends Dialog {
    public final VideoTaskCache data;
    public final VideoUnlockGate gate;

    public UnlockDialog(Context context, VideoTaskCache data, VideoUnlockGate gate) {
        super(context);
        this.data = data;
        this.gate = gate;
        TextView action = new TextView(context);
        action.setText(gate.isBlocked() ? "unlock" : "download");
        action.setOnClickListener(v -> {
            if (gate.isBlocked()) {
                gate.unlock((unlocked, model) -> {
                    if (unlocked) dismiss();
                });
            } else {
                dismiss();
            }
        });
        setContentView(action);
    }
}
