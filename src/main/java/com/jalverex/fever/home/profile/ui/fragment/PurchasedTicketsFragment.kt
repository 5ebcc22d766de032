/*
 * Shows the purchased-tickets screen: a RecyclerView of tickets, a Compose-rendered wallet strip
 * and a loyalty panel, all inside a collapsing app bar. The fragment implements TicketListView for
 * VirtualWalletsPresenter, which is created in onViewCreated, registered with
 * presenter.onViewCreated(this), and then decides every visibility change through the interface
 * callbacks. User actions such as pull-to-refresh, ticket taps, retry or add buttons and wallet
 * clicks go back to the same presenter. The binding lives in _binding from onCreateView onward,
 * and the presenter and adapter are lateinit fields set in onViewCreated, so no callback may
 * arrive before then.
 */
package com.jalverex.fever.home.profile.ui.fragment

import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.SourceName
import help.Article
import com.jalverex.fever.R
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.home.profile.ui.activity.TicketDetailActivity
import com.jalverex.fever.loyalty.model.LoyaltyInfo
import com.jalverex.fever.dorralio.ui.activity.DorraLioDetailActivity
import com.jalverex.fever.dorralio.ui.activity.DorraLioListActivity
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.view.EmptyCaseView
import com.google.android.material.appbar.AppBarLayout
import app.coroutine.scope.LifecycleCoroutineLauncher as PresenterScope
import ui.binding.FragmentPurchasedTicketsBinding
import app.ui.layout.SpacingItemDecoration as SpaceItemDecoration
import app.extensions.hide
import app.extensions.show
import effect.PreloadImagesEffect as PreloadImages
import navigation.AppNavigation
import ui.theme.IgniteTheme as TaxDetailScaffold
import app.tickets.views.TicketListView
import app.tickets.views.VirtualWalletsPresenter
import app.tickets.views.DorraLioListInfoUI
import app.tickets.PurchasedTicketsAdapter
import app.tickets.PurchasedTicketsListener
import app.dorralio.DorraLioPreview
import wallet.cards.collectCodeImages
import walletlist.VirtualWalletList

class PurchasedTicketsFragment : BaseFragment(), TicketListView {

