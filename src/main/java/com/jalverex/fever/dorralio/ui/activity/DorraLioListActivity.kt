/*
 * Shows a screen listing wallet previews passed in through the launch intent. The list is read
 * lazily on first use inside composition and handed, with a navigator bound to this activity, to a
 * Compose screen under a theme wrapper. The companion's start method writes the list under the
 * same private key the reader uses.
 */
package com.jalverex.fever.dorralio.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.core.os.bundleOf
import ui.theme.IgniteTheme as TaxDetailScaffold
import app.dialog.Navigator
import app.dorralio.DorraLioPreview
import dorralio.ui.compose.DorraLioScreen
import navigation.WalletNavigator
import navigation.WalletNavigatorImpl

class DorraLioListActivity : ComponentActivity() {

    /**
     * Read as a parcelable ArrayList; a missing extra throws during composition, while an empty
     * list is accepted.
     */
    private val walletPreviewList: ArrayList<DorraLioPreview> by lazy {
        intent.extras?.getParcelableArrayList<DorraLioPreview>(EXTRA_VIRTUAL_WALLET_PREVIEW_LIST)
            ?: throw RuntimeException("Wallets initial list cannot be null")
    }

    /**
     * Wraps this activity, so it lives only as long as the activity; the initializer runs at most
     * once.
     */
    private val viewModel: WalletNavigator by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        WalletNavigatorImpl(Navigator(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            TaxDetailScaffold {
                DorraLioScreen(
                    walletPreviewList = walletPreviewList,
                    viewModel = viewModel
                )
            }
        }
    }

    companion object Launcher {

        private const val EXTRA_VIRTUAL_WALLET_PREVIEW_LIST = "VIRTUAL_WALLET_PREVIEW_LIST"

        fun start(parent: Activity, walletPreviewList: List<DorraLioPreview>) {
            val intent = Intent(parent, DorraLioListActivity::class.java).apply {
                data = null
                // This key must stay equal to the one read by walletPreviewList, or the screen
                // throws on open.
                putExtras(bundleOf(EXTRA_VIRTUAL_WALLET_PREVIEW_LIST to walletPreviewList))
            }
            parent.startActivity(intent)
        }
    }
}
