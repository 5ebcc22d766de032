/*
 * Shows the user and ticket header of a ticket detail screen: the host passes a Ticket through
 * bindTicket, and the view model turns it into several LiveData states that the observers here
 * render into views. Taps on the plan and questions containers go to the view model, which answers
 * with navigation events. The fragment turns those events into activity launches or a calendar
 * insert intent. The booking questions screen reports back through the result launcher, which
 * either reloads the view model or notifies the ErrorListener the host set with setErrorListener.
 */
package com.jalverex.fever.home.profile.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import analytics.SourceName
import app.booking3.WeltaNia
import component.AppComponent
import com.jalverex.webview.utils.EventObserver
import app.extensions.fragmentViewBinding
import app.extensions.hide
import app.extensions.show
import image.ImageLoader
import com.jalverex.fever.R
import com.jalverex.fever.weltania.data.model.QuestionShownAt
import com.jalverex.fever.weltania.ui.activity.WeltaNiaActivity
import com.jalverex.fever.data.model.ticket.Ticket
import ui.binding.TicketDetailUserInfoBinding as FragmentTicketDetailUserInfoBinding
import com.jalverex.fever.events.plan.ui.activity.PlanDetailActivity
import app.ticket.detail.TicketDetailViewModel as TicketDetailUserInfoViewModel
import com.jalverex.shared_ui.base.BaseFragment

class TicketDetailUserInfoFragment : BaseFragment() {
    /**
     * Callback for the host, invoked only when the launched questions activity returns result code
     * 101.
     */
    interface ErrorListener {
        fun onError()
    }

    /**
     * onCreateView returns this binding's root, so the view hierarchy is the one this delegate
     * inflates.
     */
    private val binding by fragmentViewBinding(FragmentTicketDetailUserInfoBinding::inflate)

    /**
     * Null until setErrorListener is called and reset in onDestroyView; the result callback uses a
     * safe call, so a 101 result arriving with no listener is dropped.
     */
    private var errorListener: ErrorListener? = null

    /**
     * Created on first access, which may be bindTicket before the view exists. ViewModelProvider
     * scopes it to this fragment, so it is reused across view recreation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, WeltaNiaViewModelFactory()).get(TicketDetailUserInfoViewModel::class.java)
    }

    /**
     * Resolved from AppComponent on every access rather than cached in a field.
     */
    private val imageLoader: ImageLoader
        get() = AppComponent.get().provideImageLoader()

    /**
     * Registered as a property initializer so registration happens before the fragment is started,
     * as the Activity Result API requires. Result codes other than RESULT_OK and 101, such as
     * RESULT_CANCELED, are ignored.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        when (result.resultCode) {
            // Reloading makes the view model publish a fresh state, which renderStatus then
            // re-renders.
            Activity.RESULT_OK -> viewModel.reloadWeltaNia()
            // error result sent back by the booking questions screen
            101 -> errorListener?.onError()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = binding.root

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // Listeners and observers are attached only once the view exists; observing with
        // viewLifecycleOwner stops delivery when the view is destroyed.
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
        observeViewModel()
    }

    override fun onDestroyView() {
        // Clearing here means a host that recreates the view must call setErrorListener again.
        errorListener = null
        super.onDestroyView()
    }

    fun setErrorListener(listener: ErrorListener) {
        errorListener = listener
    }

    /**
     * May be called before the view is created; the observers attached later still receive the
     * latest value LiveData holds.
     */
    fun bindTicket(ticket: Ticket) {
        viewModel.bindTicket(ticket)
    }

    private fun bindListeners() {
        binding.planContainer.setOnClickListener { viewModel.openPlanDetail() }
        binding.weltaNiaContainer.setOnClickListener { viewModel.openAddToCalendar() }
    }