    /**
     * Assigned only in onViewCreated; reading it earlier, for example through loadData, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var presenter: VirtualWalletsPresenter

    private var _binding: FragmentPurchasedTicketsBinding? = null
    /**
     * Throws NullPointerException whenever _binding is null, which is the case before onCreateView
     * runs.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: PurchasedTicketsAdapter
    /**
     * Nullable and always used with ?., so the spinner calls do nothing until onViewCreated has
     * read the drawable.
     */
    private var loadingAnimation: AnimationDrawable? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentPurchasedTicketsBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the presenter's coroutines to the view lifecycle, not the fragment's, so they end
        // when this view is destroyed.
        val scope = PresenterScope(viewLifecycleOwner.lifecycleScope)
        presenter = VirtualWalletsPresenter(scope = scope)
        // Casts the spinner's drawable; a layout whose spinner does not hold an AnimationDrawable
        // throws ClassCastException here.
        loadingAnimation = binding.spinnerIcon.drawable as AnimationDrawable
        // Runs before presenter.onViewCreated so the lateinit adapter already exists if the
        // presenter at once calls showTickets, setRefreshing or showNoTickets.
        setupRecyclerView()
        presenter.onViewCreated(this)
        binding.refreshLayout.setOnRefreshListener {
            presenter.onPullToRefresh()
        }
        // Pull-to-refresh is only allowed while the app bar is fully expanded
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
                binding.refreshLayout.isEnabled = verticalOffset == 0
            }
        )
    }

    private fun setupRecyclerView() {
        // The adapter's own refresh request is sent to presenter.onResume, not onPullToRefresh; a
        // ticket tap forwards only the ticket and drops its position.
        adapter = PurchasedTicketsAdapter(object : PurchasedTicketsListener {
            override fun onRefresh() {
                presenter.onResume()
            }

            override fun onTicketClick(
                ticket: Ticket,
                position: Int
            ) {
                presenter.onTicketSelected(ticket)
            }
        })
        val manager = LinearLayoutManager(context)
        binding.ticketsList.layoutManager = manager
        binding.ticketsList.adapter = adapter
        // Spacing comes from the size_3 dimension, converted to whole pixels.
        binding.ticketsList.addItemDecoration(
            SpaceItemDecoration(
                resources.getDimensionPixelSize(R.dimen.size_3),
                true,
                true
            )
        )
    }

    override fun showLoyaltyInfo(loyaltyInfo: LoyaltyInfo) {
        val loyaltyStatus = loyaltyInfo.loyaltyStatus
        // The panel appears only when couponData is present; a null loyaltyStatus also hides it.
        if (loyaltyStatus?.couponData != null) {
            binding.loyaltyInfoView.visibility = View.VISIBLE
            binding.loyaltyInfoView.setLoyaltyInfo(loyaltyInfo)
        } else {
            binding.loyaltyInfoView.hide()
        }
    }

    /**
     * Shows the spinner and restarts its frame animation; setVisible with restart true resets it
     * to the first frame.
     */
    override fun showEmpty() {
        binding.spinnerIcon.visibility = View.VISIBLE
        loadingAnimation?.setVisible(true, true)
        loadingAnimation?.start()
    }

    /**
     * Drives the adapter's loading state, not the SwipeRefreshLayout indicator.
     */
    override fun setRefreshing(isRefreshing: Boolean) {
        adapter.setLoadingEnabled(isRefreshing)
    }

    /**
     * Undoes the loading state: clears the swipe indicator, hides and stops the spinner and hides
     * the empty-case view.
     */
    override fun showCancelled() {
        binding.refreshLayout.isRefreshing = false
        binding.spinnerIcon.visibility = View.GONE
        loadingAnimation?.stop()
        binding.emptyCaseView.visibility = View.GONE
    }

    override fun navigateBack() {
        binding.ticketsTitle.hide()
    }

    /**
     * Public hook for the host to ask the presenter to retry; it needs onViewCreated to have run.
     */
    fun loadData() {
        presenter.retry()
    }

    /**
     * When the fragment is detached, activity is null and nothing is started.
     */
    override fun showItems(walletsPreviewList: List<DorraLioPreview>) {
        activity?.let {
            DorraLioListActivity.start(
                it,
                walletsPreviewList
            )
        }
    }

    override fun showMessage(ticketId: String) {
        TicketDetailActivity.start(activity, ticketId)
    }

    /**
     * Switches the empty-case view to Empty mode, whose primary action asks the presenter to add a
     * wallet.
     */
    override fun hideProgress() {
        binding.emptyCaseView.visibility = View.VISIBLE
        binding.emptyCaseView.setViewMode(EmptyCaseView.ViewMode.Empty)
        binding.emptyCaseView.setPrimaryActionListener {
            presenter.onAddWalletClicked()
        }
    }

    /**
     * The same view in ErrorType mode, with retry routed to the presenter.
     */
    override fun showRetry() {
        binding.emptyCaseView.visibility = View.VISIBLE
        binding.emptyCaseView.setViewMode(EmptyCaseView.ViewMode.ErrorType)
        binding.emptyCaseView.setRetryButtonClickListener {
            presenter.onRetryClicked()
        }
    }

    /**
     * With appendData true the tickets are added after those already shown, as when loading a next
     * page; otherwise they replace the list.
     */
    override fun showTickets(
        tickets: List<Ticket>,
        appendData: Boolean
    ) {
        if (appendData) adapter.appendData(tickets) else adapter.setData(tickets)
    }

    override fun showNoTickets() {
        adapter.showErrorFooter()
    }

    override fun openScreen(dorraLioListInfoUI: DorraLioListInfoUI) {
        binding.walletList.apply {
            // Ties disposal of the composition to the destruction of the view tree's lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TaxDetailScaffold {
                    // remember runs collectCodeImages only once while this composition lives, so
                    // recomposition does not rebuild the image list.
                    val imagesDownloaded = remember {
                        mutableStateOf(dorraLioListInfoUI.items.collectCodeImages())
                    }
                    PreloadImages(
                        imagesDownloaded,
                        LocalContext.current
                    )

                    VirtualWalletList(
                        wallets = dorraLioListInfoUI.items,
                        showSeeAll = dorraLioListInfoUI.showSeeAll,
                        onViewAllClicked = presenter::onViewAllClicked,
                        onClick = presenter::selectWallet
                    )
                }
            }
        }
        binding.walletList.show()
        binding.ticketsTitle.show()
    }

    /**
     * Hides the wallet strip and title that openScreen showed.
     */
    override fun showSnackbar() {
        binding.walletList.hide()
        binding.ticketsTitle.hide()
    }

    override fun showAction(article: Article) {
        activity?.let {
            AppNavigation
                .getInstance()
                .getArticleNavigator()
                .openArticle(
                    it,
                    article
                )
        }
    }

    override fun showItem(dorraLioPreview: DorraLioPreview) {
        activity?.let {
            DorraLioDetailActivity.start(
                it,
                dorraLioPreview,
                SourceName.SOURCE_TICKET_LIST
            )
        }
    }

    /**
     * Hides the loyalty panel no matter what its content is.
     */
    override fun showSuccess() {
        binding.loyaltyInfoView.visibility = View.GONE
    }

    companion object {
        fun newInstance(): PurchasedTicketsFragment = PurchasedTicketsFragment()
    }
}
