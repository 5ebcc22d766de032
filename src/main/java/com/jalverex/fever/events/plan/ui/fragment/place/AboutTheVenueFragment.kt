/*
 * Shows a venue preview with a swipeable image pager and tab indicators, a title and an HTML
 * description. newInstance stores a Plan and a PlanDetailPlace in the fragment arguments, and the
 * view model is built lazily from those two values. Once the view exists, each preview state from
 * the view model goes to managePlacesPreviewState. That method either fills the views or reports
 * an error through the listener given to setListener. selectPlace passes a new place on to the
 * view model.
 */
package com.jalverex.fever.events.plan.ui.fragment.place

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.extensions.fragmentViewBinding
import com.jalverex.fever.R
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import ui.binding.AboutTheVenueBinding as FragmentAboutTheVenueBinding
import com.jalverex.fever.events.plan.ui.adapter.place.AboutTheVenueImageAdapter as PlaceImagesAdapter
import plandetail.state.PlacesPreviewViewModel as AboutTheVenueViewModel
import com.google.android.material.tabs.TabLayoutMediator
import html.HtmlTagHandler
import listeners.OnErrorListener
import reviews.PlacePreview

class AboutTheVenueFragment : androidx.fragment.app.Fragment() {

    /**
     * A custom factory is needed because the view model takes constructor arguments. Using this
     * fragment as the owner keeps the same instance across configuration changes.
     */
    private val viewModel: AboutTheVenueViewModel by lazy {
        // Arguments are read when the view model is first requested, before the factory is used
        val plan = (if (Build.VERSION.SDK_INT >= 33) requireArguments().getSerializable(EXTRA_PLAN, Plan::class.java)
            else requireArguments().getSerializable(EXTRA_PLAN) as? Plan)
            ?: throw NullPointerException("Argument not found in key: $EXTRA_PLAN Name: ${Plan::class.java.simpleName}")

        val place = (if (Build.VERSION.SDK_INT >= 33) requireArguments().getSerializable(EXTRA_PLACE, PlanDetailPlace::class.java)
            else requireArguments().getSerializable(EXTRA_PLACE) as? PlanDetailPlace)
            ?: throw NullPointerException("Argument not found in key: $EXTRA_PLACE Name: ${PlanDetailPlace::class.java.simpleName}")

        ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <U : ViewModel> create(modelClass: Class<U>): U {
                    // modelClass is ignored, so every request through this factory builds this one
                    // view model type; hence the unchecked cast.
                    return AboutTheVenueViewModel(plan, place) as U
                }
            }
        ).get(AboutTheVenueViewModel::class.java)
    }
    private val binding: FragmentAboutTheVenueBinding by fragmentViewBinding(FragmentAboutTheVenueBinding::inflate)
    private var listener: OnErrorListener? = null

    /**
     * Assigned only in onViewCreated. showPlacesPreview runs only from the observer registered
     * after that assignment, so the adapter is set before any state arrives.
     */
    private lateinit var adapter: PlaceImagesAdapter

    fun setListener(listener: OnErrorListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Once cleared, an Empty state reports nothing until setListener is called again. Any
        // listener set before a view is recreated must be set once more.
        listener = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        adapter = PlaceImagesAdapter(this)
        binding.pager.adapter = adapter
        // The mediator creates one tab per pager page and calls configureTab for each one. attach
        // must follow setting the pager adapter, because the mediator needs an adapter when
        // attaching.
        val tabLayoutMediator = TabLayoutMediator(
            binding.tabIndicator,
            binding.pager
        ) { tab: com.google.android.material.tabs.TabLayout.Tab, position: Int ->
            configureTab(tab, position)
        }
        tabLayoutMediator.attach()

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so the
        // binding is only touched while it exists.
        observeViewModel()
    }

    fun selectPlace(place: PlanDetailPlace) {
        viewModel.selectPlace(place)
    }

    private fun observeViewModel() {
        viewModel.placesPreviewState.observe(
            viewLifecycleOwner
        ) { state: AboutTheVenueViewModel.PlacesPreviewState ->
            managePlacesPreviewState(state)
        }
    }

    private fun showPlacesPreview(placePreview: PlacePreview) {
        adapter.setImageUrls(placePreview.images)
        binding.venueTitle.text = placePreview.name
        val htmlTagHandler = HtmlTagHandler(binding.venueDescription, null, true)
        binding.venueDescription.setHtml(placePreview.description, htmlTagHandler)
    }

    private fun managePlacesPreviewState(state: AboutTheVenueViewModel.PlacesPreviewState) {
        // Empty shows an error instead of content. A state that is neither Empty nor Success
        // changes nothing and leaves the previous content on screen.
        if (state == AboutTheVenueViewModel.PlacesPreviewState.Empty) {
            listener?.onError()
        } else if (state is AboutTheVenueViewModel.PlacesPreviewState.Success) {
            showPlacesPreview(state.placePreview)
        }
    }

    companion object {
        private const val EXTRA_PLACE = "extra_place"
        private const val EXTRA_PLAN = "extra_plan"

        /**
         * Both values go under the keys that the viewModel initializer reads back with
         * getSerializable.
         */
        fun newInstance(
            plan: Plan,
            place: PlanDetailPlace
        ): AboutTheVenueFragment {
            val fragment = AboutTheVenueFragment()
            fragment.arguments = bundleOf(EXTRA_PLAN to plan, EXTRA_PLACE to place)
            return fragment
        }

        private fun configureTab(
            tab: com.google.android.material.tabs.TabLayout.Tab,
            position: Int
        ) {
            // position is unused, so every tab gets the same background selector.
            tab.view.setBackgroundResource(R.drawable.tab_selector_primary_bg)
        }
    }
}
