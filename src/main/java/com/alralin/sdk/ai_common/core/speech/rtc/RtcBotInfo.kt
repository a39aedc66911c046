/*
 * Immutable Parcelable holding one bot's ids, voice id, display name and icon, so it can travel
 * inside Bundles.
 */
package com.alralin.sdk.ai_common.core.speech.rtc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RtcBotInfo(
    val botId: String,
    val conversationId: String,
    val voiceId: String,
    val botName: String,
    val botIcon: String
): Parcelable
