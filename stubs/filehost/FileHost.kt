// Stand-in for the APK download host (the CDN an ad's download URL points at), which has no service
// reachable here: a small HTTP server on 127.0.0.1 (ephemeral port) serving named files. It answers
//   GET /files/<name>   the bytes (200 with Content-Length), or with a "Range: bytes=a-[b]" header
//                       the part asked for (206 with Content-Range "bytes a-b/total"),
// records every Range header it saw, can be told to fail the next N requests with a 503, and can
// send slowly (a pause after each block) so a client can stop it half way.
package filehost

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

class FileHost {
    private val files = Collections.synchronizedMap(mutableMapOf<String, ByteArray>())
    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    private val failures = AtomicInteger(0)

    /** The Range header of every request, in order ("" when it had none). */
    val ranges: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /** Milliseconds slept after each block of [blockSize] bytes sent (0: send at once). */
    @Volatile
    var delayPerBlockMillis = 0L

    @Volatile
    var blockSize = 8 * 1024

    init {
        server.executor = Executors.newCachedThreadPool()
        server.createContext("/files/") { exchange -> exchange.use { answer(it) } }
    }

    fun start(): FileHost = apply { server.start() }

    fun stop() = server.stop(0)

    /** Serves [bytes] under [name] and returns its URL. */
    fun put(name: String, bytes: ByteArray): String {
        files[name] = bytes
        return "http://127.0.0.1:${server.address.port}/files/$name"
    }

    /** The next [count] requests are answered with 503. */
    fun failNext(count: Int) = failures.set(count)

    private fun answer(exchange: HttpExchange) {
        val range = exchange.requestHeaders.getFirst("Range").orEmpty()
        ranges.add(range)
        if (failures.getAndUpdate { if (it > 0) it - 1 else 0 } > 0) {
            exchange.sendResponseHeaders(503, -1)
            return
        }
        val bytes = files[exchange.requestURI.path.removePrefix("/files/")]
        if (bytes == null) {
            exchange.sendResponseHeaders(404, -1)
            return
        }
        var from = 0L
        var to = bytes.size - 1L
        val spec = Regex("bytes=(\\d+)-(\\d*)").matchEntire(range.trim())
        if (spec != null) {
            from = spec.groupValues[1].toLong()
            if (spec.groupValues[2].isNotEmpty()) to = minOf(to, spec.groupValues[2].toLong())
            if (from > to) {
                exchange.responseHeaders.add("Content-Range", "bytes */${bytes.size}")
                exchange.sendResponseHeaders(416, -1)
                return
            }
            exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${bytes.size}")
        }
        exchange.responseHeaders.add("Content-Type", "application/vnd.android.package-archive")
        exchange.responseHeaders.add("Accept-Ranges", "bytes")
        val length = to - from + 1
        exchange.sendResponseHeaders(if (spec != null) 206 else 200, length)
        val out = exchange.responseBody
        var at = from.toInt()
        try {
            while (at <= to) {
                val n = minOf(blockSize.toLong(), to - at + 1).toInt()
                out.write(bytes, at, n)
                out.flush()
                at += n
                if (delayPerBlockMillis > 0) Thread.sleep(delayPerBlockMillis)
            }
        } catch (_: java.io.IOException) {
            // the client hung up (a paused download)
        }
    }
}
