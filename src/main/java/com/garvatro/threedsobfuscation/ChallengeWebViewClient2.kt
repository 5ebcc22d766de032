/*
 * Forwards WebView page-load events to the challenge fragment, logging each URL and switching the
 * fragment's loading state on when a page starts and off when it finishes.
 */
package com.garvatro.threedsobfuscation

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import com.garvatro.threeds.Application

internal class ChallengeWebViewClient2(@JvmField val listener: ChallengeFragment) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        Logger.debug(Application.IdcilIvg("") + url, tag = Application.IdcilIvg(""))
        listener.setLoading(true)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        Logger.debug(Application.IdcilIvg("") + url, tag = Application.IdcilIvg(""))
        listener.setLoading(false)
    }

}
