/*
 * Opens an authorization URL in a Custom Tab, or in a WebView when the repository reports Custom
 * Tabs unsupported, and returns the browser result to the caller. create registers both result
 * launchers on the given activity, and both route their results through handleBrowserResult to the
 * callback saved by the latest launch call. In both requests, returnUrl is the only allowed return
 * address.
 */
package app.redirect

import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import app.auth.AuthRepository
import app.payment.browser.BrowserResult
import app.payment.customtabs.CustomTabAuthorizationContract
import app.payment.customtabs.CustomTabConfiguration
import app.payment.webview.WebViewContract
import app.payment.webview.WebViewRequest
import org.koin.core.context.GlobalContext

class RedirectLauncher private constructor(private val returnUrl: String) {
    
    companion object {
        /**
         * Activity result registration has to happen before the activity is started, so create
         * belongs in activity setup. The lateinit launchers are assigned only here, which is why
         * the constructor is private.
         */
        fun create(from: ComponentActivity, returnUrl: String): RedirectLauncher {
            val launcher = RedirectLauncher(returnUrl)
            
            launcher.customTabLauncher = from.registerForActivityResult(
                CustomTabAuthorizationContract(),
                from.activityResultRegistry,
                ActivityResultCallback { result -> launcher.handleBrowserResult(result) }
            )
            
            launcher.webViewFallbackLauncher = from.registerForActivityResult(
                WebViewContract(), 
                from.activityResultRegistry,
                ActivityResultCallback { result -> launcher.handleBrowserResult(result) }
            )
            
            return launcher
        }
    }
    
    /**
     * Resolved from the Koin root scope on first use, which is the first launch call.
     */
    private val service: AuthRepository by lazy {
        GlobalContext.get().scopeRegistry.rootScope.get<AuthRepository>(AuthRepository::class, null, null)
    }
    
    private lateinit var customTabLauncher: ActivityResultLauncher<CustomTabConfiguration>
    private lateinit var webViewFallbackLauncher: ActivityResultLauncher<WebViewRequest>
    
    /**
     * Only the latest callback is kept: calling launch again before a result arrives replaces it,
     * and the earlier caller receives nothing.
     */
    private var resultCallback: ((BrowserResult) -> Unit)? = null
    
    fun launch(
        url: String,
        callback: (BrowserResult) -> Unit
    ) {
        this.resultCallback = callback
        
        // Custom Tab support is checked again on every launch rather than cached.
        val useCustomTab = service.isCustomTabSupported()
        
        if (useCustomTab) {
            customTabLauncher.launch(
                CustomTabConfiguration(
                    authorizationUri = Uri.parse(url),
                    allowedReturnUrls = listOf(Uri.parse(returnUrl))
                )
            )
        } else {
            webViewFallbackLauncher.launch(
                WebViewRequest(
                    authorizationUri = Uri.parse(url),
                    allowedReturnUrls = listOf(Uri.parse(returnUrl))
                )
            )
        }
    }
    
    /**
     * Does nothing if launch has not yet set a callback.
     */
    private fun handleBrowserResult(result: BrowserResult) {
        resultCallback?.invoke(result)
    }
}
