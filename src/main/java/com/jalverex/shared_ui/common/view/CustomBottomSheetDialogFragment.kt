/*
 * Shows a bottom sheet dialog holding a title, a close button and either a child fragment or
 * Compose content, configured through chained setters before show. The setters must run before the
 * view is created, because onViewCreated reads title, contentFragment and content only once. The
 * optional onClose suspend callback gates closing: the close button and the hidden state dismiss
 * only when it returns true or is absent. onStart forces the sheet fully expanded, with its
 * maximum height set to the display height, and the sheet callback pushes collapsed or
 * half-expanded states back to expanded.
 */
package com.jalverex.shared_ui.common.view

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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.LayoutModalBottomSheetBinding
import extensions.setClickListener
import extensions.viewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import resources.R

class CustomBottomSheetDialogFragment : BottomSheetDialogFragment() {

	companion object

	private val binding by viewBinding(LayoutModalBottomSheetBinding::inflate)

	private var title: String? = null

	private var contentFragment: Fragment? = null
	private var content: (@Composable () -> Unit)? = null
	private var onClose: (suspend () -> Boolean)? = null

	private var job: Job? = null

	/**
	 * Reads the full display height in pixels from the host activity's metrics; when context is
	 * null the metrics stay unfilled and the result is zero.
	 */
	private val displayHeight: Int
		get() {
			val dm = DisplayMetrics()
			(context as Activity?)
				?.windowManager
				?.defaultDisplay
				?.getMetrics(dm)
			return dm.heightPixels
		}

	fun setContent(content: (@Composable () -> Unit)) = apply { this.content = content }

	fun setContentFragment(contentFragment: Fragment) = apply { this.contentFragment = contentFragment }

	fun cancelable(cancelable: Boolean) = apply { super.setCancelable(cancelable) }

	fun setOnClose(onClose: (suspend () -> Boolean)?) = apply { this.onClose = onClose }

	fun show(manager: FragmentManager) {
		val transaction = manager
			.beginTransaction()
			.setReorderingAllowed(true)
			.setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom)
		super.show(transaction, "CustomBottomSheetDialogFragment")
	}

	fun setTitle(title: String) = apply { this.title = title }

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = binding.root

	override fun onStart() {
		super.onStart()

		(dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
		(dialog as BottomSheetDialog).behavior.maxHeight = displayHeight
		(dialog)?.let {
			it.findViewById<View>(R.id.design_bottom_sheet).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val bottomSheet = (view.parent as View)
		(bottomSheet.layoutParams as CoordinatorLayout.LayoutParams).behavior.let { behavior ->
			if (behavior is BottomSheetBehavior<*>) {
				behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
					override fun onStateChanged(bottomSheet: View, newState: Int) {
						// Only one handler coroutine runs at a time, so state changes that arrive
						// while an earlier onClose call is still pending are ignored.
						if (job == null || job?.isCompleted == true) {
							job = lifecycleScope.launch {
								// Example: a top of 800 and a height of 500 give 600 > 500, so the
								// sheet counts as dragged well down.
								val overView = (bottomSheet.top * 0.75) > bottomSheet.height
								val result = onClose?.invoke() ?: true
								when {
									newState == BottomSheetBehavior.STATE_HIDDEN && result -> dismiss()
									newState == BottomSheetBehavior.STATE_DRAGGING && !result && overView -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
									newState == BottomSheetBehavior.STATE_COLLAPSED -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
									newState == BottomSheetBehavior.STATE_HALF_EXPANDED -> behavior.state = BottomSheetBehavior.STATE_EXPANDED
								}
							}
						}
					}

					override fun onSlide(bottomSheet: View, slideOffset: Float) {
						// Uses the same threshold as overView: once three quarters of the top
						// offset exceed the sheet height, the slide is cut short by re-expanding.
						if (bottomSheet.height < bottomSheet.top * 0.75) {
							behavior.state = BottomSheetBehavior.STATE_EXPANDED
						}
					}

				})
			}
		}

		binding.tvTitle.text = title ?: ""
		binding.btnClose.setClickListener {
			lifecycleScope.launch {
				val result = onClose?.invoke() ?: true
				if (result) {
					dismiss()
				}
			}
		}

		// The child fragment is added only on first creation, because after a restore the child
		// fragment manager brings it back itself; when a fragment is set, the Compose content is
		// skipped.
		if (savedInstanceState == null && contentFragment != null) {
			contentFragment?.let {
				childFragmentManager
					.beginTransaction()
					.add(binding.fragmentContainer.id, it, it.tag)
					.commitNow()
			}
			return
		}
		content?.let {
			binding.composeView.apply {
				setViewCompositionStrategy(
					ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
				)
				setContent(it)
			}
		}
	}
}
