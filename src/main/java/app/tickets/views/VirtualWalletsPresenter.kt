/*
 * Drives a paged ticket list shown together with a wallet summary and, behind a flag, loyalty
 * info. loadFirstPage resets to page 1, starts the loyalty request on its own, and then fetches
 * wallets and the first ticket page in one coroutine. The cached wallets list is shared by the
 * wallet actions, which do nothing until it has been set. currentPage follows the page number
 * returned by each successful response, and onResume uses it to reload.
 */
package app.tickets.views

import android.os.Bundle
import analytics.AnalyticsTracker
import app.coroutine.scope.ContextCoroutineScope
import app.coroutine.scope.CoroutineLauncher
import app.exchange.FeatureFlag
import app.network.result.Result
import app.remote.api.LoyaltyApi2
import app.remote.api.TicketApi
import app.tracking.events.AnalyticsEvent
import app.update.BasePresenter
import app.dorralio.DorraLioPreview
import app.wallet.WalletListEvent
import billing.plans.PlanListProvider
import com.jalverex.fever.data.model.ticket.Ticket
import component.AppComponent
import experiment.ExperimentManager
import help.Article
import wallet.WalletModule
import wallet.cards.toWalletCardUI

class VirtualWalletsPresenter(
    private val userTicketsRepository: TicketApi = AppComponent.get().provideUserTicketsRepository(),
    private val experimentManager: ExperimentManager = rz0.a_2.a.a().j().d().e(ExperimentManager::class, null, null),
    private val trackingService: AnalyticsTracker = rz0.a_2.a.a().j().d().e(AnalyticsTracker::class, null, null),
    private val loyaltyRepository: LoyaltyApi2 = AppComponent.get().provideLoyaltyRepository(),
    private val getAvailableVirtualWalletsUseCase: PlanListProvider =
        WalletModule.defaultModule.createBalanceRepository(),
    private val scope: CoroutineLauncher = ContextCoroutineScope(),
) : BasePresenter<TicketListView>() {
    /**
     * Stays null until the provider returns a list; a null result from the provider keeps the
     * previous value.
     */
    private var wallets: List<DorraLioPreview>? = null

    /**
     * A value of -1 stops onResume from reloading and turns refreshing off.
     */
    var currentPage: Int = 1
        private set

    private suspend fun fetchPage(pageIndex: Int) {
        val networkRequest = userTicketsRepository.getTickets(pageIndex)

        if (networkRequest is Result.Success) {
            val response = networkRequest.unwrap()
            // The page comes from the response rather than from pageIndex, so the server's number
            // drives later reloads.
            currentPage = response.page
            view?.showCancelled()

            val tickets = response.results

            // An empty first page returns early and records no load event. It navigates back when
            // wallets exist and only hides progress when there are none.
            if (pageIndex == 1 && (tickets.isNullOrEmpty())) {
                val previousWallets = wallets
                if (previousWallets != null && previousWallets.isNotEmpty()) {
                    view?.navigateBack()
                } else {
                    view?.hideProgress()
                }
                return
            }

            trackingService.trackAction(
                AnalyticsEvent.LoadTicketList(
                    true,
                    currentPage,
                    tickets.size,
                ),
            )

            // The first page replaces the list; a further page is appended to it.
            view?.showTickets(tickets, pageIndex != 1)
            view?.setRefreshing(currentPage != -1)
        } else if (networkRequest is Result.Error) {
            trackingService.trackAction(
                AnalyticsEvent.LoadTicketList(
                    false,
                    currentPage,
                    0,
                ),
            )

            // A failed first page offers a retry; a failed later page shows the no-tickets state
            // instead.
            if (pageIndex == 1) {
                view?.showRetry()
            } else {
                view?.showNoTickets()
            }
        }
    }

    private fun loadLoyaltyIfEnabled() {
        // Loyalty loads in its own coroutine, separate from the tickets. showSuccess is used both
        // when the flag is off and when the request fails.
        if (experimentManager.isFeatureEnabled(FeatureFlag.LoyaltyProgram))
            loadLoyaltyInfo()
        else
            view?.showSuccess()
    }

    private fun loadLoyaltyInfo() {
        scope.launchBlock {
            val networkRequest = awaitResult { loyaltyRepository.fetchLoyaltyInfo() }

            if (networkRequest is Result.Success) {
                view?.showLoyaltyInfo(networkRequest.unwrap())
            } else {
                view?.showSuccess()
            }
        }
    }

    private suspend fun fetchWallets() {
        val walletList = getAvailableVirtualWalletsUseCase()

        if (walletList != null) {
            this.wallets = walletList
            if (walletList.isEmpty()) {
                view?.showSnackbar()
            } else {
                // Example: wallets [A, B, C] give cards [B, A] with options on, while [A] alone
                // gives options off.
                val itemsToShow = walletList.take(2).reversed()
                val showOptions = itemsToShow.size > 1

                view?.openScreen(
                    DorraLioListInfoUI(
                        itemsToShow.map { it.toWalletCardUI() },
                        showOptions,
                    ),
                )
                trackingService.trackAction(WalletListEvent.LoadDorraLioList)
            }
        }
    }

    fun selectWallet(walletId: String) {
        // Ignored before wallets load, or when no wallet has this id.
        val walletList = wallets ?: return
        walletList.firstOrNull { it.id == walletId }
            ?.also {
                trackingService.trackAction(WalletListEvent.TapOnDorraLio(it.id))
                view?.showItem(it)
            }
    }

    fun retry() {
        loadFirstPage()
    }

    fun loadFirstPage() {
        // Reset before the launch so that fetchPage asks for page 1 and replaces the list.
        currentPage = 1
        view?.setRefreshing(true)
        view?.showEmpty()
        loadLoyaltyIfEnabled()

        // Wallets are fetched first so that the empty-first-page branch in fetchPage can see
        // whether any wallets exist.
        scope.launchBlock {
            fetchWallets()
            fetchPage(currentPage)
        }
    }

    fun loadPage(pageIndex: Int) {
        scope.launchBlock {
            fetchPage(pageIndex)
        }
    }

    fun onAddWalletClicked() {
        trackingService.trackAction(AnalyticsEvent.ClickMissingTicketsTicketDetail)
        view?.showAction(Article.MissingTickets)
    }

    fun onRetryClicked() {
        loadFirstPage()
    }

    fun onViewAllClicked() {
        wallets?.let {
            trackingService.trackAction(WalletListEvent.TapOnSeeAllVirtualWalletsButton)
            view?.showItems(it)
        }
    }

    fun onTicketSelected(ticket: Ticket) {
        view?.showMessage(ticket.id.toString())
    }

    fun onResume() {
        // Reloads the last reported page. At page 3 the results are appended; at page 1 they
        // replace the list.
        if (currentPage != -1) {
            loadPage(currentPage)
        }
    }

    fun onPullToRefresh() {
        loadFirstPage()
    }

    override fun onViewCreated(view: TicketListView, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        trackingService.trackAction(AnalyticsEvent.AttemptLoadTickets)
        loadFirstPage()
    }
}
