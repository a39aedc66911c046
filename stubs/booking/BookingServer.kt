// Stand-in for the booking (pre-order) endpoint of the ad-download library (OrderDownloader /
// OrderSubmitTask), which has no service reachable here: a small HTTP server on 127.0.0.1
// (ephemeral port) that keeps the bookings. It answers
//   POST /booking/create  {convert_info, order_url, booking_scene}: books the app behind order_url for
//                         the campaign (cid in convert_info) -> {"code":0,"data":{"code":0,"order_id"}};
//                         once the app is released (release()) -> data code 1 with its download_model;
//                         no order_url -> {"code":1,"msg":...}
//   POST /booking/upd     {order_id, need_wifi}: records the order's Wi-Fi choice -> {"code":0}
// The setting "ad_order_host" points the library at it.
package booking

import com.sun.net.httpserver.HttpExchange
import jsonserver.JsonServer
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class BookingServer : JsonServer() {
    class Order(val id: String, val campaignId: Long, val orderUrl: String) {
        @Volatile
        var needWifi: Int? = null
    }

    /** The bookings by order id. */
    val orders = ConcurrentHashMap<String, Order>()

    /** Released apps: order_url -> the download model sent with data code 1. */
    private val released = ConcurrentHashMap<String, JSONObject>()

    /** Every request's path and body, in order. */
    val requests: MutableList<Pair<String, String>> = Collections.synchronizedList(mutableListOf())

    init {
        server.createContext("/") { exchange -> exchange.use { answer(it) } }
    }

    fun start(): BookingServer = apply { server.start() }

    /** The booked app can be downloaded now: later bookings of it answer with its download model. */
    fun release(orderUrl: String, downloadModel: JSONObject) {
        released[orderUrl] = downloadModel
    }

    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        requests.add(exchange.requestURI.path to body)
        if (exchange.requestMethod != "POST") return send(exchange, 405, JSONObject().put("code", 1).put("msg", "POST only"))
        val request = try {
            JSONObject(body)
        } catch (e: Exception) {
            return send(exchange, 400, JSONObject().put("code", 1).put("msg", "bad json"))
        }
        when (exchange.requestURI.path) {
            "/booking/create" -> {
                val orderUrl = request.optString("order_url")
                if (orderUrl.isEmpty()) return send(exchange, 200, JSONObject().put("code", 1).put("msg", "no order_url"))
                val campaignId = JSONObject(request.optString("convert_info", "{}")).optLong("cid")
                val order = synchronized(orders) {
                    orders.values.firstOrNull { it.campaignId == campaignId && it.orderUrl == orderUrl }
                        ?: Order("order-${orders.size + 1}", campaignId, orderUrl).also { orders[it.id] = it }
                }
                val data = JSONObject().put("order_id", order.id)
                val model = released[orderUrl]
                if (model != null) data.put("code", 1).put("download_model", model) else data.put("code", 0)
                send(exchange, 200, JSONObject().put("code", 0).put("data", data))
            }
            "/booking/upd" -> {
                val order = orders[request.optString("order_id")]
                    ?: return send(exchange, 200, JSONObject().put("code", 1).put("msg", "no such order"))
                order.needWifi = request.optInt("need_wifi")
                send(exchange, 200, JSONObject().put("code", 0))
            }
            else -> send(exchange, 404, JSONObject().put("code", 1).put("msg", "not found"))
        }
    }
}
