package com.jalverex.webview.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.webview2.WebViewBridge
import com.jalverex.webview.builder.FeverWebviewConfiguration
import app.webview.WebviewBuilder
import app.webview.WebviewCommunication
import databinding.ActivityFeverWebviewBinding
import navigation.NavigationHandler
import resources.WebviewDrawables

class FeverWebViewActivity : AppCompatActivity() {

    private var backHandler: NavigationHandler? = null

    /**
     * Back first steps back inside the web content when the navigation handler allows, and only
     * then leaves the activity.
     */
    override fun onBackPressed() {
        if (backHandler?.canGoBack() == true) {
            backHandler?.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private lateinit var binding: ActivityFeverWebviewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFeverWebviewBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationIcon(WebviewDrawables.arrowBack)
        supportActionBar?.run {
            v(true)
            x(true)
            C(null)
        }

        val url = intent.getStringExtra(EXTRA_URL)

        // The cast runs before the null URL check, so a missing or mismatched configuration extra
        // throws even when no URL is given.
        val configuration = intent.getSerializableExtra(EXTRA_CONFIGURATION) as FeverWebviewConfiguration

        // Without a URL the activity shows only the toolbar; no back handler is set, so back falls
        // through to the default.
        if (url == null) return

        backHandler = configuration.communication.navigation
        val communication = WebviewCommunication(
            WebViewBridge.getListener(),
            configuration.communication.bridge,
            configuration.communication.navigation
        )

        WebviewBuilder()
            .setSettings(configuration.settings)
            .setCommunication(communication)
            .setUrl(url)
            .setDebug(configuration.isDebug)
            .setFirstLoad(false)
            .createView(this, ::onWebviewCreated)
    }

    override fun onDestroy() {
        // The bridge listener is shared, so it is cleared here to stop callbacks reaching a
        // destroyed activity.
        WebViewBridge.clearListener()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home arrow is routed through the back dispatcher so it behaves like
                // the system back key.
                onBackPressedDispatcher.l()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_CONFIGURATION = "extra_configuration"
    }

    /**
     * The web view is built asynchronously and attached only once created.
     */
    private fun onWebviewCreated(view: View) {
        binding.webviewContainer.addView(view)
    }
}
