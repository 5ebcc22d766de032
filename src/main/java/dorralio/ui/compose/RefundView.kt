/*
 * Drives the wallet refund sheet from RefundViewModel's UI state. The view model is created per
 * wallet and told when the view attaches and detaches. Effects turn a completed state into
 * onDismiss and a hiding sheet into resetState. The content is chosen in priority order: error,
 * nothing, web page, or the alert with its button. A loader overlay sits on top of whichever is
 * shown. Web page messages go back to the view model, which decides when the flow is complete.
 */
package dorralio.ui.compose

import alert.AlertView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.loading.LoadingViews.show
import app.refund.RefundInfo
import app.refund.RefundViewModel
import app.ui.error.GenericErrorWithActionView
import com.jalverex.fever.R
import com.jalverex.webview.builder.FeverWebviewBuilder
import com.jalverex.webview.builder.WebviewCommunication
import com.jalverex.webview.builder.WebviewSettings
import com.jalverex.webview.listener.WebViewListener
import com.jalverex.webview.manager.CredentialManagerImpl
import ui.theme.ThemeMode

/**
 * The wallet's refund in the bottom sheet: a loader while the refund info loads, a retry after a
 * failure, else the refund alert and its request button; a request opens the refund page with the
 * user's cookies, and the page's close message dismisses the sheet. [isDismissing] is true while
 * the sheet hides, which clears the request so the sheet opens fresh next time.
 */
@Composable
fun RefundView(walletId: String, onDismiss: () -> Unit, isDismissing: Boolean) {
    // The key includes walletId, so each wallet gets its own instance in the owner's store.
    // Without the key, a second wallet would reuse the first wallet's model, because the factory
    // runs only on first creation.
    val viewModel: RefundViewModel = viewModel(
        key = "refund:$walletId",
        factory = viewModelFactory { initializer { RefundViewModel(walletId) } }
    )
    // onAttach runs when the view enters composition, and onDetach runs when it leaves or when a
    // different view model is used.
    DisposableEffect(viewModel) {
        viewModel.onAttach()
        onDispose { viewModel.onDetach() }
    }
    val state = viewModel.uiState.collectAsState().value
    // This runs again only when isCompleted changes, so each change to true dismisses the sheet
    // once.
    LaunchedEffect(state.isCompleted) { if (state.isCompleted) onDismiss() }
    // The reset runs when the sheet starts hiding, not after it has gone.
    LaunchedEffect(isDismissing) { if (isDismissing) viewModel.resetState() }

    // The content takes 65% of the available height.
    Column(modifier = Modifier.fillMaxHeight(0.65f).padding(16.dp)) {
        BottomSheetTitleBar(title = stringResource(R.string.virtual_wallet__detail__request_refund), onClose = onDismiss)
        val refundInfo = state.refundInfo
        Box(modifier = Modifier.fillMaxSize()) {
            // An error wins over everything. With no refund info yet, nothing is shown except the
            // loader overlay. A request in progress replaces the alert with the web page.
            when {
                state.isError -> GenericErrorWithActionView(onRetry = RefundCtaClickAction(viewModel))
                refundInfo == null -> Unit
                state.isRequesting -> RefundWebview(refundInfo, viewModel::onWebMessage)
                else -> Column {
                    AlertView(title = refundInfo.alertUI.title, subtitle = refundInfo.alertUI.message, alertType = refundInfo.alertUI.type)
                    Spacer(modifier = Modifier.height(16.dp))
                    if (refundInfo.buttonUI.isVisible) {
                        // The button's visibility and enabled state both come from the refund
                        // info's buttonUI.
                        Button(onClick = RefundCtaFunction(viewModel), enabled = refundInfo.buttonUI.isEnabled, modifier = Modifier.fillMaxWidth()) {
                            Text(text = stringResource(R.string.virtual_wallet__detail__request_refund))
                        }
                    }
                }
            }
            // This is drawn last in the Box, so the loader overlays the content and fades in and
            // out as isLoading changes.
            androidx.compose.animation.AnimatedVisibility(visible = state.isLoading) { show(ThemeMode.LIGHT) }
        }
    }
}

/** The refund page, given the refund's cookies before its first load; its messages go to [onWebMessage]. */
@Composable
private fun RefundWebview(refundInfo: RefundInfo, onWebMessage: (String, String?) -> Unit) {
    // The builder and its cookies are built once for each refundInfo. A new refundInfo rebuilds
    // them, which loads the page again.
    val builder = remember(refundInfo) {
        // Cookies are added to the credential manager before the builder gets the URL, so the
        // first request carries them.
        val credentials = CredentialManagerImpl().apply { addCookies(refundInfo.webviewData.cookies) }
        FeverWebviewBuilder()
            .webviewCommunication(WebviewCommunication(listener = object : WebViewListener {
                // Each message is forwarded as its type plus an optional body.
                override fun onWebMessageReceived(type: String, webViewMessage: String?) = onWebMessage(type, webViewMessage)
            }))
            .webviewSettings(WebviewSettings(credentialsManager = credentials))
            .url(refundInfo.webviewData.url)
            .isDebugMode(false)
    }
    builder.ComposableWebview(Modifier.fillMaxSize())
}
