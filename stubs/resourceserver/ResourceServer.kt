// Stand-in for the decal resource server (the web API behind the watermark screen's
// ImageProcessingApi, "resourceManage"), which has no service reachable here: a small HTTP server
// on 127.0.0.1 (ephemeral port) holding a tree of categories and decal pictures. It answers
//   GET /resourceManage/app/resource_level/first?type=&packetSha=  the first-level categories,
//   GET /resourceManage/app/resource_level/seconds?typeId=         that category's second-level
//                                                                  categories with their decals,
//   GET /res/<id>.png                                              a decal picture,
// in the app's result wrapper {code, msg, data}. The setting "resource_base_url" points the app at it.
package resourceserver

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import javax.imageio.ImageIO

class ResourceServer(
    /** The categories served; the second level holds the decals. */
    val tree: List<Category> = listOf(
        Category(1, "贴纸", children = listOf(
            Category(11, "可爱", decals = listOf(Decal(111, 0xFFFF0000.toInt()), Decal(112, 0xFF00C000.toInt()))),
            Category(12, "节日", decals = listOf(Decal(121, 0xFF0000FF.toInt()))),
        )),
        Category(2, "边框", children = listOf(Category(21, "简约", decals = listOf(Decal(211, 0xFFFFFF00.toInt()))))),
    ),
) {
    /** A decal picture: a square of one colour. */
    class Decal(val id: Long, val color: Int, val size: Int = 64)

    class Category(val id: Long, val label: String, val children: List<Category> = emptyList(), val decals: List<Decal> = emptyList())

    private val server: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val baseUrl: String get() = "http://127.0.0.1:${server.address.port}/"

    /** Every request's path and query, in order. */
    val requests: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    fun start(): ResourceServer = apply { server.start() }

    fun stop() = server.stop(0)

    private fun answer(exchange: HttpExchange) {
        val uri = exchange.requestURI
        requests.add(uri.toString())
        val query = uri.rawQuery.orEmpty().split('&').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }
        when {
            uri.path == "/resourceManage/app/resource_level/first" -> json(exchange, tree.map { category ->
                mapOf("id" to category.id, "label" to category.label, "parentId" to 0, "level" to 1,
                    "children" to category.children.map { mapOf("id" to it.id, "label" to it.label, "parentId" to category.id, "level" to 2) })
            })
            uri.path == "/resourceManage/app/resource_level/seconds" -> {
                val parent = tree.firstOrNull { it.id.toString() == query["typeId"] }
                json(exchange, parent?.children.orEmpty().map { category ->
                    mapOf("id" to category.id, "label" to category.label, "parentId" to parent!!.id, "level" to 2,
                        "appResourceVoList" to category.decals.map { mapOf("url" to "${baseUrl}res/${it.id}.png") })
                })
            }
            uri.path.startsWith("/res/") -> {
                val decal = tree.flatMap { it.children }.flatMap { it.decals }.firstOrNull { "/res/${it.id}.png" == uri.path }
                if (decal == null) send(exchange, 404, "text/plain", ByteArray(0)) else send(exchange, 200, "image/png", png(decal))
            }
            else -> send(exchange, 404, "text/plain", ByteArray(0))
        }
    }

    private fun json(exchange: HttpExchange, data: Any) =
        send(exchange, 200, "application/json; charset=utf-8", Gson().toJson(mapOf("code" to 200, "msg" to "success", "data" to data)).toByteArray())

    private fun png(decal: Decal): ByteArray {
        val image = BufferedImage(decal.size, decal.size, BufferedImage.TYPE_INT_ARGB)
        for (x in 0 until decal.size) for (y in 0 until decal.size) image.setRGB(x, y, decal.color)
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    private fun send(exchange: HttpExchange, status: Int, type: String, body: ByteArray) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, if (body.isEmpty()) -1 else body.size.toLong())
        if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
    }
}
