/*
 * Fills the header of a plan screen: a circle video view, an image gallery with a tab indicator,
 * and a rating bar. The host calls bindPlan, which hands the plan to the view model, sets up
 * tracking on the circle video, loads the gallery and then asks the view model to update the
 * banner. Two LiveData streams, observed from onViewCreated, drive the rest. The rating state
 * shows or hides the rating group, and the banner state either sets up the tabs or shows the
 * circle video.
 */
package com.jalverex.fever.events.plan.ui.fragment.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.SourceName
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import ui.binding.FragmentPlanDetailHeaderBinding
import app.state.PopupAction as GalleryPlanDetailState
import app.state.RatingAction as PlanDetailRatingBarState
import com.jalverex.shared_ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.extensions.fragmentViewBinding
import gallery.GalleryAdapter
import kotlin.ranges.coerceAtLeast
import rating.RatingData
import app.plan.booking.PlanDetailViewModel

class PlanDetailHeaderFragment : BaseFragment() {

    /**
     * The delegate supplies the binding, and onCreateView simply returns its root view.
     */
    private val binding: FragmentPlanDetailHeaderBinding by fragmentViewBinding(FragmentPlanDetailHeaderBinding::inflate)
    private val adapter: GalleryAdapter by lazy { GalleryAdapter() }
    /**
     * The view model is scoped to this fragment. Its factory always builds a new
     * PlanDetailViewModel with no arguments.
     */
    private val viewModel: PlanDetailViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory())[PlanDetailViewModel::class.java]
    }

    companion object {
        fun newInstance() = PlanDetailHeaderFragment().apply {
            // Starts with an empty Bundle because this fragment reads no arguments.
            arguments = Bundle()
        }
    }

    private fun showCircleVideo() {
        binding.planHeaderView.setCircleVideoVisibility(View.VISIBLE)
    }

    private fun setupTabs() {
        TabLayoutMediator(
            binding.tabIndicator,
            binding.imageGallery,
            { tab: TabLayout.Tab, position: Int ->
                onTabConfigured(tab, position)
            }
        ).a()
    }

    private class ViewModelFactory: ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PlanDetailViewModel() as T
    }

    private fun hideRating() {
        binding.ratingGroup.visibility = View.GONE
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onTabConfigured(tab: TabLayout.Tab, position: Int) {}

    private fun setupClickListeners() {
        binding.ratingCountText.setOnClickListener(::onClickAction)
    }

    private fun onClickAction(v: View) {
        viewModel.onRatingCountClicked()
    }

    private fun setupListeners() {
        setupClickListeners()
    }

    private fun observeViewModel() {
        // Both observers are tied to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again when it is recreated.
        viewModel.sellingFastState.observe(viewLifecycleOwner, ::manageRatingBarState)

        viewModel.bannerState.observe(viewLifecycleOwner, ::manageGalleryState)
    }

    private fun bindCircleVideo(plan: Plan, positionInBbu: Int) {
        binding.planHeaderView.trackPlanSelection(
            plan,
            positionInBbu,
            SourceName.SOURCE_PLAN_DETAIL.sourceName
        )
    }

    private fun bindGallery(plan: Plan) {
        adapter.setImages(plan.gallery)

        with(binding) {
            // The larger side sets the image size: a 1080×600 gallery gives 1080. If the gallery
            // has not been laid out yet, both sides are 0 and so is the size.
            adapter.setImageSize(imageGallery.width.coerceAtLeast(imageGallery.height))
            imageGallery.adapter = adapter
        }

        // This runs after the adapter is attached, so whatever banner state follows finds the
        // gallery already populated.
        viewModel.updateBanner()
    }

    private fun manageGalleryState(state: GalleryPlanDetailState) {
        // Dismiss sets up the tabs and Retry shows the circle video. Any other state is ignored.
        if (state == GalleryPlanDetailState.Dismiss) {
            setupTabs()
        } else if (state == GalleryPlanDetailState.Retry) {
            showCircleVideo()
        }
    }

    private fun manageRatingBarState(state: PlanDetailRatingBarState) {
        if (state == PlanDetailRatingBarState.Hidden) {
            hideRating()
        } else if (state is PlanDetailRatingBarState.ShowRating) {
            showRating(state.ratingData)
        }
    }

    private fun showRating(ratingData: RatingData) {
        with(binding) {
            ratingBar.setRating(ratingData.average)
            // The same average feeds both the bar and a one-decimal text label, and the rating
            // count is formatted inside parentheses.
            ratingValueText.text = resources.getString(R.string.one_decimal, ratingData.average)
            ratingCountText.text = resources.getString(R.string.plan_detail_between_parentheses, ratingData.numRatings)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeViewModel()
    }

    /**
     * setPlan runs first so the view model already holds the plan when bindGallery calls
     * updateBanner.
     */
    fun bindPlan(plan: Plan, positionInBbu: Int) {
        viewModel.setPlan(plan)
        bindCircleVideo(plan, positionInBbu)
        bindGallery(plan)
    }
}
