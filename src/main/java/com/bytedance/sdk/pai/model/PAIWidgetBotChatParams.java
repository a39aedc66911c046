/*
 * Gathers the settings for a bot chat widget: the id given to the constructor, plus an optional
 * conversation id, chat and tool listeners, voice id and a voice-call flag, set one by one through
 * setters.
 */
package com.bytedance.sdk.pai.model;

import com.bytedance.sdk.pai.interfaces.IPAIBotChatListener;
import com.bytedance.sdk.pai.interfaces.IPAIBotToolListener;

public class PAIWidgetBotChatParams {
    String conversationId;
    /**
     * id and voiceId are public, so they can be written directly as well as through setVoiceId.
     */
    public String id;
    IPAIBotChatListener listener;

    IPAIBotToolListener botToolListener;

    public String voiceId;

    /**
     * This is false until setEnableVoiceCall(true) is called.
     */
    private boolean enableVoiceCall;

    /**
     * Only the id is required here; the listeners and conversation id stay null until they are
     * set.
     */
    public PAIWidgetBotChatParams(String id) {
        this.id = id;
    }

    public IPAIBotToolListener getBotToolListener() {
        return botToolListener;
    }

    public String getConversationId() {
        return conversationId;
    }

    public IPAIBotChatListener getListener() {
        return listener;
    }

    public String getVoiceId() {
        return voiceId;
    }

    public boolean isEnableVoiceCall() {
        return enableVoiceCall;
    }

    public void setBotToolListener(IPAIBotToolListener botToolListener) {
        this.botToolListener = botToolListener;
    }

    public void setConversationId(String conversationId) {
        this.conversationId = conversationId;
    }

    public void setEnableVoiceCall(boolean enableVoiceCall) {
        this.enableVoiceCall = enableVoiceCall;
    }

    public void setListener(IPAIBotChatListener listener) {
        this.listener = listener;
    }

    public void setVoiceId(String voiceId) {
        this.voiceId = voiceId;
    }
}
