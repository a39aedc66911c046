// Stand-in for the Face++ beautify web API (POST /facepp/v2/beautify) that MyApi calls; no such
// service is reachable here. A small HTTP server on 127.0.0.1 (ephemeral port) that really applies
// the filter to the posted picture: "black_white" makes it grey, the whitening and light filters
// brighten it, every other filter gets its own colour balance. It answers as the web API does:
// {"result": <JPEG in Base64, no line breaks>, "time_used": ms, "error_message": null}, or an error
// status with error_message. Point the setting "beautify_host" (app_config) at url.
package beautify

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import javax.imageio.ImageIO

class BeautifyServer : AutoCloseable {

    private class Failure(val status: Int, message: String) : Exception(message)

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/facepp/v2/beautify") { handle(it) }
        start()
    }

    /** The base URL to store under "beautify_host". */
    val url: String get() = "http://127.0.0.1:${server.address.port}"

    /** The filter types asked for so far, in order. */
    val filters: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val begin = System.currentTimeMillis()
        val (status, body) = try {
            if (exchange.requestMethod != "POST") throw Failure(405, "METHOD_NOT_ALLOWED")
            val form = parseForm(String(exchange.requestBody.readBytes(), Charsets.UTF_8))
            if (form["api_key"].isNullOrBlank() || form["api_secret"].isNullOrBlank()) throw Failure(401, "AUTHENTICATION_ERROR")
            val base64 = form["image_base64"]
            if (base64.isNullOrBlank()) throw Failure(400, "MISSING_ARGUMENTS: image_base64")
            val filter = form["filter_type"].orEmpty()
            filters.add(filter)
            // The app sends Base64 with line breaks (android.util.Base64.DEFAULT).
            val bytes = try {
                Base64.getMimeDecoder().decode(base64)
            } catch (e: IllegalArgumentException) {
                throw Failure(400, "INVALID_IMAGE_BASE64: image_base64")
            }
            val image = ImageIO.read(ByteArrayInputStream(bytes)) ?: throw Failure(400, "IMAGE_ERROR_UNSUPPORTED_FORMAT: image_base64")
            val jpeg = ByteArrayOutputStream().also { ImageIO.write(apply(image, filter), "jpg", it) }.toByteArray()
            200 to "{\"result\":\"${Base64.getEncoder().encodeToString(jpeg)}\",\"time_used\":${System.currentTimeMillis() - begin},\"error_message\":null}"
        } catch (e: Failure) {
            e.status to "{\"time_used\":${System.currentTimeMillis() - begin},\"error_message\":\"${e.message}\"}"
        }
        val out = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(status, out.size.toLong())
        exchange.responseBody.use { it.write(out) }
    }

    private fun parseForm(body: String): Map<String, String> = body.split('&').filter { it.isNotEmpty() }.associate {
        val key = it.substringBefore('=')
        URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

    /** The picture with the filter applied to each pixel. */
    private fun apply(image: BufferedImage, filter: String): BufferedImage {
        val out = BufferedImage(image.width, image.height, BufferedImage.TYPE_INT_RGB)
        // the colour balance of the other filters: a gain per channel (0.8 to 1.2) from the name
        val hash = filter.hashCode()
        val gains = DoubleArray(3) { 0.8 + ((hash ushr (it * 8)) and 0xff) / 255.0 * 0.4 }
        for (y in 0 until image.height) for (x in 0 until image.width) {
            val rgb = image.getRGB(x, y)
            val channels = intArrayOf((rgb shr 16) and 0xff, (rgb shr 8) and 0xff, rgb and 0xff)
            val result = when (filter) {
                "black_white" -> (0.299 * channels[0] + 0.587 * channels[1] + 0.114 * channels[2]).toInt().let { intArrayOf(it, it, it) }
                "whiten", "wlight", "clight" -> IntArray(3) { channels[it] + (255 - channels[it]) * 3 / 10 }
                else -> IntArray(3) { (channels[it] * gains[it]).toInt().coerceIn(0, 255) }
            }
            out.setRGB(x, y, (result[0] shl 16) or (result[1] shl 8) or result[2])
        }
        return out
    }
}
