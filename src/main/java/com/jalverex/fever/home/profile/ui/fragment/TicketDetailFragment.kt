/*
 * Shows the detail screen for one ticket. The fragment reads a ticket id from its arguments,
 * inflates a view binding and asks TicketDetailViewModel to load the ticket. It then draws
 * whatever the view model publishes on its LiveData streams: userInfoTicket, viewState,
 * loadingState, uiEvent and priceState. Clicks are passed to the view model, and the view model
 * answers with new section states or one-shot events that open other screens, dialogs or web
 * views. The binding exists only between onCreateView and onDestroyView, and the embedded map view
 * gets its lifecycle calls from this fragment's callbacks.
 */
package com.jalverex.fever.home.profile.ui.fragment

import booking2.AddOnUI as AddOnUi
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import com.jalverex.fever.data.model.ticket.Ticket
import com.jalverex.fever.data.model.ticket.TicketAttachment
import com.jalverex.fever.data.model.ticket.TicketCode
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.fever.events.plan.ui.activity.PlanDetailMapActivity
import com.jalverex.fever.events.plan.ui.view.detail.PlanDetailPreviewMapView
import com.jalverex.fever.home.foryou.model.Place
import com.jalverex.fever.home.profile.ui.activity.CheckInActivity
import com.jalverex.fever.home.profile.ui.activity.QrFullScreenActivity
import com.jalverex.fever.home.profile.ui.activity.ValidationActivity
import com.jalverex.fever.ticket.order.ui.fragment.OrderDetailsFragment
import com.jalverex.fever.util.views.DialogInfoFragment
import com.jalverex.shared_ui.base.BaseFragment
import com.jalverex.shared_ui.common.screen.DynamicWebViewActivity
import com.jalverex.shared_ui.common.view.EmptyCaseView
import com.google.android.material.appbar.AppBarLayout
import ui.binding.TicketDetailBinding
import component.AppComponent
import listeners.DialogActionListener
import com.jalverex.webview.utils.EventObserver
import extensions.attachIndicator
import app.extensions.gone
import app.extensions.invisible
import app.extensions.visible
import experiments.plan.PlanFlagChecker
import support.help.HelpInfo
import app.help.HelpNavigator
import org.koin.core.context.GlobalContext
import app.ui.layout.MapContract
import app.order.ui.OrderUI
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.AttachmentsState
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.AvailableTicketsState
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.EmptyResponseState
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.ExchangeState
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.GameLinkResult
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.GameSectionState
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.InstructionsState
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.LoadingState
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.PriceState
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.ReleaseConditionState
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.BeldaVexLinkResult
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.BeldaVexSectionState
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.TermsState
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.TransferState
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.UiEvent
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.ValidationButtonState
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.ValidationStatus
import com.jalverex.fever.home.profile.ui.viewmodel.TicketDetailViewModel.ViewState
import app.tickets.TicketAttachmentAdapter
import app.tickets.TicketAttachmentListener
import app.tickets.TicketCodeAdapter
import app.tickets.TicketCodeListener
import app.tickets.TicketInfoAdapter
import app.tracking2.ReleaseConditionTrackingInfo
import app.tracking.events.ShareSource
import app.context.copyToClipboard
import utils.hideErrorView
import utils.showErrorView
import app.context.showToast
import utils.toast
import app.context.vibrate2 as vibrate
import extensions.withArgs
import tickets.validation.ValidationTicketType

/**
 * Implements both map listener interfaces so that a tap on the map preview and a tap on the map
 * itself both reach viewModel.onMapPreviewClick. setupMap registers this fragment as both
 * listeners.
 */