    private fun observeViewModel() {
        viewModel.getUserHeader().observe(viewLifecycleOwner, ::manageUserState)
        viewModel.getPlanState().observe(viewLifecycleOwner, ::managePlanState)
        viewModel.getSessionState().observe(viewLifecycleOwner, ::manageDateVisibilityState)
        viewModel.getStartTimeState().observe(viewLifecycleOwner, ::manageDateState)
        viewModel.getLabelState().observe(viewLifecycleOwner, ::manageDateLabelState)
        viewModel.getWeltaNiaState().observe(viewLifecycleOwner, ::renderStatus)
        viewModel.getSeatingState().observe(viewLifecycleOwner, ::renderSeatingSummary)
        viewModel.getNavigationEvents().observe(viewLifecycleOwner, EventObserver { handlePlanAction(it) })
    }

    private fun loadUserAvatar(avatarUrl: String) {
        // Passes the URL with the person placeholder drawable and a circular shape.
        imageLoader.load(
            avatarUrl,
            binding.ivUser,
            0,
            0,
            R.drawable.ic_person_placeholder,
            ImageLoader.Shape.CIRCULAR,
        )
    }

    private fun showTicketId(ticketId: Long) {
        // The ticket id is the format argument of the string resource, so its position in the text
        // depends on the resource.
        binding.tvTicketId.text = getString(R.string.screen__ticket_detail__ticket_id__text__android, ticketId)
    }

    /**
     * NoQuestions sets GONE, so the questions row takes no space. Both other states make it
     * visible again.
     */
    private fun renderStatus(state: TicketDetailUserInfoViewModel.WeltaNiaState) {
        when (state) {
            TicketDetailUserInfoViewModel.WeltaNiaState.RequiredQuestions -> applyActiveColors()
            TicketDetailUserInfoViewModel.WeltaNiaState.OptionalQuestions -> applyYellowColors()
            TicketDetailUserInfoViewModel.WeltaNiaState.NoQuestions -> hideButton()
        }
    }

    private fun manageDateLabelState(state: TicketDetailUserInfoViewModel.LabelState) {
        when (state) {
            TicketDetailUserInfoViewModel.LabelState.NoLabel -> binding.tvSessionTitle.hide()
            is TicketDetailUserInfoViewModel.LabelState.Show -> {
                binding.tvSessionTitle.show()
                binding.tvSessionTitle.text = state.label
            }
        }
    }

    private fun manageDateState(state: TicketDetailUserInfoViewModel.StartTimeState) {
        when (state) {
            TicketDetailUserInfoViewModel.StartTimeState.HiddenStartTime -> binding.tvDateTitle.hide()
            is TicketDetailUserInfoViewModel.StartTimeState.Show -> {
                binding.tvDateTitle.show()
                binding.tvDateTitle.text = state.date
            }
        }
    }

    private fun manageDateVisibilityState(state: TicketDetailUserInfoViewModel.SessionState) {
        when (state) {
            TicketDetailUserInfoViewModel.SessionState.NotSession -> binding.sessionContainer.hide()
            // Session is the only state that shows the session container.
            TicketDetailUserInfoViewModel.SessionState.Session -> binding.sessionContainer.show()
        }
    }

    private fun managePlanState(state: TicketDetailUserInfoViewModel.PlanState) {
        // The plan name is set for both variants; only the place line depends on whether a place
        // is present.
        binding.tvTitleTicket.text = state.planName
        when (state) {
            is TicketDetailUserInfoViewModel.PlanState.PlanNameOnly -> binding.tvPlaceTitle.hide()
            is TicketDetailUserInfoViewModel.PlanState.PlanWithPlace -> {
                binding.tvPlaceTitle.show()
                binding.tvPlaceTitle.text = state.placeName
            }
        }
    }

    /**
     * Show fills both texts before revealing the group, so stale text is not shown first.
     */
    private fun renderSeatingSummary(state: TicketDetailUserInfoViewModel.SeatingState) {
        when (state) {
            TicketDetailUserInfoViewModel.SeatingState.NoSeating -> binding.gSeatingSummary.hide()
            is TicketDetailUserInfoViewModel.SeatingState.Show -> {
                binding.tvSeatingSummaryTitle.text = state.title
                binding.tvSeatingSummaryAssignations.setHtml(state.htmlAssignations)
                binding.gSeatingSummary.show()
            }
        }
    }

