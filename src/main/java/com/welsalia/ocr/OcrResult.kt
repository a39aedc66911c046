/*
 * Holds one text-recognition outcome: success carries the raw Text, and failure carries a null
 * Text and a message.
 */
package com.welsalia.ocr

import com.google.mlkit.vision.text.Text
import java.io.Serializable

data class OcrResult(
    // 是否识别成功
    val isSuccess: Boolean,
    // 原始识别结果
    val originalData: Text?,
    // 识别的文本
    val ocrText: String,
    // 识别失败原因
    val errorMsg: String,
) : Serializable