class TicketDetailFragment : BaseFragment(),
    PlanDetailPreviewMapView.PreviewListener,
    MapContract.Listener {

    /**
     * This is non-null only from onCreateView until onDestroyView. getBinding throws outside that
     * window, so onSaveInstanceState and the app bar listener read this field directly and check
     * it for null.
     */
    private var binding: TicketDetailBinding? = null
    /**
     * Taken from the spinner's drawable in onViewCreated. The cast there throws if that drawable
     * is not an AnimationDrawable.
     */
    private var loadingAnimation: AnimationDrawable? = null
    /**
     * Built on first access and scoped to this fragment through ViewModelProvider, so it is kept
     * while the fragment's view is destroyed and recreated. The factory receives this fragment.
     */
    internal val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(this))
            .get(TicketDetailViewModel::class.java)
    }
    /**
     * One shared retry handler for the empty-case overlay. It only calls reload, which asks the
     * view model to load the ticket again.
     */
    private val retryClickListener = View.OnClickListener { this.reload() }
    /**
     * Belongs to the fragment rather than the view, so the same adapter instance is attached again
     * in each onViewCreated. showAddOns fills it through submitList.
     */
    private val adapter by lazy { TicketInfoAdapter() }
    /**
     * Read once when the fragment is constructed. applySecureFlag asks it, per plan id, whether
     * the window must block screenshots.
     */
    private val secureScreenChecker: PlanFlagChecker = AppComponent.get().planFlagChecker()

    /**
     * Parsed once from the string argument set by newInstance. A null argument and a non-numeric
     * value such as "abc" both give -1, because the NumberFormatException is caught. This class
     * itself never reads the value.
     */
    internal val ticketId: Long by lazy {
        try {
            arguments?.getString("ticket_id")?.toLong() ?: -1L
        } catch (e: NumberFormatException) {
            -1L
        }
    }

    /**
     * Throws NullPointerException if called before onCreateView or after onDestroyView has cleared
     * the field.
     */
    internal fun getBinding(): TicketDetailBinding = binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TicketDetailBinding.inflate(inflater, container, false).also {
            // The binding is stored before the root view is returned, so getBinding already works
            // in onViewCreated.
            binding = it
        }.root

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        // The animation is captured here so that showLoading and hideLoading can start and stop it
        // later.
        loadingAnimation = getBinding().loadingSpinner.drawable as AnimationDrawable
        getBinding().content.rvAddOnsInformation.adapter = adapter

        // Views and listeners are wired first and observeViewModel runs before reload, so the
        // first states from the load have a ready binding and registered observers.
        setupUserInfo()
        setupToolbar()
        setupAppBar()
        setupMap(savedInstanceState)
        bindClickListeners()
        observeViewModel()
        reload()
    }

    override fun onDestroyView() {
        // The map view is destroyed while the binding still exists. Once the field is cleared on
        // the next line, getBinding would throw.
        getBinding().content.mapSection.mapView.onDestroy()
        binding = null // clears binding
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        getBinding().content.mapSection.mapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        getBinding().content.mapSection.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        getBinding().content.mapSection.mapView.onResume()
    }

    /**
     * The map state is saved only while a view exists, since a fragment's onSaveInstanceState can
     * run after onDestroyView. The bundle goes under the key that setupMap reads back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        binding?.let {
            val mapViewSaveState = Bundle()
            it.content.mapSection.mapView.onSaveInstanceState(mapViewSaveState)
            outState.putBundle("SIS:MAP_DATA", mapViewSaveState)
        }
        super.onSaveInstanceState(outState)
    }

    private fun setupMap(savedInstanceState: Bundle?) {
        // This is null on first creation, so the map starts without saved state. After recreation
        // it holds the bundle written in onSaveInstanceState.
        val mapViewSavedState = savedInstanceState?.getBundle("SIS:MAP_DATA")
        getBinding().content.mapSection.mapView.apply {
            onCreate(mapViewSavedState)
            getMapAsycnAfterCreate()
            // Both listener roles are taken by this fragment, and both of its callbacks at the end
            // of the class lead to the same view model call.
            setListener(this@TicketDetailFragment)
            setBaseLocationMapViewListener(this@TicketDetailFragment)
        }
    }

    private fun setupToolbar() {
        getBinding().toolbar.apply {
            setNavigationIcon(R.drawable.ic_back_white)
            visibility = View.VISIBLE
            // The toolbar title is left blank on purpose. The plan name goes into
            // profileToolbarTitle, which the app bar listener shows only when the bar is
            // collapsed.
            title = ""
        }

        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(getBinding().toolbar)
            supportActionBar?.apply {
                v(true)
                x(true)
            }
        }
    }

    /**
     * Shows the plan name only when the app bar is fully collapsed. Example: with a
     * totalScrollRange of 300, an offset of -300 sums to 0, so the title appears. A later offset
     * such as -250 hides it again, and isTitleShown avoids repeated hide calls while the bar stays
     * expanded.
     */
    private fun setupAppBar() {
        getBinding().apply {
            profileToolbarTitle.visibility = View.GONE
            appBarLayout.d(object : AppBarLayout.OnOffsetChangedListener {
                private var isTitleShown = false
                // A value of -1 means the range is not yet known. It is read on the first callback
                // and kept for all later ones.
                private var scrollRange = -1

                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // Guards getBinding, which would throw once onDestroyView has cleared the
                    // binding.
                    if (binding != null) {
                        if (scrollRange == -1)
                            scrollRange = appBarLayout.totalScrollRange

                        if (scrollRange + verticalOffset == 0) {
                            getBinding().profileToolbarTitle.visibility = View.VISIBLE
                            isTitleShown = true
                        } else if (isTitleShown) {
                            getBinding().profileToolbarTitle.visibility = View.GONE
                            isTitleShown = false
                        }
                    }
                }
            })
        }
    }

    private fun setupUserInfo() {
        // If no user-info child fragment is found, no error listener is set and its errors never
        // reach the shared error view.
        getUserInfoFragment()?.setErrorListener(
            object : TicketDetailUserInfoFragment.ErrorListener {
                override fun onError() {
                    showError()
                }
            }
        )
    }

    private fun observeViewModel() {
        // viewLifecycleOwner ties each observer to the view's lifetime, so no update arrives after
        // onDestroyView has cleared the binding.
        viewModel.userInfoTicket.observe(
            this.viewLifecycleOwner,
            EventObserver<Ticket> { updateUserInfoTicket(it) }
        )
        viewModel.viewState.observe(
            this.viewLifecycleOwner,
            FunctionObserver(UIStateObserverFunction(this))
        )
        viewModel.loadingState.observe(
            this.viewLifecycleOwner,
            FunctionObserver(LoadingStateFunction(this))
        )
        viewModel.uiEvent.observe(this.viewLifecycleOwner, EventObserver(UIEventFunction(this)))
        viewModel.priceState.observe(
            this.viewLifecycleOwner,
            FunctionObserver(OrderDetailButtonFunction(this))
        )
    }

    /**
     * Sets FLAG_SECURE on the whole activity window when the checker enables the plan id, passed
     * as a string. This class never clears the flag.
     */
    private fun applySecureFlag(ticket: Ticket) {
        if (secureScreenChecker.isPlanEnabled(ticket.planId.toString()))
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
    }

    /**
     * Any state other than Loading or Loaded leaves the spinner as it is.
     */
    internal fun handleLoadingState(state: LoadingState) {
        if (state is LoadingState.Loading) {
            showLoading()
        } else if (state is LoadingState.Loaded) {
            hideLoading()
        }
    }

    /**
     * Only reveals the help button and its divider. Nothing else on the screen changes.
     */
    private fun showPlaceholder() {
        getBinding().content.helpSection.btnHelp.visibility = View.VISIBLE
        getBinding().content.helpDivider.visibility = View.VISIBLE
    }

    /**
     * This can only show the price row. A state other than Visible leaves the row as it was.
     */
    internal fun updatePriceVisibility(it: PriceState) {
        if (it == PriceState.Visible) {
            getBinding().content.llTicketPriceContainer.visible()
        }
    }

    internal fun updateUserInfoTicket(ticket: Ticket) {
        getUserInfoFragment()?.bindTicket(ticket)
    }

    /**
     * Turns each one-shot event into navigation, a dialog or a web view. Attachments and
     * instructions share openAttachment and differ only in the title string passed to it.
     */
    internal fun handleUiState(uiState: UiEvent) {
        when (uiState) {
            is UiEvent.OpenQrFullScreen -> openQrFullScreen(uiState.ticket, uiState.position)
            is UiEvent.OpenAttachment -> openAttachment(
                uiState.url,
                getString(R.string.screen__ticket_detail__attachments__text)
            )

            is UiEvent.OpenHelp -> openHelp(uiState.helpInfo)
            is UiEvent.OpenInstructions -> openAttachment(
                uiState.url,
                getString(R.string.screen__ticket_detail__instrucctions__text)
            )

            is UiEvent.OpenMap -> openMap(uiState.ticket)
            is UiEvent.OpenOrderDetails -> showOrderDetails(uiState.order)
            is UiEvent.ShowValidateDialog -> showValidateDialog(uiState.ticket)
            is UiEvent.OpenBill -> openBill(uiState.billUrl)
            is UiEvent.GameLink -> when (val result = uiState.result) {
                // Restores the game button that startGameLoading hid before the request.
                GameLinkResult.Error -> showGameError()
                is GameLinkResult.Success -> openGameUrl(result.url)
            }

            is UiEvent.BeldaVexLink -> when (val result = uiState.result) {
                // A failed link ends the loading look through showLoadingError, which makes the
                // row clickable again.
                BeldaVexLinkResult.Error -> showLoadingError()
                is BeldaVexLinkResult.Success -> openBeldaVex(result.url)
            }

            is UiEvent.OpenCheckIn -> openCheckIn(uiState.checkInUrl, uiState.trackingInfo)
        }
    }

    /**
     * Undoes showBeldaVexLoading: the progress bar is hidden, the label is shown and the row can
     * be clicked again.
     */
    fun showLoadingError() {
        hideBeldaVexLoading()
        hideErrorView(getBinding().errorContainer)
    }

    /**
     * Each ViewState variant updates one section of the screen, so the view model can refresh
     * sections one at a time without resending the whole ticket.
     */
    internal fun handleViewState(viewState: ViewState) {
        when (viewState) {
            is ViewState.TicketLoaded -> {
                showTicket(viewState.ticket)
            }

            ViewState.ShowPlaceholder -> {
                showPlaceholder()
            }

            is ViewState.AddOns -> {
                showAddOns(viewState.addOns)
            }

            is ViewState.AvailableTickets -> {
                showAvailableTickets(viewState.status)
            }

            is ViewState.PlanCover -> {
                loadPlanCover(viewState.ticket)
            }

            is ViewState.PlaceImages -> {
                showPlaceMap(viewState.place)
            }

            is ViewState.Places -> {
                showPlaces(viewState.places)
            }

            is ViewState.Terms -> {
                showTerms(viewState.status)
            }

            is ViewState.TicketHeader -> {
                showTicketHeader(viewState.ticket)
            }

            is ViewState.FullQrVisibility -> {
                setFullQrVisible(viewState.visible)
            }

            is ViewState.Transfer -> {
                when (val newState = viewState.state) {
                    is TransferState.Available -> {
                        val id = newState.ticket.id
                        // A ticket with no place, city or country passes an empty country code to
                        // the transfer button.
                        val countryCode = newState.ticket.place?.city?.country.orEmpty()
                        showTransferButton(id, countryCode, newState.source)
                    }

                    is TransferState.Unavailable -> {
                        hideTransferButton()
                    }
                }
            }

            is ViewState.Exchange -> {
                // Available mounts a new exchange button fragment each time it arrives.
                // Unavailable only hides the container.
                when (val newState = viewState.state) {
                    is ExchangeState.Available -> {
                        showExchangeButton(newState.ticket)
                    }

                    is ExchangeState.Unavailable -> {
                        hideButtonRescheduleSection()
                    }
                }
            }

            is ViewState.EmptyResponse -> {
                showEmptyResponse(viewState.state)
            }

            is ViewState.Instructions -> {
                showInstructions(viewState.status)
            }

            is ViewState.ContentHidden -> {
                setContentHidden(viewState.hidden)
            }

            is ViewState.Codes -> {
                showCodes(viewState.visible, viewState.disabled, viewState.ticket, viewState.isRedeemSuccess)
            }

            is ViewState.Attachments -> {
                showAttachments(viewState.status)
            }

            is ViewState.HeaderVisibility -> {
                setHeaderVisible(viewState.visible)
            }

            is ViewState.ContentPaddingVisibility -> {
                showContentPadding(viewState.visible)
            }

            is ViewState.Validation -> {
                updateStatus(viewState.status)
            }

            is ViewState.ValidationButton -> {
                // Enabled and Disabled differ only in the button's enabled flag and both show the
                // optional count. Hidden removes both the button and the count row.
                when (val newState = viewState.state) {
                    is ValidationButtonState.Disabled -> {
                        updateValidation(false, newState.count)
                    }

                    is ValidationButtonState.Enabled -> {
                        updateValidation(true, newState.count)
                    }

                    ValidationButtonState.Hidden -> {
                        showEmptyValidation()
                    }
                }
            }

            is ViewState.ReleaseCondition -> {
                showComposeStatus(viewState.status)
            }

            is ViewState.BeldaVex -> {
                // The BeldaVex and game sections are shown or hidden as whole blocks. Their
                // loading look is handled separately by the click and result methods.
                when (viewState.state) {
                    BeldaVexSectionState.Visible -> showBeldaVexSection()
                    BeldaVexSectionState.Hidden -> hideBeldaVexSection()
                }
            }

            is ViewState.Game -> {
                when (viewState.state) {
                    GameSectionState.Visible -> showGameLayout()
                    GameSectionState.Hidden -> hideGameLayout()
                }
            }
        }
    }

    /**
     * The Compose content is disposed when the view tree's lifecycle is destroyed, so it lives as
     * long as the fragment's view. Each Shown state calls setContent again and replaces the
     * previous content.
     */
    fun showComposeStatus(status: ReleaseConditionState) {
        val composeView = getBinding().content.releaseConditionComposeView
        if (status is ReleaseConditionState.Shown) {
            composeView.visible()
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            composeView.setContent { ManageReleaseConditionContent(status, this@TicketDetailFragment).invoke() }
        } else {
            composeView.gone()
        }
    }

    /**
     * The secure flag is applied first, before any ticket data is written. A ticket without a
     * place clears the address text.
     */
    fun showTicket(ticket: Ticket) {
        applySecureFlag(ticket)
        getBinding().profileToolbarTitle.text = ticket.planName
        getBinding().content.mapSection.tvAddress.text = ticket.place?.address
    }

    fun showTicketHeader(ticket: Ticket) {
        getBinding().headerState.setTicket(ticket)
    }

    fun setFullQrVisible(visible: Boolean) {
        // INVISIBLE rather than GONE keeps the button's space, so the code layout does not shift
        // when it toggles.
        getBinding().content.codes.fullScreenButton.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Restores the game button and removes the spinner, so the user can try again after a failed
     * link request.
     */
    fun showGameError() {
        hideErrorView(getBinding().errorContainer)
        getBinding().content.pbLoading.gone()
        getBinding().content.btnGame.visible()
    }

    fun showGameLayout() {
        getBinding().content.llGame.visible()
    }

    fun hideGameLayout() {
        getBinding().content.llGame.gone()
    }

    fun hideButtonRescheduleSection() {
        getBinding().content.exchangeButtonContainer.visibility = View.GONE
    }

    fun hideTransferButton() {
        getBinding().content.transferButtonContainer.visibility = View.GONE
    }

    /**
     * A new button fragment is created on every Available state and placed in the container under
     * a fixed tag. Its result listener calls reload, so the whole ticket is fetched again after an
     * exchange.
     */
    fun showExchangeButton(ticket: Ticket) {
        getBinding().content.exchangeButtonContainer.visibility = View.VISIBLE

        val exchangeButtonFragment = ExchangeTicketButtonFragment.newInstance(ticket)

        childFragmentManager.beginTransaction()
            .c(
                getBinding().content.exchangeButtonContainer.id, exchangeButtonFragment,
                "EXCHANGE_TICKET_BUTTON_FRAGMENT"
            )
            .i()
        exchangeButtonFragment.setResultListener { reload() }
    }

    /**
     * Works like showExchangeButton. The id, the country code (possibly empty) and the share
     * source go to the new transfer button fragment, and a result triggers reload.
     */
    fun showTransferButton(id: Long, countryCode: String, source: ShareSource) {
        getBinding().content.transferButtonContainer.visibility = View.VISIBLE

        val transferButtonFragment = TransferTicketButtonFragment.newInstance(id, countryCode, source)

        childFragmentManager.beginTransaction()
            .c(
                getBinding().content.transferButtonContainer.id, transferButtonFragment,
                "TRANSFER_TICKET_BUTTON_FRAGMENT"
            )
            .i()
        transferButtonFragment.setResultListener { reload() }
    }

    /**
     * Despite the parameter name, the flag only toggles the bottom padding view.
     */
    fun showContentPadding(ticketBuyerInfo: Boolean) {
        getBinding().content.contentPadding.visibility = if (ticketBuyerInfo) View.VISIBLE else View.GONE
    }

    /**
     * Error shows the empty-case overlay in error mode, with a retry button that calls reload.
     * Hidden removes the overlay.
     */
    fun showEmptyResponse(emptyResponse: EmptyResponseState) {
        when (emptyResponse) {
            EmptyResponseState.Hidden -> {
                getBinding().emptyCaseOverlay.visibility = View.GONE
            }

            EmptyResponseState.Error -> {
                getBinding().emptyCaseOverlay.apply {
                    visibility = View.VISIBLE
                    setViewMode(EmptyCaseView.ViewMode.ErrorType)
                    setRetryButtonClickListener(retryClickListener)
                }
            }
        }
    }

    /**
     * Shows the button with the given enabled flag, then shows or hides the count row. Example: a
     * disabled state with count 3 gives a disabled button, "3" and the plural text for 3. A null
     * count hides the row that was just made visible.
     */
    fun updateValidation(enabled: Boolean, validationCount: Int?) {
        getBinding().content.validationCountContainer.visibility = View.VISIBLE
        getBinding().content.btnValidate.apply {
            visibility = View.VISIBLE
            isEnabled = enabled

            if (validationCount != null)
                showValidationCount(validationCount)
            else
                hideValidationCount()
        }
    }

    private fun setValidationText(text: CharSequence) {
        getBinding().content.btnValidate.text = text
    }

    /**
     * getQuantityText picks the plural form from the value, so 1 and 2 can get different wording.
     */
    private fun showValidationCount(value: Int) {
        getBinding().content.validationCountContainer.visibility = View.VISIBLE
        getBinding().content.tvValidationCount.text = value.toString()
        getBinding().content.tvValidationText.text = resources.getQuantityText(
            R.plurals.screen__ticket_detail__validate_tickets__text,
            value
        )
    }

    private fun hideValidationCount() {
        getBinding().content.validationCountContainer.visibility = View.GONE
    }

    /**
     * Used when the validation button is Hidden. Both the count row and the button are removed.
     */
    fun showEmptyValidation() {
        hideValidationCount()
        getBinding().content.btnValidate.visibility = View.GONE
    }

    /**
     * Confirming opens ValidationActivity through openValidation. The secondary action does
     * nothing.
     */
    fun showValidateDialog(ticket: Ticket) {
        DialogInfoFragment().let { dialog ->
            dialog.setDismissable(true)
            // The dialog reads its title, messages and button label from these resource ids under
            // fixed keys.
            dialog.withArgs(
                "title_data" to R.string.screen__ticket_detail__dialog__validate_ticket__title,
                "info_title_data" to R.string.screen__ticket_detail__dialog__validate_ticket__confirm_message__1,
                "description_data_resource" to
                    R.string.screen__ticket_detail__dialog__validate_ticket__confirm_message__2__android,
                "button_data" to R.string.common__confirm
            )
            dialog.setInfoListener(object : DialogActionListener {
                override fun onPrimaryAction() {
                    openValidation(ticket)
                }

                override fun onSecondaryAction() {}
            })

            // An IllegalStateException from the call below is caught and ignored. The screen then
            // stays as it was, and the fragment is unchanged when it has no activity.
            try {
                activity?.supportFragmentManager?.let {
                    dialog.q3(it, "")
                }
            } catch (e: IllegalStateException) {
            }
        }
    }

    /**
     * Redeemed disables the button, hides the count and replaces the label. Validatable and
     * Remaining only change the label, leaving the enabled state and the count to the
     * ValidationButton states.
     */
    fun updateStatus(status: ValidationStatus) {
        when (status) {
            is ValidationStatus.Redeemed -> {
                updateValidation(false, null)
                setValidationText(
                    resources.getQuantityText(
                        R.plurals.screen__ticket_detail__redeemed_tickets__text,
                        status.count
                    )
                )
            }

            is ValidationStatus.Validatable -> {
                setValidationText(
                    resources.getQuantityString(
                        R.plurals.screen__ticket_detail__validate_tickets__button,
                        status.count
                    )
                )
            }

            is ValidationStatus.Remaining -> {
                setValidationText(
                    resources.getQuantityString(
                        R.plurals.screen__ticket_detail__remaining_tickets__text,
                        status.count
                    )
                )
            }
        }
    }

    /**
     * Hidden removes the container. Shown writes the count and its plural label, for example "2"
     * with the form for 2.
     */
    fun showAvailableTickets(status: AvailableTicketsState) {
        if (status == AvailableTicketsState.Hidden) {
            getBinding().content.availableTicketsContainer.visibility = View.GONE
        } else if (status is AvailableTicketsState.Shown) {
            getBinding().content.availableTicketsContainer.visibility = View.VISIBLE
            getBinding().content.tvAvailableTicketsCount.apply {
                text = status.count.toString()
            }
            getBinding().content.tvAvailableTicketsText.text = resources.getQuantityText(
                R.plurals.screen__ticket_detail__available_tickets__text,
                status.count
            )
        }
    }

    fun setHeaderVisible(visible: Boolean) {
        getBinding().headerState.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun hideBeldaVexSection() =
        with(getBinding().content) {
            rlBeldaVex.gone()
            beldaVexDivisor.gone()
        }

    fun showBeldaVexSection() =
        with(getBinding().content) {
            rlBeldaVex.visible()
            beldaVexDivisor.visible()
        }

    /**
     * Called on both the success and the error result of the link request, so the row never stays
     * unclickable after an answer arrives.
     */
    private fun hideBeldaVexLoading() =
        with(getBinding().content) {
            beldaVexProgressBar.gone()
            tvBeldaVex.visible()
            rlBeldaVex.isClickable = true
        }

    /**
     * Switches the row to its loading look and then asks the view model for the link itself. The
     * answer comes back as a BeldaVexLink event in handleUiState.
     */
    private fun showBeldaVexLoading() {
        with(getBinding().content) {
            tvBeldaVex.invisible()
            beldaVexProgressBar.visible()
            // Clicks are blocked while the link is loading. hideBeldaVexLoading re-enables them
            // on success or error.
            rlBeldaVex.isClickable = false
            viewModel.onBeldaVexClick()
        }
    }

    /**
     * Shown makes the container visible and renders its HTML. Any other state hides the container
     * and keeps the old text.
     */
    fun showInstructions(instructions: InstructionsState) {
        val visible = instructions is InstructionsState.Shown

        getBinding().content.instructionsContainer.visibility = if (visible) View.VISIBLE else View.GONE

        if (visible) {
            // visible was computed from the same type check, so this cast cannot fail here.
            val content = (instructions as InstructionsState.Shown).html
            getBinding().content.tvInstructions.setHtml(content)
        }
    }

    /**
     * Makes the list visible and hands the new list to the shared adapter. This method never hides
     * the list.
     */
    private fun showAddOns(dataList: List<AddOnUi>) {
        getBinding().content.rvAddOnsInformation.visible()

        adapter.submitList(dataList)
    }

    /**
     * Works like showInstructions, for the terms section.
     */
    fun showTerms(terms: TermsState) {
        val visible = terms is TermsState.Shown

        getBinding().content.termsContainer.visibility = if (visible) View.VISIBLE else View.GONE

        if (visible) {
            val content = (terms as TermsState.Shown).html
            getBinding().content.tvTerms.setHtml(content)
        }
    }

    /**
     * Zero places hides the header and the map and only logs, leaving the single and multiple
     * place views as they were. One place uses showSingleMarker and writes its name. Two or more
     * add one marker each and show multiplePlacesView instead of singlePlaceView. fitMarkers runs
     * whenever there is at least one place.
     */
    fun showPlaces(places: List<Place>) {
        getBinding().content.mapSection.mapHeader.visibility = if (places.isNotEmpty()) View.VISIBLE else View.GONE
        getBinding().content.mapSection.mapView.apply {
            visibility = if (places.isNotEmpty()) View.VISIBLE else View.GONE

            when {
                places.isEmpty() -> Log.d("TicketApp", "No places for this ticket.")
                places.size == 1 -> showSingleMarker(places[0].latLng)
                else -> places.forEach { addMarker(it.latLng) }
            }

            if (places.isNotEmpty()) {
                fitMarkers()
            }
        }

        if (places.isNotEmpty()) {
            getBinding().content.mapSection.multiplePlacesView.visibility =
                if (places.size > 1) View.VISIBLE else View.GONE
            getBinding().content.mapSection.singlePlaceView.visibility =
                if (places.size <= 1) View.VISIBLE else View.GONE
            if (places.size == 1) {
                getBinding().content.mapSection.tvPlaceName.text = places[0].name
            }
        }
    }

    fun showPlaceMap(placeWithMap: Place) {
        getBinding().content.mapSection.placeImagesView.setPlace(placeWithMap)
    }

    /**
     * Sets the container's visibility, then returns early if it is hidden or the ticket has no
     * codes. In that case the pager, the code text and the button keep their previous state.
     */
    fun showCodes(
        visible: Boolean,
        disabled: Boolean,
        ticket: Ticket,
        isRedeemSuccess: Boolean
    ) {
        getBinding().content.codes.container.visibility = if (visible) View.VISIBLE else View.GONE

        if (!visible || ticket.codes.isEmpty()) return
        val ticketCodeItemBinding = getBinding().content.codes

        // Show the first code's text
        if (isRedeemSuccess) {
            ticketCodeItemBinding.code.visible()
            ticketCodeItemBinding.code.text = ticket.codes[0].code
        }

        // Configure adapter
        val ticketCodeAdapter = TicketCodeAdapter(ticket, listener = object : TicketCodeListener {
            // Copying a code does nothing for a TicketCode whose code is null. Otherwise it copies
            // to the clipboard, vibrates and shows the copied toast, each only while a context
            // exists.
            override fun onCodeClick(ticketCopyCode: TicketCode) {
                ticketCopyCode.code?.let { code ->
                    context?.let { it.copyToClipboard(code, getString(R.string.screen__referral__copy_code__info)) }
                    context?.let { it.vibrate(longArrayOf(60, 20), -1) }
                    context?.let {
                        it.showToast(
                            getString(R.string.screen__referral__copy_code__info),
                            Toast.LENGTH_SHORT
                        )
                    }
                }
            }
        })

        ticketCodeItemBinding.pager.apply {
            adapter = ticketCodeAdapter
            // On each page change the view model records the selected position, and the text shows
            // that page's code from ticket.codes.
            attachIndicator(ticketCodeItemBinding.indicator) {
                viewModel.onCodePageSelected(it)
                ticketCodeItemBinding.code.text = ticket.codes[it].code
            }
        }

        // Update button state
        ticketCodeItemBinding.fullScreenButton.also {
            // Disabled turns off both enabled and clickable and shows the already-validated label.
            // Otherwise the label is pluralised by the number of codes, so 1 code and 3 codes can
            // read differently.
            it.isEnabled = !disabled
            it.isClickable = !disabled
            it.text = if (disabled) {
                getString(R.string.ticket_detail__qr_code__button__already_validated)
            } else {
                it.resources.getQuantityText(
                    R.plurals.screen__ticket_detail__expand_qr__button, ticket.codes.size
                )
            }
        }
    }

    /**
     * Shown writes the counter from the pager's current position plus one, so position 0 of 4
     * attachments reads as 1 and 4 in the indicator string. Later page changes go through
     * AttachmentIndicatorUpdater. Any other state hides the section.
     */
    fun showAttachments(status: AttachmentsState) {
        if (status is AttachmentsState.Shown) {
            getBinding().content.attachments.attachmentsContainer.visibility = View.VISIBLE

            val contentBinding = getBinding().content.attachments
            val size = status.attachments.size

            contentBinding.attachmentsCount.text = getString(
                R.string.ticket_detail__attachment_indicator,
                contentBinding.pager.currentItem + 1,
                size
            )
            val attachmentAdapter = TicketAttachmentAdapter(
                status.attachments,
                object : TicketAttachmentListener {
                    // Taps are only reported to the view model. Opening the file follows as an
                    // OpenAttachment event.
                    override fun onAttachmentClick(ticketAttachment: TicketAttachment) {
                        viewModel.onAttachmentClick(ticketAttachment)
                    }
                }
            )

            val viewPager = contentBinding.pager
            viewPager.adapter = attachmentAdapter
            viewPager.attachIndicator(
                contentBinding.indicator,
                AttachmentIndicatorUpdater(contentBinding, this@TicketDetailFragment, size)
            )
        } else {
            getBinding().content.attachments.attachmentsContainer.visibility = View.GONE
        }
    }

    private fun showOrderDetails(order: OrderUI) {
        // Does nothing when the fragment has no activity.
        activity?.let { container ->
            OrderDetailsFragment.newInstance(order)
                .q3(container.supportFragmentManager, "order_detail_fragment")
        }
    }

    private fun getUserInfoFragment(): TicketDetailUserInfoFragment? {
        // The as? cast gives null when the looked-up fragment is missing or not a
        // TicketDetailUserInfoFragment.
        return childFragmentManager.i0("user_info_fragment") as? TicketDetailUserInfoFragment
    }

    /**
     * Nothing happens if the animation was not captured. setVisible with restart true makes the
     * animation start again from its first frame.
     */
    fun showLoading() {
        loadingAnimation?.let {
            it.setVisible(true, true)
            it.start()
            getBinding().loadingSpinner.visibility = View.VISIBLE
        }
    }

    fun hideLoading() {
        getBinding().loadingSpinner.visibility = View.GONE
        loadingAnimation?.stop()
    }

    private fun showError(message: String? = null) {
        showErrorView(getBinding().errorContainer, message)
    }

    fun setContentHidden(hidden: Boolean) {
        getBinding().content.contentContainer.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    /**
     * Most clicks only notify the view model. The game and BeldaVex rows first switch to a loading
     * look through startGameLoading and showBeldaVexLoading, and those methods then notify the
     * view model.
     */
    private fun bindClickListeners() {
        getBinding().content.run {
            mapSection.mapHeader.setOnClickListener { viewModel.onMapClick() }
            orderSection.btnViewOrder.setOnClickListener { viewModel.onViewOrderClick() }
            llTicketPriceContainer.setOnClickListener { viewModel.onPriceClick() }
            helpSection.btnHelp.setOnClickListener { viewModel.onHelpClick() }
            btnValidate.setOnClickListener { viewModel.onValidateClick() }
            codes.fullScreenButton.setOnClickListener { viewModel.onExpandQrClick() }
            btnGame.setOnClickListener { startGameLoading() }
            rlBeldaVex.setOnClickListener { showBeldaVexLoading() }
        }
    }

    fun openQrFullScreen(
        it: Ticket,
        currentPagerPosition: Int
    ) {
        // The current pager position is passed along with the ticket, so the QR screen receives
        // the same code index.
        QrFullScreenActivity.start(activity, this@TicketDetailFragment, it, currentPagerPosition)
    }

    /**
     * Restores the game button before leaving the screen. If no app can handle the URL,
     * startActivity throws ActivityNotFoundException, and this method does not catch it.
     */
    fun openGameUrl(gameUrl: String) {
        val uri = Uri.parse(gameUrl)
        val uiIntent = Intent(Intent.ACTION_VIEW, uri)

        getBinding().content.pbLoading.gone()
        getBinding().content.btnGame.visible()

        startActivity(uiIntent)
    }

    fun openBeldaVex(beldaVexUrl: String) {
        hideBeldaVexLoading()
        // requireActivity throws if the fragment is no longer attached. The page title is passed
        // as an empty string.
        DynamicWebViewActivity.start(requireActivity(), beldaVexUrl, "")
    }

    /**
     * Request code 1 matches the branch in onActivityResult that reads the validated ticket from
     * "ticket_data".
     */
    fun openValidation(ticket: Ticket) {
        activity?.let {
            ValidationActivity.start(
                it,
                this@TicketDetailFragment,
                ValidationTicketType.Single(ticket),
                1
            )
        }
    }

    /**
     * Request code 8 matches the onActivityResult branch that reloads the ticket, whatever the
     * result code.
     */
    fun openCheckIn(checkInUrl: String, releaseConditionTrackingInfo: ReleaseConditionTrackingInfo) {
        activity?.let {
            CheckInActivity.start(
                it,
                this@TicketDetailFragment,
                8,
                checkInUrl,
                releaseConditionTrackingInfo
            )
        }
    }

    fun openHelp(helpInfo: HelpInfo) {
        // The navigator is fetched from Koin's global context on each call. It is skipped when the
        // fragment has no activity.
        activity?.let { GlobalContext.get().get<HelpNavigator>().goToHelpScreen(it, helpInfo) }
    }

    /**
     * A ticket without a place still builds a PlanDetailPlace from the defaults: id 0, empty
     * strings, coordinates 0.0, no metro stations and not hidden. It then starts the map screen
     * with that single entry.
     */
    fun openMap(ticket: Ticket) {
        PlanDetailPlace(
            ticket.place?.id ?: 0L,
            ticket.place?.name ?: "",
            ticket.place?.latitude ?: 0.0,
            ticket.place?.longitude ?: 0.0,
            ticket.place?.locale ?: "",
            ticket.place?.metroStations ?: emptyList(),
            ticket.place?.address ?: "",
            ticket.place?.isHidden ?: false
        ).also {
            PlanDetailMapActivity.start(activity, listOf(it))
        }
    }

    fun openBill(bill: String) {
        activity?.let { DynamicWebViewActivity.start(it, bill, "") }
    }

    fun loadPlanCover(ticket: Ticket) {
        val planCover = getBinding().toolbarImage
        // The cover image goes into the collapsing toolbar's image view through the shared image
        // loader from AppComponent.
        AppComponent.get().provideImageLoader().load(ticket.planCoverImage, planCover, 600, 400, 2131231745)
    }

    override fun onPreviewClick() {
        viewModel.onMapPreviewClick()
    }

    /**
     * Both map listener callbacks lead to the same view model call, so the preview and the map
     * itself behave alike.
     */
    override fun onMapClicked() {
        viewModel.onMapPreviewClick()
    }

    /**
     * A null URL does nothing. Any exception thrown while starting the web view is turned into a
     * download-error toast.
     */
    fun openAttachment(attachmentUrl: String?, title: String) {
        if (attachmentUrl != null) {
            try {
                activity?.let { DynamicWebViewActivity.start(it, attachmentUrl, title) }
            } catch (ex: Exception) {
                activity?.let {
                    it.toast(getString(R.string.ticket_detail__attachments__download_error))
                }
            }
        }
    }

    internal fun reload() {
        // Every reload path leads here: retry, results from the exchange and transfer buttons, and
        // the initial call in onViewCreated.
        viewModel.loadTicket()
    }

    /**
     * The button stays hidden and the spinner shown until openGameUrl or showGameError restores
     * them.
     */
    private fun startGameLoading() {
        with(getBinding().content) {
            btnGame.gone()
            pbLoading.visible()
        }

        viewModel.onGameClick()
    }

    /**
     * Code 1 passes a validated ticket on only with RESULT_OK and a Ticket extra. Code 8 reloads
     * on any result. Code 2 moves the code pager to the returned position. Any other request code
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1 -> {
                if (resultCode == Activity.RESULT_OK) {
                    val ticket = data?.getSerializableExtra("ticket_data")
                    // The as? Ticket ?: return exits the method when the extra is missing or has
                    // another type, so the view model is not called.
                    viewModel.onTicketValidated(ticket as? Ticket ?: return)
                }
            }

            8 -> viewModel.loadTicket()
            2 -> {
                // RESULT_OK with no "qr_position" extra gives 0. A null intent or any other result
                // gives null, which leaves the pager where it is.
                val qrCodePosition = if (resultCode == Activity.RESULT_OK) {
                    data?.getIntExtra("qr_position", 0)
                } else {
                    null
                }
                qrCodePosition?.let {
                    getBinding().content.codes.pager.currentItem = it
                }
            }
        }
    }

    companion object {
        /**
         * The id is stored as a string and may be null. The ticketId property turns null or a
         * non-numeric string into -1.
         */
        fun newInstance(ticketId: String?) = TicketDetailFragment().apply {
            arguments = bundleOf("ticket_id" to ticketId)
        }
    }
}
