package app.webview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.webview3.ContentWebView

/**
 * WebviewBuilder allows to create a new WebView instance just using references
 * to a configuration
 *
 * @property settings A [WebviewSettings] object with the settings for this WebView
 */
class WebviewBuilder {

    /**
     * Null until setUrl is called; building with it still null throws IllegalArgumentException.
     */
    private var url: String? = null
    private var debug: Boolean = false
    /**
     * Defaults to true, so a view is treated as a first load unless setFirstLoad(false) was
     * called.
     */
    private var firstLoad: Boolean = true
    /**
     * May stay null, and null is passed on unchanged when the view is built.
     */
    private var chromeClient: WebChromeClient? = null
    private var communication: WebviewCommunication = WebviewCommunication()
    private var settings: WebviewSettings = WebviewSettings()

    /**
     * Creates the view in a Composable context
     *
     * @param modifier is the modifier to apply for this view
     */
    @Suppress("MagicNumber")
    @Composable
    fun ComposableWebview(modifier: Modifier = Modifier) {
        // A missing URL throws during composition, not at a setter; setUrl must be called before
        // this composable is first composed.
        this.url?.let { url ->
            val config = WebviewConfig(
                webviewCommunication = communication,
                webviewSettings = settings,
                isDebug = debug,
                isFirstLoading = firstLoad,
                url = url
            )

            // The factory runs once per view creation, so later builder changes do not reach an
            // already created view on recomposition.
            AndroidView(
                factory = { context ->
                    ContentWebView(context).apply {
                        // The view fills its parent; any size constraint must come from the
                        // modifier.
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )

                        // The config is applied before the chrome client is set, so the chrome
                        // client set here is the last one applied.
                        setConfiguration(config)
                        this.setWebChromeClient(chromeClient)
                    }
                },
                modifier = modifier
            )
        } ?: run {
            throw IllegalArgumentException("URL should be set before build Webview")
        }
    }

    /**
     * Unlike the composable, the view is handed to the caller without layout params; the caller
     * owns attaching and sizing it.
     */
    fun createView(context: Context, onWebviewCreated: (View) -> Unit) {
        url?.let { url ->
            val config = WebviewConfig(
                webviewCommunication = communication,
                webviewSettings = settings,
                isDebug = debug,
                isFirstLoading = firstLoad,
                url = url,
            )

            ContentWebView(context).apply {
                this.setConfiguration(config)
                this.setWebChromeClient(chromeClient)
                // The callback gets the view only after configuration, so it never sees an
                // unconfigured view.
                onWebviewCreated(this)
            }
        } ?: run {
            throw IllegalArgumentException("URL should be set before build Webview")
        }

    }

    /**
     * Enables or not the Debug Javascript in this WebView
     *
     * @param isDebug is true if Debug should be enabled. Debug JS is disabled by
     * default.
     * @return This builder instance
     */
    fun setDebug(isDebug: Boolean): WebviewBuilder {
        this.debug = isDebug
        return this
    }

    /**
     * Sets the first loading behavior. If no set the default value is true
     *
     * @param isFirstLoad true as first behavior
     * @return This builder instance
     */
    fun setFirstLoad(isFirstLoad: Boolean): WebviewBuilder {
        this.firstLoad = isFirstLoad
        return this
    }

    /**
     * Sets the url to load on the Webview creation
     *
     * @param url is the webview url
     * @return This builder instance
     */
    fun setUrl(url: String): WebviewBuilder {
        this.url = url
        return this
    }

    fun setChromeClient(webChromeClient: WebChromeClient) : WebviewBuilder {
        this.chromeClient = webChromeClient
        return this
    }
    /**
     * Sets a [WebviewCommunication] to enable callbacks or javascript
     * communication it's recommend set up this object
     *
     * @param webviewCommunication is a WebviewCommunication instance
     * @return This builder instance
     */
    fun setCommunication(webviewCommunication: WebviewCommunication): WebviewBuilder {
        this.communication = webviewCommunication
        return this
    }

    /**
     * Sets a [WebviewSettings] to config the Webview.
     *
     * @param webviewSettings is a WebviewSettings instance
     * @return This builder instance
     */
    fun setSettings(webviewSettings: WebviewSettings): WebviewBuilder {
        this.settings = webviewSettings
        return this
    }
}