    private fun manageUserState(state: TicketDetailUserInfoViewModel.UserHeaderState) {
        // Avatar and ticket id are rendered for both variants; only the user name row differs for
        // anonymous users.
        loadUserAvatar(state.userPhoto)
        showTicketId(state.ticketId)
        when (state) {
            is TicketDetailUserInfoViewModel.UserHeaderState.AnonymousUserHeader -> binding.tvUserName.hide()
            is TicketDetailUserInfoViewModel.UserHeaderState.UserHeader -> {
                binding.tvUserName.show()
                binding.tvUserName.text = state.userName
            }
        }
    }

    /**
     * Maps each view model navigation event to a plan detail launch, a questions launch or a
     * calendar insert.
     */
    private fun handlePlanAction(event: TicketDetailUserInfoViewModel.NavigationEvent) {
        when (event) {
            is TicketDetailUserInfoViewModel.NavigationEvent.ShowPlanDetail -> openPlanDetail(event.planId)
            is TicketDetailUserInfoViewModel.NavigationEvent.ShowWeltaNia -> openWeltaNia(
                event.orderId,
                event.planId,
            )

            is TicketDetailUserInfoViewModel.NavigationEvent.AddToCalendar -> addToCalendar(
                event.title,
                event.startTime,
                event.endTime,
                event.description,
            )
        }
    }

    private fun openWeltaNia(
        orderId: Long,
        planId: Long,
    ) {
        // Passing activityResultLauncher routes the questions screen's result back to the callback
        // above. planId is converted to a String for WeltaNia.
        WeltaNiaActivity.launch(
            requireActivity(),
            activityResultLauncher,
            WeltaNia(
                shownAt = QuestionShownAt.POST_BOOKING,
                orderId = orderId,
                planId = planId.toString(),
            ),
        )
    }

    private fun openPlanDetail(planId: Long) {
        // The plan id is converted to a String, and the source is tagged as ticket detail.
        PlanDetailActivity.start(
            activity,
            null,
            planId.toString(),
            null,
            null,
            0,
            SourceName.SOURCE_TICKET_DETAIL.sourceName,
            null,
        )
    }

    /**
     * Required questions: grey icons and a black title. Visibility is set explicitly because an
     * earlier NoQuestions state may have set the row to GONE.
     */
    private fun applyActiveColors() {
        val blackColor = requireContext().getColor(R.color.black)
        val gray80Color = requireContext().getColor(R.color.grey)
        binding.ivWeltaNiaArrow.setColorFilter(gray80Color)
        binding.ivWeltaNiaIcon.setColorFilter(gray80Color)
        binding.tvWeltaNiaTitle.setTextColor(blackColor)
        binding.weltaNiaContainer.visibility = View.VISIBLE
    }

    /**
     * Optional questions: icons and title are all tinted yellow, and the row is made visible for
     * the same reason as in applyActiveColors.
     */
    private fun applyYellowColors() {
        val yellowColor = requireContext().getColor(R.color.yellow)
        binding.ivWeltaNiaArrow.setColorFilter(yellowColor)
        binding.ivWeltaNiaIcon.setColorFilter(yellowColor)
        binding.tvWeltaNiaTitle.setTextColor(yellowColor)
        binding.weltaNiaContainer.visibility = View.VISIBLE
    }

    private fun addToCalendar(
        title: String?,
        startTime: Long?,
        endTime: Long?,
        description: String?,
    ) {
        // Builds a calendar insert intent that pre-fills begin time, end time, title and
        // description from the event, each of which may be null.
        val intent =
            Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description)
        startActivity(intent)
    }

    private fun hideButton() {
        // GONE rather than INVISIBLE, so the layout closes the gap left by the row.
        binding.weltaNiaContainer.visibility = View.GONE
    }
}
