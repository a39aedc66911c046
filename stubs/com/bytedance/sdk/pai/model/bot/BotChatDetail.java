// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.model.bot;

import java.util.List;
import java.util.Map;

/** A bot turn that needs the app to run tools before the bot can answer. */
public class BotChatDetail {
    public final Map<String, String> metaData;
    public final RequiredAction requiredAction;

    public BotChatDetail(Map<String, String> metaData, RequiredAction requiredAction) {
        this.metaData = metaData;
        this.requiredAction = requiredAction;
    }

    public Map<String, String> getMetaData() {
        return metaData;
    }

    public RequiredAction getRequiredAction() {
        return requiredAction;
    }

    public static class RequiredAction {
        public final SubmitToolOutputs submitToolOutputs;

        public RequiredAction(SubmitToolOutputs submitToolOutputs) {
            this.submitToolOutputs = submitToolOutputs;
        }

        public SubmitToolOutputs getSubmitToolOutputs() {
            return submitToolOutputs;
        }
    }

    public static class SubmitToolOutputs {
        public final List<ToolCall> toolCalls;

        public SubmitToolOutputs(List<ToolCall> toolCalls) {
            this.toolCalls = toolCalls;
        }

        public List<ToolCall> getToolCalls() {
            return toolCalls;
        }
    }

    public static class ToolCall {
        public final String id;
        public final Function function;

        public ToolCall(String id, Function function) {
            this.id = id;
            this.function = function;
        }

        public String getId() {
            return id;
        }

        public Function getFunction() {
            return function;
        }
    }

    public static class Function {
        public final String name;
        public final String arguments;

        public Function(String name, String arguments) {
            this.name = name;
            this.arguments = arguments;
        }

        public String getName() {
            return name;
        }

        public String getArguments() {
            return arguments;
        }
    }
}
