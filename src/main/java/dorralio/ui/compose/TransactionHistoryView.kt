/*
 * Shows a wallet's transactions in the sheet from WalletTransactionsViewModel's UI state. It
 * creates the view model per wallet with the wallet's plan, colours and navigation, and attaches
 * it while the view is composed. A header row carries the title and a close mark. Below it, the
 * first matching case decides the content: loader, retry, empty text with an optional top-up
 * button, or the rows. TransactionRow draws each item with a tinted icon tile, name, time and
 * coloured balance.
 */
package dorralio.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.refund.TransactionItemUI
import app.refund.WalletTransactionsViewModel
import com.jalverex.fever.R
import navigation.WalletNavigation

/**
 * The wallet's transactions, newest as the server lists them, in the bottom sheet: a loader on the
 * first load, a retry after a failure, and with none a top-up button when the wallet has a plan.
 * The list loads while the view is shown.
 */
@Composable
fun TransactionHistoryView(
    walletId: String,
    topUpPlanId: String?,
    primaryColor: Int,
    textColor: Int,
    navigation: WalletNavigation,
    onDismiss: () -> Unit,
) {
    // The key is per wallet, so each wallet keeps its own instance. The constructor arguments
    // count only on first creation; later changes to topUpPlanId or the colours are not picked up.
    val viewModel: WalletTransactionsViewModel = viewModel(
        key = "transactions:$walletId",
        factory = viewModelFactory {
            initializer { WalletTransactionsViewModel(walletId, topUpPlanId, primaryColor, textColor, navigation) }
        }
    )
    // Loading is tied to attach and detach, which happen when the view enters and leaves
    // composition.
    DisposableEffect(viewModel) {
        viewModel.onAttach()
        onDispose { viewModel.onDetach() }
    }
    val state = viewModel.uiState.collectAsState().value
    val info = state.transactionsInfo
    Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = stringResource(R.string.virtual_wallet__detail__check_transactions),
                modifier = Modifier.weight(1f),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.subtitle1
            )
            // This close mark dismisses the sheet through the caller's onDismiss.
            Text(text = "✕", modifier = Modifier.clickable(onClick = onDismiss).padding(8.dp))
        }
        when {
            // The loader shows only while nothing has loaded. A refresh over existing transactions
            // keeps the list. This case is checked first, so a load with an empty list shows the
            // loader even if isError is set.
            state.isLoading && info.transactions.isEmpty() -> CircularProgressIndicator(Modifier.padding(16.dp))
            // A tap on the retry text calls onRefresh.
            state.isError -> Text(
                text = stringResource(R.string.generic__try_again),
                modifier = Modifier.clickable(onClick = viewModel::onRefresh).padding(vertical = 16.dp)
            )
            // Emptiness is checked after loading and error, so the empty text means a finished,
            // successful load.
            info.isEmpty -> {
                Text(
                    text = stringResource(R.string.virtual_wallet__transactions__empty),
                    modifier = Modifier.padding(vertical = 16.dp)
                )
                if (info.shouldShowAction) {
                    // The button uses the wallet's primary colour for its background and textColor
                    // for its label, matching the wallet card.
                    Button(
                        onClick = viewModel::onCtaClicked,
                        modifier = Modifier.fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(primaryColor))
                    ) {
                        Text(text = stringResource(R.string.virtual_wallet__detail__top_up_button), color = Color(textColor))
                    }
                }
            }
            else -> info.transactions.forEach { transaction ->
                TransactionRow(transaction)
                // A divider follows every row, the last one included.
                Divider()
            }
        }
    }
}

@Composable
private fun TransactionRow(transaction: TransactionItemUI) {
    Row(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // The 40 dp tile and its background always show. The icon inside is drawn only when
        // iconRes is non-null.
        Box(
            modifier = Modifier
                .size(40.dp)
                .background(transaction.iconInfo.iconBackgroundColor, RoundedCornerShape(8.dp))
                .padding(8.dp)
        ) {
            transaction.iconInfo.iconRes?.let {
                Image(painterResource(it), null, colorFilter = ColorFilter.tint(transaction.iconInfo.iconTint))
            }
        }
        // The weight takes the free width, which pushes the balance to the row's end.
        Column(modifier = Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(text = transaction.name, fontWeight = FontWeight.Bold)
            Text(text = transaction.time, style = MaterialTheme.typography.caption)
        }
        // The balance text and its colour both come from the item, so the item decides how credits
        // and debits look.
        Text(text = transaction.balance.balanceText, color = transaction.balance.balanceColor)
    }
}
