/*
 * Shows a ticket's user, plan, date, seating and action-row sections from the view model's
 * observable states, and turns one-off view events into navigation or a calendar insert. A host
 * hands over the ticket through setTicket and may register an ErrorListener; clicks go to the view
 * model, which answers with new states or events. The navigator is observed from onCreateView: an
 * error result is passed to the listener, any other result tells the view model there is no error.
 * onDestroyView drops the listener and clears the navigator, so a host must set the listener again
 * for each new view.
 */
package com.jalverex.fever.feature.ticket.detail.ui.userinfo

import android.content.Intent
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.jalverex.fever.feature.ticket.databinding.FragmentTicketDetailUserInfoBinding
import com.jalverex.shared_ui.base.BaseFragment
import extensions.toGone
import extensions.toVisible
import extensions.viewBinding
import image.loadImage
import kotlinx.coroutines.launch
import com.jalverex.webview.utils.EventObserver
import model.Ticket
import navigation.TicketNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import resources.ColorResources
import resources.StringResources

class TicketDetailUserInfoFragment : BaseFragment() {

    private val binding by viewBinding(FragmentTicketDetailUserInfoBinding::inflate)

    /**
     * Kept as a Lazy so the Koin view model is only resolved on the first getViewModel call.
     */
    private val viewModelLazy = viewModel<TicketDetailUserInfoViewModel>()
    private fun getViewModel() = viewModelLazy.value

    /**
     * Resolved on first use; the same navigator is observed, asked to open screens and cleared.
     */
    private val navigatorLazy = inject<TicketNavigator>()
    private fun getNavigator() = navigatorLazy.value

