/*
 * Shows an ad landing page in an AdWebView loaded from the "url" intent extra, and hands any file
 * download the page starts to the shared downloader as a handshake task tagged with the "adId"
 * extra. Creating the activity logs a landing event before anything else. The back arrow and
 * system back walk the page history before closing the activity. Before building each download
 * task, the listener installs one shared download callback on the downloader if it has none.
 */
package com.alralin.ad.activity

import android.os.Bundle
import android.text.TextUtils
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.alralin.ad.view.AdWebView
import com.alralin.target.ad.R
import download.DownloadCallbackImpl
import download.Downloader
import download.HandShakeDownloadTask
import app.global.AppGlobals
import manager.DownloaderManagerHolder
import admodel.DownloadInfo
import monitor.ErrorMonitor
import monitor.MonitorDebugException
import org.json.JSONObject
import web.AdWebViewClient

class WebViewActivity : AppCompatActivity() {

    private lateinit var webView: AdWebView

    /**
     * Back goes to the previous web page while there is one, so the activity only finishes from
     * the first page of the history.
     */
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_webview)

        AppGlobals.sdkConfig.track("ad_landing_event", JSONObject().apply {
            put("result", "activity_created")
        })

        // Falls back to 0 when the extra is absent; the download listener captures this value, so
        // every download started from this page carries the same id.
        val adId = intent.getLongExtra("adId",  0L)

        val ivBack = findViewById<ImageView>(R.id.iv_back)
        ivBack.setOnClickListener {
            onBackPressed()
        }

        webView = findViewById(R.id.webView)
        webView.settings.apply {
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
        }
        webView.webViewClient = AdWebViewClient(this)
        webView.webChromeClient = WebChromeClient()
        webView.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(
                url: String?,
                userAgent: String?,
                contentDisposition: String?,
                mimetype: String?,
                contentLength: Long
            ) {
                val downloader: Downloader = DownloaderManagerHolder.getDownloader()
                // Lazily create the shared download callback and attach it to the downloader
                if (downloader.downloadCallback == null) {
                    // The second check inside the lock stops a thread that waited on the lock from
                    // replacing an instance another thread has just created.
                    if (DownloadCallbackImpl.instance == null) {
                        synchronized(DownloadCallbackImpl::class.java) {
                            if (DownloadCallbackImpl.instance == null) {
                                DownloadCallbackImpl.instance = DownloadCallbackImpl()
                            }
                        }
                    }
                    downloader.downloadCallback = DownloadCallbackImpl.instance
                }
                val callback = downloader.downloadCallback
                val info = DownloadInfo().apply {
                    this.downloadUrl = url
                    this.id = adId
                    // Each download starts with its own empty JSON object as extra data.
                    this.extra = JSONObject()
                }
                val task = HandShakeDownloadTask(callback, this@WebViewActivity, userAgent, info)
                try {
                    task.execute()
                } catch (e: Throwable) {
                    // MonitorDebugException is rethrown without being reported; other errors are
                    // reported first, and since isEmpty(null) is true they are then rethrown too.
                    if (e is MonitorDebugException) {
                        throw e
                    }
                    ErrorMonitor.Holder.INSTANCE.reportException(e, null, true, true)
                    if (TextUtils.isEmpty(null)) {
                        throw e
                    }
                }
            }
        })
        // With no "url" extra nothing is loaded.
        val url = intent.getStringExtra("url")
        url?.let {
            webView.loadUrl(it)
        }

    }
}
