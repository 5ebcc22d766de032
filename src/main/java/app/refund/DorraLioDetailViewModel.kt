/*
 * Drives a wallet detail screen. It starts from a preview, fetches the full wallet by the
 * preview's id and exposes the result as one UI state flow. Construction tracks the view, marks
 * the state loading and launches the fetch. Success replaces header, body, balance list and
 * actions; failure switches to the error state. Taps either navigate directly or post a pending
 * action into the state for the screen to handle. Members that need the full wallet check whether
 * dorraLio is initialized and otherwise fall back to preview data.
 */
package app.refund

import android.graphics.Color
import analytics.AnalyticsTracker
import analytics.PropertyName
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.network.result.getOrNull
import app.resources3.ResourceProvider
import app.support.formatCurrency
import app.dorralio.BalanceItem
import app.dorralio.BalanceMoney
import app.dorralio.DorraLio
import app.dorralio.DorraLioPreview
import app.calnevel.DorraLioRepository
import app.dorralio.WalletMedium
import app.wallet.TransactionListEvent
import app.wallet.WalletDetailEvent
import app.wallet.features.WalletStatusRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.AppNavigator
import org.koin.core.context.GlobalContext
import wallet.WalletModule
import java.util.Locale

class DorraLioDetailViewModel(
    eventSource: String,
    private val walletPreview: DorraLioPreview,
    private val navigation: AppNavigator,
    private val dorraLioRepository: DorraLioRepository = WalletModule.defaultModule.dorraLioRepository(),
    private val resourceProvider: ResourceProvider = GlobalContext.get().get(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get(),
    private val dorraLioTransactionsFeatureChecker: WalletStatusRepository = WalletModule.defaultModule.createStatusSource(),
) : ViewModel() {

    /**
     * Seeded from the preview so header, colors and code show before the fetch returns; later
     * changes go through update with copy, so fields not named keep their values.
     */
    private val mutableUiState = MutableStateFlow(toInitialState(walletPreview))
    val uiState: StateFlow<DorraLioUiState> = mutableUiState.asStateFlow()

    /**
     * Assigned only by updateWallet after a successful fetch and stays uninitialized while every
     * fetch fails, so readers guard with isInitialized.
     */
    lateinit var dorraLio: DorraLio

    private fun formatCurrency(amount: Float, currency: String): String {
        // Reads the device locale's language on each call rather than caching it.
        val language = Locale.getDefault().language
        return formatCurrency(amount, language, currency)
    }

    /**
     * Called only from updateWallet, so by then dorraLio is set. The preview fallback covers
     * any call made before that.
     */
    private fun buildActions(): List<TransactionsActionItem> = buildList {
        // The transactions entry, when the feature checker is enabled, comes before the refund
        // entry, so the list holds zero, one or two actions in that order.
        if (dorraLioTransactionsFeatureChecker.isEnabled) {
            add(
                TransactionsActionItem.Transactions(
                    resourceProvider.getString(R.string.virtual_wallet__detail__check_transactions)
                ) { onCheckTransactions() })
        }

        // Before the full wallet is loaded, the preview decides whether a refund can be requested
        val isRefundable = if (::dorraLio.isInitialized) dorraLio.isRefundable
        else walletPreview.isRefundable

        if (isRefundable) {
            add(
                TransactionsActionItem.Refund(
                    resourceProvider.getString(R.string.virtual_wallet__detail__request_refund)
                ) { onRefundRequested() })
        }
    }

    private fun buildListItems(dorraLio: DorraLio): List<BalanceUI2> = buildList {
        // A money balance, when present, comes first, followed by products in source order;
        // products with quantity 0 or less are dropped, e.g. quantities 0 and 3 keep only the
        // second product.
        dorraLio.balance.money?.let { add(balanceItem(it)) }
        dorraLio.balance.items?.forEach { balanceItem ->
            if (balanceItem.quantity > 0) {
                add(transactionItem(balanceItem))
            }
        }
    }

    private fun buildBodyType(dorraLio: DorraLio) = when (dorraLio.medium) {
        // Passes onActionClicked as the tap handler for the code.
        WalletMedium.QR -> DorraLioBodyType.QRBody(dorraLio.code, ::onActionClicked)
        WalletMedium.BRACELET -> DorraLioBodyType.BraceletBody(
            DorraLioBraceletInfo(
                subtitle = dorraLio.braceletCode?.let {
                    // The subtitle string is used only when a bracelet code exists; with a null
                    // braceletCode both subtitle and code become empty strings.
                    resourceProvider.getString(R.string.virtual_wallet__detail__bracelet__subtitle)
                        ?: ""
                } ?: "",
                actionText = resourceProvider.getString(R.string.virtual_wallet__detail__bracelet__instructions),
                braceletCode = dorraLio.braceletCode ?: ""
            )
        )
    }

    private fun buildPreviewContent(preview: DorraLioPreview): DorraLioBodyType {
        return when (preview.medium) {
            WalletMedium.QR -> DorraLioBodyType.QRBody(preview.code, ::onActionClicked)
            // The preview carries no bracelet code, so subtitle and code stay empty until the full
            // wallet loads.
            WalletMedium.BRACELET -> DorraLioBodyType.BraceletBody(
                DorraLioBraceletInfo(
                    subtitle = "",
                    actionText = resourceProvider.getString(R.string.virtual_wallet__detail__bracelet__instructions),
                    braceletCode = ""
                )
            )
        }
    }

    private fun loadWallet() {
        viewModelScope.launch {
            // getOrNull turns a failed result into null, so a failure and a null payload both take
            // the failure branch; each branch tracks its outcome with the preview id before
            // changing state.
            dorraLioRepository.getDorraLio(walletPreview.id).getOrNull()?.let {
                trackingService.trackAction(
                    WalletDetailEvent.FetchDorraLioDetail(
                        walletPreview.id,
                        PropertyName.ACTION_SUCCESS.propertyName
                    )
                )
                updateWallet(it)
            } ?: run {
                trackingService.trackAction(
                    WalletDetailEvent.FetchDorraLioDetail(
                        walletPreview.id,
                        PropertyName.ACTION_FAIL.propertyName
                    )
                )
                markLoaded()
            }
        }
    }

    // Loading failed: show the error state, keeping top-up available if a wallet was loaded before
    private fun markLoaded() {
        mutableUiState.update { currentState ->
            currentState.copy(
                isError = true,
                isLoading = false,
                isSwipe = false,
                isTopUpButtonEnabled = ::dorraLio.isInitialized
            )
        }
    }

    /**
     * Disables top-up while loading; isSwipe tells the screen whether pull-to-refresh started the
     * load.
     */
    private fun setRefreshing(isSwipe: Boolean) {
        viewModelScope.launch {
            mutableUiState.update { currentState ->
                currentState.copy(
                    isLoading = true,
                    isSwipe = isSwipe,
                    isTopUpButtonEnabled = false
                )
            }
        }
    }

    /**
     * Shared by onRetry (isSwipe false) and onRefresh (isSwipe true); isError is left as it is
     * until the fetch outcome sets it.
     */
    private fun refresh(isSwipe: Boolean) {
        trackingService.trackAction(WalletDetailEvent.RefreshDorraLioDetail(walletPreview.id))
        setRefreshing(isSwipe)
        loadWallet()
    }

    private fun balanceItem(balanceMoney: BalanceMoney) = BalanceUI2.BalanceMoneyUI(
        resourceProvider.getString(R.string.virtual_wallet__detail__balance_title),
        formatCurrency(balanceMoney.amount, balanceMoney.currency)
    )


    private fun transactionItem(balanceItem: BalanceItem) = BalanceUI2.BalanceProductUI(
        name = balanceItem.name,
        amount = "${balanceItem.quantity}",
        remoteIconUrl = balanceItem.iconUrl
    )

    /**
     * Color.parseColor throws IllegalArgumentException for a color string it cannot parse, so
     * unparseable preview colors make construction fail. isBalanceEmpty is false so no footer
     * shows before loading, and textColor doubles as the secondary color.
     */
    private fun toInitialState(preview: DorraLioPreview): DorraLioUiState =
        DorraLioUiState(
            body = DorraLioBody(
                headerTitle = preview.name,
                headerImage = preview.thumbnailUrl ?: "",
                type = buildPreviewContent(preview),
                primaryColor = Color.parseColor(preview.primaryColor),
                textColor = Color.parseColor(preview.textColor)
            ),
            sectionsInfo = DorraLioSectionsInfo(
                isBalanceEmpty = false,
                primaryColor = Color.parseColor(preview.primaryColor),
                secondaryColor = Color.parseColor(preview.textColor)
            )
        )

    private fun updateWallet(wallet: DorraLio) {
        // Assigned before buildActions runs inside the update, so refund availability comes from
        // the loaded wallet rather than the preview.
        dorraLio = wallet
        val listItems = buildListItems(wallet)
        // True only when there is neither a money balance nor any product with a positive
        // quantity.
        val showFooter = listItems.isEmpty()
        val buildBodyType = buildBodyType(wallet)
        // A wallet without an action maps to null; the update below then keeps any action already
        // pending instead of clearing it.
        val action = wallet.action?.let { WalletAction.WebviewAction(it.title, it.url) }
        val faqUrl = wallet.faqUrl
        mutableUiState.update { currentState ->
            currentState.copy(
                body = DorraLioBody(
                    headerTitle = wallet.name,
                    headerImage = wallet.thumbnailUrl ?: "",
                    type = buildBodyType,
                    primaryColor = Color.parseColor(wallet.primaryColor),
                    textColor = Color.parseColor(wallet.textColor)
                ),
                sectionsInfo = DorraLioSectionsInfo(
                    showFooter,
                    buildActions(),
                    listItems,
                    Color.parseColor(wallet.primaryColor),
                    Color.parseColor(wallet.textColor)
                ),
                faqUrl = faqUrl,
                isError = false,
                isLoading = false,
                isSwipe = false,
                isTopUpButtonEnabled = true,
                actionToHandle = action ?: currentState.actionToHandle
            )
        }
    }

    /**
     * Resets only actionToHandle, so a posted action can be cleared once handled; isError is not
     * touched.
     */
    fun clearError() {
        mutableUiState.update { currentState ->
            currentState.copy(actionToHandle = null)
        }
    }

    fun onHelpClicked() {
        // Does nothing while the current state holds no faqUrl.
        mutableUiState.value.faqUrl?.let { url ->
            trackingService.trackAction(WalletDetailEvent.TapOnDorraLioDetailFaqButton(walletPreview.id))
            navigation.openWebPage(
                url,
                resourceProvider.getString(R.string.screen__help__faq__title)
            )
        }
    }

    fun onCloseClicked() {
        navigation.openHome()
    }

    fun onActionClicked() {
        // Opens the loaded wallet's code, or the preview's code before it loads. Nothing happens
        // when there is no code or no image URL.
        val code = if (::dorraLio.isInitialized) dorraLio.code else walletPreview.code
        code?.let {
            it.imageUrl?.let { url ->
                trackingService.trackAction(WalletDetailEvent.TapOnDorraLioDetailExpandCodeButton(walletPreview.id))
                navigation.openQrCode(
                    walletPreview.name,
                    url,
                    it.value
                )
            }
        }
    }

    fun onRetry() {
        refresh(false)
    }

    fun onRefresh() {
        refresh(true)
    }

    /**
     * Only posts the refund action into the state; acting on it is left to whoever observes
     * actionToHandle.
     */
    fun onRefundRequested() {
        mutableUiState.update { currentState ->
            currentState.copy(
                actionToHandle = WalletAction.OpenRefund(RefundInitInfo(walletPreview.id)),
            )
        }
    }

    /**
     * topUpPlanId is null while the full wallet has not loaded; the state update happens before
     * the tap is tracked.
     */
    fun onCheckTransactions() {
        mutableUiState.update { currentState ->
            currentState.copy(
                actionToHandle = WalletAction.OpenTransactions(
                    TransactionsInitInfo(
                        walletId = walletPreview.id,
                        topUpPlanId = if (::dorraLio.isInitialized) dorraLio.topUpPlanId else null,
                    )
                ),
            )
        }
        trackingService.trackAction(TransactionListEvent.TapOnDorraLioDetailTransactions(walletPreview.id))
    }

    fun onFooterClicked() {
        // Ignored until a wallet has loaded, because the top-up target is the loaded wallet's
        // topUpPlanId.
        if (::dorraLio.isInitialized) {
            trackingService.trackAction(WalletDetailEvent.TapOnTopUpButton(walletPreview.id, "wallet_detail_footer"))
            navigation.handleUrl(dorraLio.topUpPlanId)
        }
    }

    /**
     * Runs after the property initializers above, so mutableUiState already holds the preview
     * state when loading starts.
     */
    init {
        trackingService.trackAction(WalletDetailEvent.LoadDorraLioDetailView(walletPreview.id, eventSource))
        setRefreshing(false)
        loadWallet()
    }

    companion object

}
