/*
 * Hosts a web view built from a URL and a serialized configuration passed in the launching intent.
 * onCreate inflates the layout and sets up the toolbar. It then assembles a communication object
 * from the configuration's bridge and navigation plus the listener and trackers held in shared
 * stores, and hands it to the builder. The builder passes the created view to a callback that adds
 * it to the container. Back presses, including the toolbar arrow, go first to the configuration's
 * navigation handler while it can go back, and onDestroy clears the shared stores.
 */
package com.jalverex.webview.view

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jalverex.webview.builder.FeverWebviewBuilder
import com.jalverex.webview.builder.FeverWebviewConfiguration
import com.jalverex.webview.builder.WebviewCommunication
import com.jalverex.webview.manager.WebviewListenerStore
import com.jalverex.webview.manager.WebviewTrackerStore
import com.jalverex.webview.manager.navigation.WebviewNavigation
import databinding.ActivityFeverWebviewBinding
import resources.WebviewDrawables

class FeverWebViewActivity : AppCompatActivity() {

    /**
     * Set from the configuration in onCreate; stays null when no URL was passed, so back then
     * falls through to the default handling.
     */
    private var backHandler: WebviewNavigation? = null

    /**
     * Lets the web content consume back steps first; only when the handler is absent or reports it
     * cannot go back does the default handling run.
     */
    override fun onBackPressed() {
        if (backHandler?.canNavigateBack() == true) {
            backHandler?.navigateBack()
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

        val configuration = intent.getSerializableExtra(EXTRA_CONFIGURATION) as FeverWebviewConfiguration

        // With no URL nothing is built, leaving the container empty and no back handler set.
        if (url == null) return

        backHandler = configuration.webviewCommunication.navigation
        // Listener and trackers come from the stores the opening web view filled.
        val communication = WebviewCommunication(
            WebviewListenerStore.getListener(),
            configuration.webviewCommunication.bridge,
            configuration.webviewCommunication.navigation,
            WebviewTrackerStore.getTrackers()
        )

        // The builder calls onWebviewCreated with the finished view, which is attached to the
        // container.
        FeverWebviewBuilder()
            .webviewSettings(configuration.webviewSettings)
            .webviewCommunication(communication)
            .url(url)
            .isDebugMode(configuration.isDebug)
            .isFirstLoad(false)
            .build(this, ::onWebviewCreated)
    }

    /**
     * Clears the shared stores that onCreate read from, so their listener and trackers are not
     * kept after this screen.
     */
    override fun onDestroy() {
        WebviewListenerStore.unregisterListener()
        WebviewTrackerStore.unregisterTrackers()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The toolbar home arrow is routed through onBackPressed so it behaves like
                // the system back key.
                onBackPressed()
            }
        }
        // The result still comes from the superclass even when the home arrow was handled above.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        /**
         * Intent keys: EXTRA_URL carries the page address as a String, and EXTRA_CONFIGURATION
         * carries a serialized FeverWebviewConfiguration.
         */
        const val EXTRA_URL = "extra_url"
        const val EXTRA_CONFIGURATION = "extra_configuration"
    }

    private fun onWebviewCreated(view: View) {
        binding.webviewContainer.addView(view)
    }
}
