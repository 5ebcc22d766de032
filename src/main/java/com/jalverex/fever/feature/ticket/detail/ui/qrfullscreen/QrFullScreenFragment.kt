/*
 * Shows a full-screen pager of a ticket's codes, along with the attendee count, the selected
 * code's text and a validity label. A host calls showTicket, which may add FLAG_SECURE to the
 * activity window and then hands the ticket to the view model. The view model's uiState,
 * textCodeState and codeValidity drive the views once onViewCreated has set up the observers and
 * the Compose label. Each page change reports its index to the host activity as the result extra
 * "qr_position", and the same extra on the launching intent chooses the first page shown.
 */
package com.jalverex.fever.feature.ticket.detail.ui.qrfullscreen

import Cl.ScreenCaptureGuard
import Hl.CodePagerAdapter
import Il.ValidityLabel
import Uc.Ticket
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.jalverex.fever.feature.ticket.databinding.FragmentQrFullScreenBinding
import com.jalverex.shared_ui.base.BaseFragment
import gs.FeverTheme
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED
import mr.ViewPagerHelper
import mr.ViewUtils
import mr.viewBinding
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import wl.R

class QrFullScreenFragment : BaseFragment() {

    private val binding by viewBinding(FragmentQrFullScreenBinding::inflate)
    private val viewModel by viewModel<QrFullScreenViewModel>()
    /**
     * Resolved from Koin on first use and then reused; SYNCHRONIZED makes concurrent first calls
     * create it only once.
     */
    private val validator by lazy(SYNCHRONIZED) {
        get<ScreenCaptureGuard>()
    }

    fun showTicket(ticket: Ticket) {
        setSecureFlag(ticket)
        viewModel.loadTicket(ticket)
    }

    // Blocks screenshots and screen recording for protected tickets
    private fun setSecureFlag(ticket: Ticket) {
        // The event id is checked in its string form, and this fragment only ever adds the flag,
        // never clears it.
        if (validator.isScreenCaptureBlocked(ticket.eventId.toString())) {
            requireActivity().window.setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        prepareScreen()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        initCodeValidity()
    }

    private fun initCodeValidity() {
        with(binding.cvCodeValidity) {
            // The composition is disposed when the view tree's lifecycle is destroyed, so it
            // follows the fragment's view rather than the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val codeValidity = viewModel.codeValidity.observeAsState().value
                FeverTheme {
                    // Nothing is drawn inside the theme until codeValidity holds a non-null value.
                    codeValidity?.let {
                        ValidityLabel(
                            modifier = Modifier
                                .padding(top = 8.dp)
                                .fillMaxWidth(),
                            text = it,
                        )
                    }
                }
            }
        }
    }

    private fun observeViewModel() {
        // Both observers use viewLifecycleOwner, so updates stop once the view is destroyed and
        // binding is not touched after that.
        viewModel.uiState.observe(viewLifecycleOwner, this::manageUIState)

        viewModel.textCodeState.observe(viewLifecycleOwner, this::manageTextCodeState)
    }

    @SuppressLint("SetTextI18n")
    private fun manageUIState(uiState: QrFullScreenViewModel.UIState) {
        val ticket = uiState.ticket
        binding.tvAttendeesNumber.text = ticket.numberOfAttendees.toString()
        binding.tvAttendeesLabel.text = resources.getQuantityText(R.plurals.ticket_details_header_number_of_attendees,
            ticket.numberOfAttendees
        )
        binding.vpCodes.apply {
            // Every uiState emission builds a new adapter from qrCodes, replacing the pages shown
            // so far.
            adapter = CodePagerAdapter(uiState.qrCodes)
            ViewPagerHelper.setupWithIndicator(this, binding.pagerIndicator) { index ->
                val codeItem = ticket.codes[index]
                binding.tvCode.text = codeItem.code
                // Every page change overwrites the activity result, so swiping to the third code
                // returns qr_position 2.
                requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("qr_position", index))
                viewModel.onCodeSelected(codeItem)
            }
        }
        // The position defaults to 0 when the launching intent has no qr_position, and each
        // emission moves the pager back to it.
        val selectPosition = requireActivity().intent.getIntExtra("qr_position", 0)
        binding.tvCode.text = ticket.codes[selectPosition].code
        binding.vpCodes.currentItem = selectPosition
    }

    fun manageTextCodeState(state: QrFullScreenViewModel.TextCodeState) {
        // Any other state leaves the code text's visibility as it was.
        if (state == QrFullScreenViewModel.TextCodeState.Hidden) {
            ViewUtils.hide(binding.tvCode)
        } else if (state == QrFullScreenViewModel.TextCodeState.Visible) {
            ViewUtils.show(binding.tvCode)
        }
    }
}
