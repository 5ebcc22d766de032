/*
 * Renders the wallet list from VirtualWalletsViewModel's UI state, with a close button on top and
 * a progress bar while it loads. The view model owns the loading and the navigation. This
 * composable only draws the state it emits and forwards the close and wallet taps.
 */
package dorralio.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel as screenViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.dorralio.DorraLioPreview
import app.refund.VirtualWalletsViewModel
import navigation.WalletNavigator
import walletlist.VirtualWalletList

/**
 * All the user's wallets: those passed in at once, then those the server lists; a tap on a wallet
 * opens its detail and the close button goes home.
 */
@Composable
fun DorraLioScreen(walletPreviewList: List<DorraLioPreview>, viewModel: WalletNavigator) {
    // The factory runs only when the owner's store has no such view model yet. A later call with a
    // different walletPreviewList keeps the first instance.
    val wallets: VirtualWalletsViewModel = screenViewModel(
        factory = viewModelFactory { initializer { VirtualWalletsViewModel(walletPreviewList, viewModel) } }
    )
    // Reading the collected state here recomposes the screen on each new state.
    val state = wallets.uiState.collectAsState().value
    Column(modifier = Modifier.fillMaxSize()) {
        IconButton(onClick = wallets::onClose) { Icon(Icons.Filled.Close, contentDescription = null) }
        if (state.isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        // This is already the full list, so its see-all link is hidden and its handler does
        // nothing.
        VirtualWalletList(
            wallets = state.walletUIList,
            showSeeAll = false,
            onViewAllClicked = {},
            onClick = wallets::onWalletSelected,
        )
    }
}
