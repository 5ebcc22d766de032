/*
 * Loads one wallet's transactions from the repository and turns each into a display row with a
 * sign-prefixed amount, a color, an icon and a formatted date. The rows are published through one
 * shared MutableStateFlow. A load starts on onAttach, on retry (onRefresh) or on pull-to-refresh
 * (refresh). Each load first marks the state as loading, then launches a fetch whose Job is kept
 * so that onDetach can cancel it. setLoading, resetUiState and publishTransactions change the
 * state with compare-and-set loops, so each update is a copy of the latest value. Analytics events
 * are sent on success, failure, retry and top-up taps.
 */
package app.refund

import analytics.AnalyticsTracker
import analytics.PropertyName
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import colors.AppColors
import app.lifecycle.LifecycleObserver
import app.network.result.getOrNull
import app.resources3.ResourceProvider
import app.support.formatCurrency
import app.wallet.TransactionListEvent
import app.wallet.WalletDetailEvent
import app.dorralio.TransactionBalance
import app.dorralio.TransactionType
import app.dorralio.DorraLioTransaction
import app.calnevel.DorraLioRepository
import com.jalverex.fever.R
import date.format.DateFormatter
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import navigation.WalletNavigation
import wallet.WalletModule
import java.util.Locale

class WalletTransactionsViewModel(
    private val walletId: String,
    private val topUpPlanId: String?,
    private val primaryColor: Int,
    private val textColor: Int,
    private val navigation: WalletNavigation,
    private val dorraLioRepository: DorraLioRepository = WalletModule.defaultModule.dorraLioRepository(),
    private val resourceProvider: ResourceProvider = GlobalContext.get().get(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val dateFormatter: DateFormatter = WalletModule.defaultModule.createResourceMapper(resourceProvider),
) : ViewModel(), LifecycleObserver {

    /**
     * Starts in the loading state, so the screen is already loading before onAttach triggers the
     * first fetch.
     */
    private val mutableUiState = MutableStateFlow(
        value = TransactionsHistoryUiState().copy(isLoading = true)
    )
    val uiState: StateFlow<TransactionsHistoryUiState> = mutableUiState.asStateFlow()

    /**
     * Holds the latest fetch. It is cleared on completion only while it still points at that same
     * Job, so an older fetch that finishes late cannot null out a newer one.
     */
    private var job: Job? = null

    /**
     * Top-ups get positive colors for both text and icon. Withdrawals get negative icon colors but
     * the default text color. Any other type gets the default text color and a default IconInfoUI.
     */
    private fun getTypeDisplay(type: TransactionType): Pair<Color, IconInfoUI> {
        return when (type) {
            TransactionType.TOP_UP -> Pair(
                AppColors.positiveColor,
                IconInfoUI(
                    iconRes = R.drawable.ic_topup,
                    iconBackgroundColor = AppColors.positiveColor,
                    iconTint = AppColors.positiveTint
                )
            )
            TransactionType.WITHDRAWAL -> Pair(
                AppColors.defaultTextColor,
                IconInfoUI(
                    iconRes = R.drawable.ic_withdrawal,
                    iconBackgroundColor = AppColors.negativeColor,
                    iconTint = AppColors.negativeTint
                )
            )
            else -> Pair(AppColors.defaultTextColor, IconInfoUI())
        }
    }

    /**
     * Money wins over item. With neither, the result stays empty and no sign is added. For
     * example, an item named Coffee with quantity 2 on a withdrawal gives "- Coffee x2", and a
     * money top-up formatted as X gives "+ X". The currency format follows the device's default
     * language.
     */
    private fun formatAmount(transactionBalance: TransactionBalance, type: TransactionType): String {
        val money = transactionBalance.money
        val item = transactionBalance.item
        var totalAmount = when {
            money != null -> formatCurrency(
                money.amount,
                Locale.getDefault().language,
                money.currency
            )
            item != null -> "${item.name} x${item.quantity}"
            else -> ""
        }
        when (type) {
            TransactionType.TOP_UP -> if (!totalAmount.isBlank()) totalAmount = "+ $totalAmount"
            TransactionType.WITHDRAWAL -> if (!totalAmount.isBlank()) totalAmount = "- $totalAmount"
            else -> {}
        }
        return totalAmount
    }

    /**
     * The color in the first element of the type pair colors the balance text, and the second
     * element supplies the row icon.
     */
    private fun mapToItem(transaction: DorraLioTransaction): TransactionItemUI {
        val typeDisplay = getTypeDisplay(transaction.type)
        val balance = BalanceUI(
            balanceText = formatAmount(transaction.balance, transaction.type),
            balanceColor = typeDisplay.first
        )
        val date = dateFormatter.format(transaction.time)

        return TransactionItemUI(
            name = transaction.name,
            balance = balance,
            time = date,
            iconInfo = typeDisplay.second
        )
    }

    /**
     * Retry path from the error state: it reloads with isSwipe false and records the retry tap.
     */
    fun onRefresh() {
        loadWallet()
        trackingService.trackAction(
            TransactionListEvent.TapOnTransactionsErrorRetry(walletId = walletId)
        )
    }

    /**
     * Pull-to-refresh path: reload=true sets isSwipe to true in the loading state.
     */
    fun refresh() = loadWallet(reload = true)

    /**
     * Does nothing when topUpPlanId is null. Otherwise the plan id goes to navigation.handleUrl
     * and the tap is tracked with a fixed source value.
     */
    fun onCtaClicked() {
        topUpPlanId?.let { planId ->
            navigation.handleUrl(planId)
            trackingService.trackAction(
                WalletDetailEvent.TapOnTopUpButton(
                    walletId = walletId,
                    source = "empty_transactions_cta"
                )
            )
        }
    }

    private fun loadWallet(reload: Boolean = false) {
        setLoading(reload)
        loadTransactions()
    }

    /**
     * A null from getOrNull leads to the error state and a fail event. Any successful list, even
     * an empty one, is mapped, published and reported with its isEmpty flag.
     */
    private fun loadTransactions() {
        job = viewModelScope
            .launch {
                dorraLioRepository
                    .getDorraLioTransactions(walletId = walletId).getOrNull()?.run {
                        val items = map { info -> mapToItem(info) }
                        publishTransactions(transactions = items)
                        trackingService.trackAction(
                            event = TransactionListEvent.LoadTransactionList(
                                walletId = walletId,
                                action = PropertyName.ACTION_SUCCESS.propertyName,
                                isEmpty = isEmpty()
                            )
                        )
                    } ?: run {
                    resetUiState()
                    trackingService.trackAction(
                        event = TransactionListEvent.LoadTransactionList(
                            walletId = walletId,
                            action = PropertyName.ACTION_FAIL.propertyName
                        )
                    )
                }
            }
            .also { launched ->
                launched.invokeOnCompletion { if (job === launched) job = null }
            }
    }

    /**
     * The loop re-reads the current value and retries until no other writer changed the state
     * between the read and the write. Any existing transactionsInfo is kept, so old rows stay in
     * the state while loading.
     */
    private fun setLoading(swipe: Boolean) {
        viewModelScope.launch {
            do {
                val state = uiState.value
            } while (!mutableUiState.compareAndSet(
                    expect = state,
                    update = state.copy(isLoading = true, isSwipe = swipe)
                )
            )
        }
    }

    /**
     * Failure path: sets the error flag and clears both loading flags, but keeps the last
     * transactionsInfo.
     */
    private fun resetUiState() {
        do {
            val state = uiState.value
        } while (!mutableUiState.compareAndSet(
                expect = state,
                update = state.copy(
                    isError = true,
                    isLoading = false,
                    isSwipe = false,
                )
            )
        )
    }

    private fun publishTransactions(transactions: List<TransactionItemUI>) {
        // The action shows only for a non-blank plan id. For example, "" gives shouldShowAction
        // false even though topUpPlanId is still passed along.
        val transactionsInfo = TransactionsInfo(
            isEmpty = transactions.isEmpty(),
            shouldShowAction = !topUpPlanId.isNullOrBlank(),
            topUpPlanId = topUpPlanId,
            transactions = transactions,
            primaryColor = primaryColor,
            textColor = textColor
        )
        do {
            val state = uiState.value
        } while (!mutableUiState.compareAndSet(
                expect = state,
                update = state.copy(
                    isError = false,
                    isLoading = false,
                    isSwipe = false,
                    transactionsInfo = transactionsInfo
                )
            )
        )
    }

    /**
     * First load when the lifecycle attaches. It uses the non-swipe loading state and, unlike
     * onRefresh, sends no retry event.
     */
    override fun onAttach() {
        setLoading(false)
        loadTransactions()
    }

    override fun onDetach() {
        // Cancels any in-flight fetch. Its completion handler then sets job back to null.
        job?.cancel()
    }

    companion object
}
