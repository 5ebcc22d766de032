package com.jalverex.fever

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf

/** Follows a link of this page to [url], as the page's own navigation would: the page's client decides where it opens. */
fun WebView.followLink(url: String): Boolean {
    val request = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }
    return shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, request)
}