    /**
     * Set only by setListener and nulled in onDestroyView; while it is null, an error reported by
     * the navigator is dropped.
     */
    private var listener: ErrorListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Registered again each time a view is created, with the fragment itself as the owner
        // argument.
        getNavigator().observe(this) { hasError ->
            if (hasError) {
                listener?.onError()
            } else {
                getViewModel().onNoError()
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        listener = null
        // Runs after the listener is dropped and before super, so nothing still held can call back
        // into the destroyed view.
        getNavigator().clear()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeViewModel()
    }

    fun setListener(listener: ErrorListener) {
        this.listener = listener
    }

    /**
     * May be called before the view exists; results reach the screen only through the observers
     * added in observeViewModel.
     */
    fun setTicket(ticket: Ticket) {
        getViewModel().loadTicket(ticket)
    }

    private fun bindClickListeners() {
        binding.btnFirst.setOnClickListener { getViewModel().onFirstButtonClick() }
        binding.clWeltaNia.setOnClickListener { getViewModel().onSecondButtonClick() }
    }

    private fun observeViewModel() {
        // Every stream is observed with viewLifecycleOwner, so observers belong to the current
        // view rather than to the fragment.
        getViewModel().userState().observe(viewLifecycleOwner, ::manageUserState)
        getViewModel().planState().observe(viewLifecycleOwner, ::dispatchPlanState)
        getViewModel().dateVisibilityState().observe(viewLifecycleOwner, ::dispatchDateVisibilityState)
        getViewModel().dateState().observe(viewLifecycleOwner, ::dispatchDateState)
        getViewModel().dateLabelState().observe(viewLifecycleOwner, ::dispatchDateLabelState)
        // Despite its name, this stream carries a ButtonState that styles or hides the clWeltaNia
        // row.
        getViewModel().weltaNiaState().observe(viewLifecycleOwner, ::dispatchUserState)
        getViewModel().seatingSummaryState().observe(viewLifecycleOwner, ::dispatchSeatingState)
        // EventObserver unwraps each event and hands the ViewEvent to dispatchViewEvent.
        getViewModel().viewEvents().observe(
            viewLifecycleOwner,
            EventObserver<TicketDetailUserInfoViewModel.ViewEvent> { dispatchViewEvent(it) },
        )
    }

    private fun manageUserState(userState: TicketDetailUserInfoViewModel.UserState) {
        // The image and ticket id are set for both variants; only the name view depends on Visible
        // or Hidden.
        loadUserImage(userState.imageUrl)
        showTicketId(userState.ticketId)

        when (userState) {
            is TicketDetailUserInfoViewModel.UserState.Visible -> {
                binding.tvUserName.toVisible()
                binding.tvUserName.text = userState.name
            }
            is TicketDetailUserInfoViewModel.UserState.Hidden -> binding.tvUserName.toGone()
        }
    }

    private fun dispatchPlanState(planState: TicketDetailUserInfoViewModel.PlanState) {
        // The plan title is set for either variant, while the place line is shown only for
        // Visible.
        binding.tvPlanTitle.text = planState.text

        when (planState) {
            is TicketDetailUserInfoViewModel.PlanState.Visible -> {
                binding.tvPlaceTitle.toVisible()
                binding.tvPlaceTitle.text = planState.place
            }
            is TicketDetailUserInfoViewModel.PlanState.Hidden -> binding.tvPlaceTitle.toGone()
        }
    }

    private fun dispatchDateVisibilityState(dateVisibilityState: TicketDetailUserInfoViewModel.DateVisibilityState) {
        when (dateVisibilityState) {
            // Toggles the whole session container, while the date and its label inside are toggled
            // separately, so a Visible label inside a Hidden container stays unseen.
            TicketDetailUserInfoViewModel.DateVisibilityState.Visible -> binding.clSessionContainer.toVisible()
            TicketDetailUserInfoViewModel.DateVisibilityState.Hidden -> binding.clSessionContainer.toGone()
        }
    }

    private fun dispatchDateState(dateState: TicketDetailUserInfoViewModel.DateState) {
        when (dateState) {
            TicketDetailUserInfoViewModel.DateState.Hidden -> binding.tvDateTitle.toGone()
            is TicketDetailUserInfoViewModel.DateState.Visible -> {
                binding.tvDateTitle.toVisible()
                binding.tvDateTitle.text = dateState.text
            }
        }
    }

    private fun dispatchDateLabelState(dateLabelState: TicketDetailUserInfoViewModel.DateLabelState) {
        when (dateLabelState) {
            TicketDetailUserInfoViewModel.DateLabelState.Hidden -> binding.tvSessionTitle.toGone()
            is TicketDetailUserInfoViewModel.DateLabelState.Visible -> {
                binding.tvSessionTitle.toVisible()
                binding.tvSessionTitle.setText(dateLabelState.text)
            }
        }
    }

    private fun dispatchUserState(state: TicketDetailUserInfoViewModel.ButtonState) {
        when (state) {
            // Error and Valid each set every colour and the error text's visibility, so moving
            // from one to the other leaves no stale style; Hidden only removes the row.
            TicketDetailUserInfoViewModel.ButtonState.Error -> showErrorStyle()
            TicketDetailUserInfoViewModel.ButtonState.Hidden -> hideActionButton()
            TicketDetailUserInfoViewModel.ButtonState.Valid -> showValidStyle()
        }
    }

    private fun dispatchSeatingState(state: TicketDetailUserInfoViewModel.SeatingState) {
        when (state) {
            TicketDetailUserInfoViewModel.SeatingState.Hidden -> binding.gSeatingSummary.toGone()
            is TicketDetailUserInfoViewModel.SeatingState.Visible -> {
                binding.tvSeatingSummaryTitle.text = state.text
                // Both texts are filled before the group is shown, so it never appears with old
                // content.
                binding.tvSeatingSummaryDescription.setHtml(state.html)
                binding.gSeatingSummary.toVisible()
            }
        }
    }

    private fun dispatchViewEvent(viewEvent: TicketDetailUserInfoViewModel.ViewEvent) {
        // The when covers each ViewEvent kind, mapping it to exactly one navigation or calendar
        // action.
        when (viewEvent) {
            is TicketDetailUserInfoViewModel.ViewEvent.OpenPlan -> navigateToPlan(viewEvent.planId)
            is TicketDetailUserInfoViewModel.ViewEvent.OpenOrder -> navigateToOrder(viewEvent.orderId, viewEvent.planId)
            is TicketDetailUserInfoViewModel.ViewEvent.AddToCalendar -> addToCalendar(
                title = viewEvent.title,
                startTime = viewEvent.startTime,
                endTime = viewEvent.endTime,
                description = viewEvent.description,
            )
        }
    }

    private fun navigateToPlan(planId: Long) {
        // requireContext throws if the fragment is no longer attached when the event arrives.
        getNavigator().openPlan(requireContext(), planId)
    }

    private fun navigateToOrder(orderId: Long, planId: Long) {
        getNavigator().openOrder(requireContext(), orderId, planId)
    }

    private fun showErrorStyle() {
        val color = requireContext().getColor(ColorResources.ERROR)

        binding.ivWeltaNiaIcon.setColorFilter(color)
        binding.ivWeltaNiaArrow.setColorFilter(color)
        binding.tvWeltaNiaTitle.setTextColor(color)
        // The row is made visible again here because a previous Hidden state may have set it to
        // GONE.
        binding.clWeltaNia.visibility = View.VISIBLE
        binding.tvWeltaNiaError.visibility = View.VISIBLE
    }

    private fun showValidStyle() {
        // The valid style uses separate colours for the title text and the two icons, while the
        // error style uses one colour for all three.
        val field = requireContext().getColor(ColorResources.VALID_TEXT)
        val icon = requireContext().getColor(ColorResources.VALID_ICON)

        binding.ivWeltaNiaIcon.setColorFilter(icon)
        binding.ivWeltaNiaArrow.setColorFilter(icon)
        binding.tvWeltaNiaTitle.setTextColor(field)
        binding.tvWeltaNiaError.visibility = View.GONE
        binding.clWeltaNia.visibility = View.VISIBLE
    }

    private fun hideActionButton() {
        binding.clWeltaNia.visibility = View.GONE
    }

    private fun addToCalendar(
        title: String,
        startTime: Long?,
        endTime: Long?,
        description: String,
    ) {
        // Opens the system insert-event screen with the fields prefilled; startActivity throws
        // ActivityNotFoundException if no app handles ACTION_INSERT for calendar events.
        startActivity(
            Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description),
        )
    }

    private fun loadUserImage(imageUrl: String) {
        // Runs in the fragment's lifecycleScope rather than the view's, and passes an empty
        // callback to loadImage.
        lifecycleScope.launch {
            binding.ivUser.loadImage(imageUrl) { }
        }
    }

    private fun showTicketId(ticketId: Long) {
        // The id is formatted through a string resource, so its layout comes from that format
        // string, not from code.
        binding.tvTicketId.text = getString(
            StringResources.TICKET_ID_FORMAT,
            ticketId,
        )
    }

    /**
     * Implemented by the host to learn that the navigator reported an error; the view model
     * handles the no-error case itself.
     */
    interface ErrorListener {
        fun onError()
    }
}
