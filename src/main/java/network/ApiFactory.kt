package network

import com.google.gson.JsonObject
import http.HttpCall

/**
 * The store-lookup API a host may give the app-link SDK (resolved from Services.container): it
 * answers a package's deep link ({"deep_link": ...}) for the market jump.
 */
interface ApiFactory {
    fun get(): Client

    interface Client {
        fun api(requestBody: JsonObject): HttpCall
    }
}
