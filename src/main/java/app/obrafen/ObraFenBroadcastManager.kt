/*
 * Tracks one shared receiver for the market's status broadcasts and whether it is registered,
 * builds the JSON payload that describes a market download query, and takes the receiver down
 * later. scheduleUnregister reads a delay from settings and posts UnregisterTask to the task
 * executor, which calls unregisterMiuiBroadcast. That call acts only while isRegistered is true
 * and clears the flag once unregisterReceiver returns, so scheduling it more than once unregisters
 * at most once.
 */
package app.obrafen

import android.text.TextUtils
import app.download.AppContext
import app.download.model.NativeDownloadModel
import app.download2.ServiceLocator
import ad.download.settings.SdkLogger
import settings.SettingsProvider
import org.json.JSONObject

internal object ObraFenBroadcastManager {
    @JvmField
    val receiver = ObraFenDownloadReceiver()
    @JvmField
    var isRegistered: Boolean = false
    
    @JvmStatic
    fun buildQueryResult(
        realDownloadModelPackageName: String,
        downloadStatus: Int,
        downloadCurProcess: Int,
        calTimeStampIfFirstWake: Long,
        downloadModel: NativeDownloadModel
    ): JSONObject {
        val queryResultJson = JSONObject()
        queryResultJson.putOpt("miui_market_query_result", 1)
        queryResultJson.putOpt("miui_market_download_real_package_name", realDownloadModelPackageName)
        queryResultJson.putOpt("miui_market_query_timestamp", calTimeStampIfFirstWake)
        //状态码相关处理
        if (downloadStatus != -1) queryResultJson.putOpt("miui_market_download_status_code", downloadStatus)
        else if (downloadCurProcess == -1) queryResultJson.putOpt("miui_market_download_status_code", 3000)
        //miui 下载百分比处理
        if (downloadCurProcess in 0..100) {
            // Progress in 0..100 overrides downloadStatus. For example, status 2 with progress 40
            // gives percent 40 and code 3003, status -1 with progress -1 gives code 3000, and
            // status -1 with progress 150 puts no status code at all.
            queryResultJson.putOpt("miui_market_download_percent", downloadCurProcess)
            queryResultJson.putOpt("miui_market_download_status_code", 3003)
        }
        //包名相关异常检测
        if (!TextUtils.isEmpty(realDownloadModelPackageName)){
            val dwPackageName = downloadModel.adDownloadModel.packageName
            //真实包名和下载包名不相等
            if (!TextUtils.equals(realDownloadModelPackageName,dwPackageName)) {
                // Set only when the real package name is non-empty and differs from the package
                // name in the download model's ad download model.
                queryResultJson.putOpt("miui_market_package_name_error_sign", 1)
            }
        }
        return queryResultJson
    }
    
    private object UnregisterTask: Runnable{
        override fun run() {
            unregisterMiuiBroadcast()
        }
    }
    
    // 反注册广播
    @JvmStatic
    fun unregisterMiuiBroadcast() {
        if (isRegistered) {
            val context = app.download2.DownloadGlobals.appContext
            try {
                context?.unregisterReceiver(receiver)
                // The flag is cleared even when appContext is null and nothing was actually
                // unregistered.
                isRegistered = false
                SdkLogger.reportError("ObraFenServiceImpl", "unRegisterMiuiBroadcast",
                    "转化流程结束，尝试对广播进行解注册")
            } catch (e: Exception) {
                SdkLogger.logError("ObraFenServiceImpl", "unRegisterMiuiBroadcast",
                    "对广播解注册时出现异常" + e.message)
            }
        }
    }
    internal fun scheduleUnregister(){
        val settings = ServiceLocator.get(SettingsProvider::class.java)
        val config = settings?.getSettings()
        // Five minutes in milliseconds; this value is kept when the settings, the "ad" object or
        // the key are absent.
        var delayTime = 300000L
        if (config != null){
            val adConfig = config.optJSONObject("ad")
            if (adConfig != null){
                delayTime = adConfig.optLong("miui_broadcast_unregister_delay_time_millis",300000L)
            }
        }
        AppContext.TaskExecutor.INSTANCE.executeDelayed(UnregisterTask, delayTime)
    }
}
