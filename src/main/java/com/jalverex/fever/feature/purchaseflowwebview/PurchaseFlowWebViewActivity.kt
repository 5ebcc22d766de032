/*
 * Hosts a Compose purchase-flow web view. Callers start it through Launcher.launch with a URL,
 * which travels as an intent extra and is read back in onCreate. The view model comes from Koin
 * inside a scope tied to this activity's lifetime, with the activity itself passed as a definition
 * parameter.
 */
package com.jalverex.fever.feature.purchaseflowwebview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import purchaseflow.PurchaseFlowWebViewViewModel
import purchaseflowui.PurchaseFlowWebViewScreen
import ui.theme.IgniteTheme as AppTheme

class PurchaseFlowWebViewActivity : BaseActivity(), AndroidScopeComponent {

    override val scope: Scope by activityScope()
    /**
     * Resolved lazily on first access, which happens inside setContent, after the activity scope
     * exists.
     */
    private val viewModel: PurchaseFlowWebViewViewModel by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme {
                PurchaseFlowWebViewScreen(
                    url = intent.getStringExtra(Launcher.URL) ?: "",
                    viewModel = viewModel,
                )
            }
        }
    }

    companion object Launcher {

        private const val URL = "url"

        fun launch(
            context: Context,
            url: String
        ) {
            context.startActivity(
                Intent(context, PurchaseFlowWebViewActivity::class.java)
                    .putExtra(URL, url)
            )
        }
    }
}
