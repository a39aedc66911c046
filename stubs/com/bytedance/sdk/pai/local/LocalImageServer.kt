// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: the SDK's
// result images live on its servers; here a tiny HTTP server on 127.0.0.1 (ephemeral port) serves
// the images the local service made, so the app downloads them with its own OkHttp code.
package com.bytedance.sdk.pai.local

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

internal class LocalImageServer {

    private val images = ConcurrentHashMap<String, ByteArray>()
    private val counter = AtomicLong()
    private var socket: ServerSocket? = null

    @Synchronized
    fun start() {
        if (socket != null) return
        val server = ServerSocket(0, 16, InetAddress.getLoopbackAddress())
        socket = server
        Thread({
            while (!server.isClosed) {
                val client = try {
                    server.accept()
                } catch (e: Exception) {
                    break
                }
                Thread({ serve(client) }, "pai-image-client").apply { isDaemon = true }.start()
            }
        }, "pai-image-server").apply { isDaemon = true }.start()
    }

    /** Keeps the PNG bytes and returns the URL they are served under. */
    fun publish(png: ByteArray): String {
        val name = "img_${System.currentTimeMillis()}_${counter.incrementAndGet()}.png"
        images[name] = png
        return "http://127.0.0.1:${socket!!.localPort}/pai/$name"
    }

    private fun serve(client: Socket) {
        client.use {
            val reader = BufferedReader(InputStreamReader(it.getInputStream(), Charsets.ISO_8859_1))
            val requestLine = reader.readLine() ?: return
            while (true) {
                val header = reader.readLine()
                if (header.isNullOrEmpty()) break
            }
            val parts = requestLine.split(" ")
            val path = if (parts.size >= 2) parts[1] else ""
            val body = if (parts[0] == "GET" && path.startsWith("/pai/")) images[path.removePrefix("/pai/")] else null
            val out = it.getOutputStream()
            if (body == null) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
            } else {
                out.write("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: ${body.size}\r\nConnection: close\r\n\r\n".toByteArray())
                out.write(body)
            }
            out.flush()
        }
    }
}
