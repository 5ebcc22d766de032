/*
 * Shows a plan's session picker as a bottom sheet that opens expanded. The plan is stored in the
 * arguments bundle, read back in onViewCreated and passed to a child UserSelectionFragment placed
 * in fragment_container. That child reports back through an anonymous listener. Booking data hides
 * the error group, enables the apply button and is stored, while an error message disables the
 * button and shows the error group. Apply passes the stored booking data to the listener given to
 * setListener, and cancel calls its onAction. The view model is told when the view is ready, on
 * confirm and on dismiss.
 */
package com.jalverex.fever.bridarex.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.fragmentViewBinding
import app.extensions.show
import booking2.BookingData
import booking2.ItemToPurchase
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.fever.events.plan.ui.fragment.userselection.UserSelectionFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import sessionselector.SessionSelectorViewModel
import prilator.ui.ItemListener
import ui.binding.FragmentBottomSheetSessionSelectorBinding

class SessionSelectorBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val binding by fragmentViewBinding(FragmentBottomSheetSessionSelectorBinding::inflate)

    /**
     * Built lazily on first use through a factory that takes no arguments, and scoped to this
     * fragment by ViewModelProvider(this).
     */
    private val viewModel: SessionSelectorViewModel by lazy {
        val factory = SessionSelectorViewModelFactory()
        ViewModelProvider(this, factory).get(SessionSelectorViewModel::class.java)
    }

    private lateinit var bookingData: BookingData

    /**
     * Held only from setListener until onDestroyView clears it, so every call on it is null-safe.
     */
    private var callback: ItemListener? = null

    companion object {
        fun newInstance(plan: Plan): SessionSelectorBottomSheetDialogFragment =
            SessionSelectorBottomSheetDialogFragment().apply {
                arguments = Bundle().apply {
                    // Plan must be Serializable here; onViewCreated reads it back under the same
                    // key and casts it to a non-null Plan, so a missing argument throws there.
                    putSerializable("args_plan", plan)
                }
            }
    }

    // region Lifecycle Callbacks
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDestroyView() {
        callback = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        viewModel.onDismissed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog already exists at this point; if it is not a BottomSheetDialog, nothing is
        // changed.
        expandBottomSheet()
        val plan = arguments?.getSerializable("args_plan") as Plan
        showUserSelection(plan)
        setupClickListeners()

        // Called last, after the child fragment and both click listeners are in place.
        viewModel.onViewReady()
    }
    // endregion

    // region Listeners
    private fun onConfirmClicked(view: View) {
        viewModel.onConfirm()
        // bookingData is set only by onBookingDataUpdated, which also enables the apply button;
        // reading it earlier throws, since the property is lateinit.
        callback?.onItemUpdated(bookingData)
    }

    private fun onCancelClicked(view: View) {
        // This does not dismiss the sheet; it only notifies the listener, if one is set.
        callback?.onAction()
    }

    fun setupClickListeners() {
        binding.applyButton.setOnClickListener { onConfirmClicked(it) }
        binding.cancelButton.setOnClickListener { onCancelClicked(it) }
    }

    fun setListener(callback: ItemListener?) {
        this.callback = callback
    }
    // endregion

    private fun expandBottomSheet() {
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun showUserSelection(plan: Plan) {
        val transaction = childFragmentManager.beginTransaction()

        // A child restored under the tag is reused, so a second copy is never added. Only a new
        // instance is committed into the container, and the listener below is attached in both
        // cases.
        val userSelectionFragment: UserSelectionFragment =
            childFragmentManager.findFragmentByTag("UserSelectionFragment") as UserSelectionFragment?
                ?: run {
                    UserSelectionFragment
                        .newInstance(plan, null)
                        .also { fragment ->
                            transaction.replace(R.id.fragment_container, fragment, "UserSelectionFragment")
                            // commit is asynchronous, so the child is attached later, but
                            // setListener can already be called on the new instance.
                            transaction.commit()
                        }
                }

        userSelectionFragment.setListener(object : UserSelectionFragment.Listener {
            // The empty callbacks ignore these child events.
            override fun onSessionSelectorShown() {}

            override fun onPlaceSelected(planDetailPlace: PlanDetailPlace) {}

            override fun onSessionSelectorReady() {}

            override fun onItemsChanged(plans: List<ItemToPurchase<*>>) {}

            override fun onAddOnsHidden() {}

            override fun onAddOnsShown() {}

            override fun onSelectionCleared() {}

            override fun onBookingDataUpdated(bookingData: BookingData) {
                binding.errorGroup.visibility = View.GONE
                binding.applyButton.isEnabled = true
                this@SessionSelectorBottomSheetDialogFragment.bookingData = bookingData
            }

            private fun onLoadError() {
                showErrorState()
            }

            private fun onSelectionIncomplete() {
                binding.applyButton.isEnabled = false
            }

            override fun onErrorMessage(message: String?) {
                showErrorState()
            }

            // Errors disable confirming until onBookingDataUpdated hides the error and enables the
            // button again.
            private fun showErrorState() {
                binding.run {
                    applyButton.isEnabled = false
                    errorGroup.show()
                }
            }
        })
    }

    private class SessionSelectorViewModelFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored: a new SessionSelectorViewModel is always returned and cast to
            // T without a check.
            return SessionSelectorViewModel() as T
        }
    }
}
