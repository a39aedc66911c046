// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.model.bot;

/** The tokens a bot answer took. */
public class PAIBotUsage {
    private final long inputTokens;
    private final long outputTokens;

    public PAIBotUsage(long inputTokens, long outputTokens) {
        this.inputTokens = inputTokens;
        this.outputTokens = outputTokens;
    }

    public long getInputTokens() {
        return inputTokens;
    }

    public long getOutputTokens() {
        return outputTokens;
    }

    public long getTokenCount() {
        return inputTokens + outputTokens;
    }
}
