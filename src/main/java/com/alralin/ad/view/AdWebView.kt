package com.alralin.ad.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The landing page's web view. */
class AdWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs)
