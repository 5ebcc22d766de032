/*
 * Drives a wallet list screen whose state starts from the passed previews, is refreshed from the
 * plan list provider and is exposed read-only through uiState. Loading sets isLoading, and also
 * isSwipe on onStart. A fetched list replaces the cards and clears both flags. Selection searches
 * the kept previews, then tracks the tap and navigates.
 */
package app.refund

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker
import analytics.SourceName
import app.dorralio.DorraLioPreview
import app.wallet.WalletListEvent
import billing.plans.PlanListProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import navigation.WalletNavigator
import org.koin.core.context.GlobalContext
import wallet.WalletModule
import wallet.cards.DorraLioCardUI
import wallet.cards.toWalletCardUI

class VirtualWalletsViewModel(
    walletPreviewList: List<DorraLioPreview>, private val navigation: WalletNavigator,
    private val getAvailableVirtualWalletsUseCase: PlanListProvider = WalletModule.defaultModule.createBalanceRepository(),
    private val trackingService: AnalyticsTracker = GlobalContext.get().get()
) :
    ViewModel() {

    /**
     * Seeded with the constructor previews so cards show before the first fetch finishes.
     */
    private val mutableUiState: MutableStateFlow<DorraLioListUiState> = MutableStateFlow(
        DorraLioListUiState(
            walletUIList = walletPreviewList.toWalletItems()
        )
    )

    val uiState: StateFlow<DorraLioListUiState> = this.mutableUiState.asStateFlow()

    /**
     * The last applied previews, which onWalletSelected searches by id; each successful fetch
     * replaces them.
     */
    private var walletPreviewList: List<DorraLioPreview>? = walletPreviewList

    /**
     * The first load passes false, so isSwipe stays false here.
     */
    init {
        setLoading(false)
        loadWallets()
    }

    private fun loadWallets() {
        viewModelScope.launch {
            val productList = getAvailableVirtualWalletsUseCase()
            // A null result keeps the current list and only clears isLoading and isSwipe.
            productList?.let {
                applyWallets(productList)
            }
            if (productList == null) {
                mutableUiState.update { it.copy(isLoading = false, isSwipe = false) }
            }
        }
    }

    /**
     * Only sets the flags and leaves the list untouched until applyWallets or a null fetch clears
     * isLoading.
     */
    private fun setLoading(isSwipe: Boolean) {
        viewModelScope.launch {
            mutableUiState.update { uiState ->
                uiState.copy(
                    isLoading = true,
                    isSwipe = isSwipe
                )
            }
        }
    }

    /**
     * Stores the list before updating state, so selection and the visible cards come from the same
     * fetch.
     */
    private fun applyWallets(walletList: List<DorraLioPreview>) {
        walletPreviewList = walletList
        mutableUiState.update { currentUiState ->
            currentUiState.copy(
                isLoading = false, isSwipe = false, walletUIList = walletList.toWalletItems()
            )
        }
    }

    private fun List<DorraLioPreview>.toWalletItems(): List<DorraLioCardUI> =
        map { it.toWalletCardUI() }


    fun onClose() {
        navigation.openHome()
    }

    /**
     * Reloads with isSwipe set to true, unlike the load started in init.
     */
    fun onStart() {
        setLoading(true)
        loadWallets()
    }

    /**
     * Returns without effect when no id matches; otherwise it tracks the tap, then opens the
     * matched preview with the wallet-list source.
     */
    fun onWalletSelected(walletId: String) {
        (walletPreviewList ?: return).find {
            it.id == walletId
        }?.run {
            trackingService.trackAction(WalletListEvent.TapOnDorraLio(walletId))
            navigation.openWalletDetail(walletPreview = this, source = SourceName.SOURCE_WALLET_LIST)
        }
    }
}
