/*
 * Shows a rating dialog for one plan and lets a PostRatingPresenter drive it: the fragment
 * forwards clicks and rating changes to the presenter, and the presenter calls back through the
 * PostRatingView methods to fill in the plan, toggle loading and the send button, and switch to
 * the external-review step. The plan travels in the arguments from newInstance to onViewCreated,
 * where the presenter is built; until then, and whenever no plan was given, every presenter call
 * is skipped. Once showSuccess runs, the close button is rewired from the back action to the close
 * action. A result from the page opened by showTitle dismisses the dialog, through the launcher
 * callback or through onActivityResult with request code 0.
 */
package com.jalverex.fever.home.foryou.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.jalverex.fever.R
import com.jalverex.fever.data.model.rate.RatePlan
import com.jalverex.fever.plans.ui.fragment.PopupDialogFragment
import app.coroutine.scope.LifecycleCoroutineLauncher as CoroutineScopeProvider
import ui.binding.FragmentRatePostPlanBinding
import extensions.setDebouncedClickListener
import component.AppComponent
import app.extensions.hide
import app.extensions.show
import app.extensions.openUrl
import image.ImageLoader
import app.postrating.PostRatingPresenter
import app.postrating.PostRatingPresenterImpl
import app.postrating.PostRatingView

class RatePostPlanDialogFragment : PopupDialogFragment(), PostRatingView {

	companion object {
		private const val ARG_RATE_PLAN = "arg_rate_plan"

		fun newInstance(ratePlan: RatePlan): RatePostPlanDialogFragment =
			RatePostPlanDialogFragment().apply {
				arguments = Bundle().apply { putParcelable(ARG_RATE_PLAN, ratePlan) }
			}
	}

	private var presenter: PostRatingPresenter? = null
	private var binding: FragmentRatePostPlanBinding? = null
	private var listener: DismissListener? = null

	/**
	 * Registered as a property initializer so it exists before the fragment is created, which
	 * registerForActivityResult requires; any result, whatever its code, dismisses the dialog.
	 */
	private val reviewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		onReviewResult()
	}

	/**
	 * Throws IllegalStateException when called before onCreateView has set the binding.
	 */
	private fun requireBinding(): FragmentRatePostPlanBinding = checkNotNull(binding)

	private fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
		presenter?.onRatingChanged(rating)
	}

	private fun onCloseClicked(v: View) {
		presenter?.onCloseClicked()
	}

	private fun onBackClicked(v: View) {
		presenter?.onBackPressed()
	}

	private fun onReviewResult() {
		dismissPopup()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		binding = FragmentRatePostPlanBinding.inflate(inflater, container, false)
		return requireBinding().root
	}

	@Suppress("DEPRECATION")
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		val ratePlan = arguments?.getParcelable<RatePlan>(ARG_RATE_PLAN)
		// Without a plan the dialog closes at once and no presenter or click listeners are set up.
		if (ratePlan == null) {
			dismissPopup()
			return
		}

		// The presenter's coroutines run in the view lifecycle scope, so they are cancelled when
		// the view is destroyed.
		presenter = PostRatingPresenterImpl(
			ratePlan = ratePlan,
			scope = CoroutineScopeProvider(viewLifecycleOwner.lifecycleScope)
		)

		requireBinding().ibCloseButton.setOnClickListener { onBackClicked(it) }

		requireBinding().btSend.setDebouncedClickListener {
			// Sends the bar's current rating and the opinion text as they stand at tap time.
			presenter?.onSubmitRating(requireBinding().rbRating.rating, requireBinding().etUserOpinion.text.toString())
		}
		requireBinding().btNavigateToExternalReview.setDebouncedClickListener {
			presenter?.onOkClicked()
		}

		requireBinding().rbRating.setOnRatingBarChangeListener { ratingBar, rating, fromUser -> onRatingChanged(ratingBar, rating, fromUser) }

		presenter?.onViewCreated(this, savedInstanceState)
	}

	override fun showTitle(url: String) {
		// Opens the URL outside the app; request code 0 is the one onActivityResult treats as the
		// review returning.
		openUrl(url, inAppBrowser = false, resultLauncher = reviewLauncher, requestCode = 0)
	}

	override fun showSubtitle(image: String) {
		val imageLoader = AppComponent.get().provideImageLoader()
		imageLoader.load(
			url = image,
			view = requireBinding().ivPlanImage,
			width = 0,
			height = 0,
			placeholderResId = R.drawable.shape__placeholder,
			transformation = ImageLoader.Transformation.NONE,
			crossFade = false
		)
	}

	override fun showPlanName(title: String) {
		requireBinding().tvPlanTitle.text = title
	}

	override fun showDate(description: String) {
		requireBinding().tvPlanDescription.text = getString(R.string.screen__rate_post_plan__description__android, description)
	}

	override fun hideRatingPrompt() {
		requireBinding().tilUserOpinion.visibility = View.VISIBLE
	}

	override fun showLoading() {
		requireBinding().flProgressContainer.visibility = View.VISIBLE
	}

	override fun showSuccess() {
		requireBinding().let { binding ->
			binding.postRatingGroup.hide()
			binding.btSend.hide()
			binding.tilUserOpinion.hide()

			binding.ibCloseButton.setOnClickListener {
				onCloseClicked(it)
			}

			binding.externalRatingGroup.show()
			binding.btNavigateToExternalReview.show()
		}
	}

	override fun closeView() {
		// The dialog is dismissed before the listener hears of it; with no listener set only the
		// dismissal happens.
		dismissPopup()
		listener?.onDismiss()
	}

	override fun showErrorMessage() {
		activity?.run {
			AppComponent.get().provideNavigator().showError(this)
		}
	}

	override fun hideLoading() {
		requireBinding().flProgressContainer.visibility = View.GONE
	}

	override fun showSubmitButton() {
		requireBinding().btSend.isEnabled = true
	}

	override fun hideSubmitButton() {
		requireBinding().btSend.isEnabled = false
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		when (requestCode) {
			0 -> dismissPopup()
		}
	}

	override fun showUpdateDialog(message: String?) {
		(activity as? app.update.UpdateView)?.showUpdateDialog(message)
	}

	fun setListener(listener: DismissListener) {
		this.listener = listener
	}

	interface DismissListener {
		fun onDismiss()
	}
}
