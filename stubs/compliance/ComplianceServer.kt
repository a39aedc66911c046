// Stand-in for the compliance-info endpoint of the ad-download library (DownloadComplianceHelper's
// request), which has no service reachable here: a small HTTP server on 127.0.0.1 (ephemeral port)
// that knows the apps it is given. It answers
//   POST /customer/api/app/uniform  {download_url, package_name, ...}: a known package ->
//        {"code":0,"status":1,"show_dialog":true,"app_info":{...}}; an unknown one -> status 0 with a message;
//        while `failing` is set -> HTTP 503
// The setting "compliance_host" points the library at it.
package compliance

import com.sun.net.httpserver.HttpExchange
import jsonserver.JsonServer
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class ComplianceServer : JsonServer() {
    /** The apps' compliance info (app_info) by package name. */
    private val apps = ConcurrentHashMap<String, JSONObject>()

    /** While set, every request fails (HTTP 503). */
    @Volatile
    var failing = false

    /** Every request's body, in order. */
    val requests: MutableList<JSONObject> = Collections.synchronizedList(mutableListOf())

    init {
        server.createContext("/customer/api/app/uniform") { exchange -> exchange.use { answer(it) } }
    }

    fun start(): ComplianceServer = apply { server.start() }

    fun addApp(packageName: String, appInfo: JSONObject) {
        apps[packageName] = appInfo
    }

    private fun answer(exchange: HttpExchange) {
        val request = try {
            JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        } catch (e: Exception) {
            return send(exchange, 400, JSONObject().put("code", 1).put("message", "bad json"))
        }
        requests.add(request)
        if (failing) return send(exchange, 503, JSONObject().put("code", 1).put("message", "unavailable"))
        val appInfo = apps[request.optString("package_name")]
            ?: return send(exchange, 200, JSONObject().put("code", 0).put("status", 0).put("message", "no compliance info"))
        send(exchange, 200, JSONObject().put("code", 0).put("status", 1).put("show_dialog", true).put("app_info", appInfo))
    }
}
