// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.model.bot;

/** The app's answer to one tool call of the bot. */
public class ToolOutput {
    private final String toolCallId;
    private final String output;

    private ToolOutput(String toolCallId, String output) {
        this.toolCallId = toolCallId;
        this.output = output;
    }

    public static ToolOutput of(String toolCallId, String output) {
        return new ToolOutput(toolCallId, output);
    }

    public String getToolCallId() {
        return toolCallId;
    }

    public String getOutput() {
        return output;
    }
}
