/*
 * Supplies a fixed list of filters and sends the image at the bundle's "img_url" path to the
 * beautify API with a chosen filter code. requestBeautify reads credentials from config,
 * re-encodes the image as JPEG under a size cap, Base64-encodes it and posts it. The companion
 * turns a Base64 string back into a Bitmap by hand. createBitmapFromView renders a laid-out view
 * into a new bitmap, which SaveImageAction uses when saving.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.Bundle
import android.util.Base64
import android.widget.FrameLayout
import com.welsalia.common.util.AppAuditHelper
import com.quaravia.aicameraxiuxiu.data.bean.FilterBean
import com.quaravia.aicameraxiuxiu.data.bean.ResultFilterBean
import com.quaravia.aicameraxiuxiu.data.net.MyApi
import com.quaravia.aicameraxiuxiu.module.base.MYBaseListViewModel
import com.quaravia.aicameraxiuxiu.util.Base64Util
import java.io.ByteArrayOutputStream

class FilterListViewModel(
    app: Application,
    bundle: Bundle,
    private val myApi: MyApi
) : MYBaseListViewModel<FilterBean>(app) {

    /**
     * Null when the bundle has no "img_url"; requestBeautify needs it to be set.
     */
    val imgPath: String? = bundle.getString("img_url")

    /**
     * Order matters: the fragment treats positions 0 to 2 as free, so the first three entries here
     * are the free filters.
     */
    override suspend fun loadData(): List<FilterBean> = arrayListOf(
        FilterBean("黑白", "black_white"),
        FilterBean("平静", "calm"),
        FilterBean("晴天", "sunny"),
        FilterBean("旅程", "trip"),
        FilterBean("美肤", "beautify"),
        FilterBean("王家卫", "wangjiawei"),
        FilterBean("唯美", "cutie"),
        FilterBean("可人儿", "macaron"),
        FilterBean("纽约", "new_york"),
        FilterBean("樱花", "sakura"),
        FilterBean("十七岁", "17_years_old"),
        FilterBean("柔光灯", "clight"),
        FilterBean("下午茶", "tea_time"),
        FilterBean("亮肤", "whiten"),
        FilterBean("卓别林", "chaplin"),
        FilterBean("花香", "flowers"),
        FilterBean("回忆", "memory"),
        FilterBean("冰美人", "ice_lady"),
        FilterBean("巴黎", "paris"),
        FilterBean("时光", "times"),
        FilterBean("LOMO", "lomo"),
        FilterBean("旧时光", "old_times"),
        FilterBean("早春", "spring"),
        FilterBean("故事", "story"),
        FilterBean("阿宝色", "abao"),
        FilterBean("补光灯", "wlight"),
        FilterBean("暖暖", "warm"),
        FilterBean("绚烂", "glitter"),
        FilterBean("薰衣草", "lavender"),
        FilterBean("香奈儿", "chanel"),
        FilterBean("布拉格", "prague"),
        FilterBean("旧梦", "old_dream"),
        FilterBean("桃花", "blossom"),
        FilterBean("粉黛", "pink"),
        FilterBean("江南", "jiang_nan"),
    )

    /**
     * 修饰
     */
    suspend fun requestBeautify(filter: String): ResultFilterBean? {
        // The literal is used only when getConfigValue returns null.
        val apiKey = AppAuditHelper.getConfigValue("face_api_key") ?: "YOUR_FACE_API_KEY"
        val apiSecret = AppAuditHelper.getConfigValue("feature_api_secret") ?: "YOUR_FACE_API_SECRET"

        // Compress the image as JPEG, lowering quality until it fits in 2 MB
        val bitmap = BitmapFactory.decodeFile(imgPath!!, BitmapFactory.Options())
        // One stream is reused across attempts; the reset before each compress keeps only the
        // latest encoding.
        val stream = ByteArrayOutputStream()
        var quality = 100
        // Quality runs 100, 95, 90 and so on, and the size is checked after each attempt. The loop
        // stops once the output is at most 2,097,152 bytes (2 MiB) or quality has dropped to 0, so
        // the lowest quality tried is 5. If decodeFile returned null, nothing is written, the size
        // is 0 and the loop ends after one pass.
        do {
            stream.reset()
            bitmap?.compress(Bitmap.CompressFormat.JPEG, quality, stream)
            quality -= 5
        } while (stream.toByteArray().size > 2097152 && quality > 0)
        // Only the encoded bytes are needed after the loop, so the pixel memory is released here.
        bitmap?.recycle()
        // With Base64.DEFAULT, Android wraps the output with line breaks.
        val imageBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT)

        return myApi.postBeautify(
            apiKey,
            apiSecret,
            imageBase64,
            filter,
        )
    }

        /**
         * The view must already be laid out, because createBitmap rejects a zero width or height.
         * ARGB_8888 takes 4 bytes per pixel, so a 1080×1920 view needs about 8.3 MB.
         */
        fun createBitmapFromView(view: FrameLayout): Bitmap {
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            view.draw(canvas)
            return bitmap
        }

    companion object {
        fun decodeBase64ToBitmap(base64Data: String): Bitmap {
            // 1. 计算长度
            var padding = 0
            // Counts trailing '=' characters so they are not counted as data bytes.
            if (base64Data.endsWith("==")) padding = 2
            else if (base64Data.endsWith("=")) padding = 1

            // For a 4-character string ending in one '=', this gives 4*3/4 - 1 = 2 bytes. The loop
            // reads characters in groups of four, so the input is expected to be a multiple of
            // four long with no separators.
            val decodedLength = (base64Data.length * 3) / 4 - padding
            val bytes = ByteArray(decodedLength)

            // 2. 核心解码循环 (手动位运算更新)
            var byteIndex = 0
            var charIndex = 0
            while (charIndex < base64Data.length) {
                // 从表中取出 6bit
                val b1 = Base64Util.DECODE_TABLE[base64Data[charIndex].code]
                // Each table lookup yields a 6-bit value, and four of them carry three bytes.
                val b2 = Base64Util.DECODE_TABLE[base64Data[charIndex + 1].code]

                // 重组为 byte (8bit)
                bytes[byteIndex++] = ((b1 shl 2) or (b2 shr 4)).toByte()

                // These breaks stop inside the last group once decodedLength is reached, so '='
                // characters are never turned into bytes: one '=' leaves 2 bytes from that group,
                // and "==" leaves 1.
                if (byteIndex >= decodedLength) break

                val b3 = Base64Util.DECODE_TABLE[base64Data[charIndex + 2].code]
                // Low 4 bits of b2 and top 4 of b3; toByte keeps only the low 8 bits, dropping
                // what shl pushed higher.
                bytes[byteIndex++] = ((b2 shl 4) or (b3 shr 2)).toByte()

                if (byteIndex >= decodedLength) break

                val b4 = Base64Util.DECODE_TABLE[base64Data[charIndex + 3].code]
                // Low 2 bits of b3 followed by all 6 bits of b4.
                bytes[byteIndex++] = ((b3 shl 6) or b4).toByte()

                charIndex += 4
            }

            // 3. 解码为 Bitmap

            return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        }
    }
}
