// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves. It plays
// the SDK that loads the app's embedded ad-download library: when the application initialises
// ads, it hands the library its context, app info and download settings and registers the host
// capabilities (ad/provider/impl) in app.download2.ServiceLocator, as the real SDK would. Its
// own services (events, network) answer from this machine: events are kept in memory, requests
// go to the URL they name. It has no ad fill.
package com.bytedance.sdk.openadsdk

import ad.provider.impl.AdDownloadActionProviderImpl
import ad.provider.impl.AdDownloadCheckerProviderImpl
import ad.provider.impl.AdDownloadListenerProviderImpl
import ad.provider.impl.AdEventProviderImpl
import ad.provider.impl.AdHostUIProviderImpl
import ad.provider.impl.AdNetworkProviderImpl
import ad.provider.impl.AdPermissionProviderImpl
import ad.provider.impl.AdSDKMonitorProviderImpl
import ad.provider.impl.AdSDKSettingsProviderImpl
import android.content.Context
import android.util.Log
import api.ComplianceSwitch
import api.DownloadConfig
import api.DownloadExtra
import api.SdkReporter
import app.download.AppContext
import app.download2.DownloadGlobals
import app.download.DownloadBinder
import app.download.DownloadSdk
import app.download2.DownloadTask
import app.download2.ServiceLocator
import app.flag.FlaggedServiceProxy
import app.settings.Settings2
import builtin.NetworkRequester
import download.api.DownloadEntry
import download.api.DownloadTaskListener
import downloadapi.EventListener
import http.HttpCall
import http.HttpResponse
import http.ResponseListener
import model.AppInfo
import org.json.JSONObject
import provider.AdDownloadCheckerProvider
import provider.AdDownloadListenerProvider
import provider.AdEventProvider
import provider.AdHostUIProvider
import provider.AdPermissionProvider
import provider.ComplianceDialogProvider
import provider.NetworkProvider
import request.RequestBody
import runtime.NetworkService
import service.locator.Provider
import service.locator.Services
import settings.SettingsProvider
import java.net.HttpURLConnection
import java.net.URL

object TTAdSdk {
    const val APP_ID = "5000000"
    const val CHANNEL = "stand_in"

    /** The download settings the SDK hands the library (its server's answer; empty here). */
    @JvmField
    val downloadSettings = JSONObject()

    /** Every event the library sent, in order: [name, params]. */
    @JvmField
    val events: MutableList<Pair<String, JSONObject>> = java.util.Collections.synchronizedList(mutableListOf())

    @JvmStatic
    fun init(context: Context) {
        DownloadGlobals.setAppContext(context)
        AppContext.init(context)
        DownloadGlobals.appInfo = AppInfo(APP_ID, CHANNEL)
        DownloadGlobals.settingsJson = downloadSettings

        // the SDK's own runtime services, which the providers reach through Services.container
        Services.container.providers[Settings2::class.java] = Provider<Settings2> { EventSink }
        Services.container.providers[NetworkService::class.java] = Provider<NetworkService> { HttpNetworkService }
        // the app-link SDK's events go to the same event service
        FlaggedServiceProxy.providers[Settings2::class.java] = Provider<Settings2> { EventSink }

        ServiceLocator.register(SettingsProvider::class.java, AdSDKSettingsProviderImpl(false))
        val hostUi = AdHostUIProviderImpl(false, false, false, false)
        ServiceLocator.register(AdHostUIProvider::class.java, hostUi)
        ServiceLocator.register(ComplianceSwitch::class.java, hostUi)
        ServiceLocator.register(AdDownloadCheckerProvider::class.java, AdDownloadCheckerProviderImpl(true))
        ServiceLocator.register(ComplianceDialogProvider::class.java, AdDownloadActionProviderImpl())
        ServiceLocator.register(AdDownloadListenerProvider::class.java, AdDownloadListenerProviderImpl(false, false))
        ServiceLocator.register(AdEventProvider::class.java, AdEventProviderImpl(true, true))
        ServiceLocator.register(NetworkProvider::class.java, AdNetworkProviderImpl(true))
        ServiceLocator.register(AdPermissionProvider::class.java, AdPermissionProviderImpl(false))
        ServiceLocator.register(EventListener::class.java, AdSDKMonitorProviderImpl(false))
        ServiceLocator.register(SdkReporter::class.java, SdkReporter { Log.i("TTDownloader", it) })
        DownloadSdk.getInstance(context)
    }

    private val adManager = TTAdManager()

    /**
     * A click on a download ad (actionType 1 the card, 2 its download button): the ad is bound in
     * the library's binder, with the listener of the ad's view, and the binder runs the click on
     * the ad's handler.
     */
    @JvmStatic
    fun onDownloadAdClick(
        context: Context,
        ad: DownloadEntry,
        eventConfig: DownloadExtra?,
        controller: DownloadConfig?,
        listener: DownloadTaskListener?,
        actionType: Int
    ): DownloadTask? {
        val binder = DownloadBinder.getInstance()
        binder.bind(context, if (listener != null) System.identityHashCode(listener) else 0, listener, ad)
        binder.executeAction(ad.downloadUrl, ad.id, actionType, eventConfig, controller, null)
        return binder.getHandler(ad.downloadUrl)
    }

    /** The SDK's ad loaders (splash ads): none fills. */
    @JvmStatic
    fun getAdManager(): TTAdManager = adManager

    private object EventSink : Settings2 {
        override fun onEventV3(event: String, params: JSONObject) {
            events.add(event to params)
        }

        override fun onAdEvent(data: JSONObject) {
            events.add(data.optString("tag", "ad_event") to data)
        }
    }

    /** POSTs the body to the URL and answers with the response text, off the main thread. */
    private object HttpNetworkService : NetworkService, NetworkRequester {
        override val requester: NetworkRequester get() = this

        override fun createCall(baseUrl: String, path: String?, query: Map<String, String>, body: RequestBody): HttpCall =
            object : HttpCall {
                override fun enqueue(listener: ResponseListener<String>) {
                    AppContext.TaskExecutor.INSTANCE.execute {
                        try {
                            val queryText = query.entries.joinToString("&") {
                                java.net.URLEncoder.encode(it.key, "UTF-8") + "=" + java.net.URLEncoder.encode(it.value, "UTF-8")
                            }
                            val url = baseUrl + (path ?: "") + if (queryText.isEmpty()) "" else "?$queryText"
                            val connection = URL(url).openConnection() as HttpURLConnection
                            connection.requestMethod = "POST"
                            connection.doOutput = true
                            connection.setRequestProperty("Content-Type", body.contentType)
                            connection.outputStream.use { it.write(body.bytes ?: ByteArray(0)) }
                            val text = connection.inputStream.bufferedReader().use { it.readText() }
                            listener.onResponse(HttpResponse(text))
                        } catch (e: Exception) {
                            listener.onFailure(e)
                        }
                    }
                }
            }
    }
}
