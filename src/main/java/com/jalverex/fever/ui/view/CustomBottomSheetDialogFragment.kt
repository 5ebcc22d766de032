/*
 * A bottom sheet dialog is set up with chained with* calls, each returning the fragment, and then
 * shown by showIn. onViewCreated reads those fields once, so every with* call must come before
 * showIn. In that method the fragment fills the title, wires the close button, and hosts either a
 * child fragment or Compose content. onStart forces the sheet fully expanded. A
 * BottomSheetCallback pushes collapsed and half-expanded states back to expanded, and on hidden or
 * dragging it runs the suspend onClose check in lifecycleScope, dismissing only when that check
 * approves.
 */
package com.jalverex.fever.ui.view

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.jalverex.fever.R
import ui.binding.ModalBottomSheetBinding as LayoutModalBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import extensions.setOnClick as setSafeClickListener
import app.extensions.fragmentViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class CustomBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private val binding by fragmentViewBinding(LayoutModalBottomSheetBinding::inflate)

    private var title: String? = null
    private var contentFragment: Fragment? = null
    /**
     * Shown only when the child-fragment branch in onViewCreated is not taken.
     */
    private var content: (@Composable () -> Unit)? = null

    /**
     * Close veto: false keeps the sheet open, and a null value counts as approval in both the
     * close button and the hidden-state path.
     */
    private var onClose: (suspend () -> Boolean)? = null

    /**
     * Last close check started by the sheet callback, which is also used to keep checks from
     * overlapping.
     */
    private var job: Job? = null

    /**
     * If context is null, the metrics object is never filled, so this returns 0.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        (context as Activity?)?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.heightPixels
    }

    fun withCancelable(cancelable: Boolean) = apply {
        isCancelable = cancelable
    }

    fun withOnClose(onClose: (suspend () -> Boolean)?) = apply { this.onClose = onClose }

    /**
     * Reordering and slide animations are set on the transaction before show commits it under a
     * fixed tag.
     */
    fun showIn(manager: FragmentManager) {
        val transaction = manager.beginTransaction()
            .setReorderingAllowed(true)
            .setCustomAnimations(R.animator.slide_in_bottom, R.animator.slide_out_top)
        show(transaction, "CustomBottomSheetDialogFragment")
    }
    fun withTitle(title: String) = apply { this.title = title }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

    /**
     * The dialog exists by this point, so the casts hold. Peek height equals the screen height,
     * and the sheet container then wraps its content.
     */
    override fun onStart() {
        super.onStart()
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        (dialog as BottomSheetDialog).behavior.peekHeight = getScreenHeight()

        dialog?.let {
            it.findViewById<View>(R.id.design_bottom_sheet).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The inflated view's parent is the sheet container, whose CoordinatorLayout params carry
        // the behavior. If that behavior has another type, no callback is added.
        val parent = view.parent as View
        val layoutParams = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior as? BottomSheetBehavior<*>
        behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Snaps back once the top has moved past 4/3 of the sheet height. For example, a
                // 600px sheet is re-expanded when its top exceeds 800px.
                if (bottomSheet.height < bottomSheet.top * 0.75) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_COLLAPSED ||
                    newState == BottomSheetBehavior.STATE_HALF_EXPANDED
                ) {
                    behavior.state = BottomSheetBehavior.STATE_EXPANDED
                    return
                }
                // Only the hidden and dragging states reach the close check below.
                if (newState != BottomSheetBehavior.STATE_HIDDEN &&
                    newState != BottomSheetBehavior.STATE_DRAGGING
                ) return
                // Only one close check runs at a time
                if (job?.isCompleted != false) {
                    job = lifecycleScope.launch {
                        // Uses the same top-past-4/3-height rule as onSlide, measured when the
                        // coroutine runs.
                        val shouldCancel =
                            bottomSheet.top * 0.75 > bottomSheet.height
                        val shouldDismiss = onClose?.invoke() ?: true

                        // Hidden with approval dismisses. Dragging with a veto and a far drag
                        // re-expands.
                        if (newState == BottomSheetBehavior.STATE_HIDDEN && shouldDismiss) {
                            dismissAllowingStateLoss()
                        } else if (newState == BottomSheetBehavior.STATE_DRAGGING &&
                            !shouldDismiss &&
                            shouldCancel
                        ) {
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        } else if (newState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }
            }
        },
        )

        binding.tvTitle.text = title.orEmpty()
        // Runs the same onClose check in lifecycleScope and dismisses only on approval or when
        // onClose is null.
        binding.btnClose.setSafeClickListener {
            lifecycleScope.launch {
                if (onClose?.invoke() ?: true) {
                    dismissAllowingStateLoss()
                }
            }
        }

        // Adding only when savedInstanceState is null avoids a second copy, because the child
        // fragment manager restores its fragments on recreation.
        if (savedInstanceState == null && contentFragment != null) {
            childFragmentManager.beginTransaction()
                .add(binding.container.id, contentFragment!!, contentFragment!!.tag)
                .commit()
        } else content?.let {
            // Disposes the composition when the view tree's lifecycle is destroyed, so it lives as
            // long as the fragment's view.
            binding.composeContent.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            binding.composeContent.setContent(it)
        }
    }

    fun withContent(content: @Composable () -> Unit) = apply { this.content = content }

    fun withContentFragment(contentFragment: Fragment) = apply {
        this.contentFragment = contentFragment
    }

    companion object
}
