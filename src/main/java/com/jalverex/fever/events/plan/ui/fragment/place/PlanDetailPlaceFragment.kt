/*
 * Shows a plan's place or places on an embedded map view, with name, address and metro stations
 * when there is one place. The host calls loadPlan, which hands the plan to the view model; its
 * placesState drives the rendering, emptyState hides the container, and mapEvents open a separate
 * map activity. The fragment forwards its lifecycle callbacks to the map view and stores the map's
 * saved state in its own bundle. Markers are drawn only once the map is ready, and onMapReady
 * replays the current state so an earlier one is not lost.
 */
package com.jalverex.fever.events.plan.ui.fragment.place

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PlanDetailPlace
import com.jalverex.fever.events.plan.ui.activity.PlanDetailMapActivity
import com.jalverex.shared_ui.base.BaseFragment
import com.google.android.gms.maps.model.LatLng
import ui.binding.FragmentPlanDetailPlaceBinding
import com.jalverex.webview.utils.EventObserver as ObserverWrapper
import app.search3.Parameters
import app.ui.layout.MapContract
import app.state.PlanDetailMapShowEvent
import app.state.PlacesAction as PlanDetailPlacesState
import viewmodel.PlanDetailPlaceViewModel

class PlanDetailPlaceFragment : BaseFragment() {

    companion object {
        fun newInstance(): PlanDetailPlaceFragment {
            return PlanDetailPlaceFragment().apply {
                arguments = Bundle()
            }
        }
    }

    private var viewBinding: FragmentPlanDetailPlaceBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because of the non-null assertion.
     */
    private val binding get() = viewBinding!!

    /**
     * Created on first access and scoped to this fragment through ViewModelFactory.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(PlanDetailPlaceViewModel::class.java)
    }

    /**
     * Results come back through the view model's placesState, which observeViewModel renders.
     */
    fun loadPlan(plan: Plan, availabilityId: Int, parameters: Parameters?) {
        viewModel.loadPlan(plan, availabilityId, parameters)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentPlanDetailPlaceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The map view is reached through the binding, so it is destroyed before the binding is
        // cleared.
        binding.detailMapView.onDestroy()
        viewBinding = null
        super.onDestroyView()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.detailMapView.onLowMemory()
    }

    override fun onPause() {
        super.onPause()
        binding.detailMapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.detailMapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val bundle = Bundle()
        // Safe calls let this run even after the view is gone; the map's state sits in a nested
        // bundle that restoreMapState reads back under the same key.
        viewBinding?.detailMapView?.onSaveInstanceState(bundle)
        outState.putBundle("SIS:MAP_DATA", bundle)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are set before the map is created and its async load requested, so the
        // onMapReady callback finds them registered.
        bindListeners()
        restoreMapState(savedInstanceState)
        observeViewModel()
    }

    private fun bindListeners() = with(binding) {
        detailMapView.setListener { viewModel.onMapTapped() }
        detailMapView.setBaseLocationMapViewListener(object : MapContract.Listener {
            override fun onMapClicked() = viewModel.onBaseLocationMapTapped()
            // A place state that came before the map is shown once the map is ready.
            override fun onMapReady() { viewModel.placesState.value?.let(::managePlaceState) }
        })
        // A tap on the container does the same as a tap on the map.
        container.setOnClickListener {
            viewModel.onMapTapped()
        }
    }

    private fun restoreMapState(savedInstanceState: Bundle?) {
        // The map view is always created, with the saved map state if there is one
        val bundle = savedInstanceState?.getBundle("SIS:MAP_DATA")
        binding.detailMapView.onCreate(bundle)
        binding.detailMapView.getMapAsycnAfterCreate()
    }

    private fun observeViewModel() {
        // A new observer gets the latest value, so a recreated view renders the current state
        // again once the map is ready.
        viewModel.placesState.observe(viewLifecycleOwner, ::managePlaceState)
        // An empty result hides the place container.
        viewModel.emptyState.observe(viewLifecycleOwner) { setLoading(false) }
        viewModel.mapEvents.observe(viewLifecycleOwner, ObserverWrapper(::manageMapEvent))
    }

    private fun manageMapEvent(mapShowEvent: PlanDetailMapShowEvent) {
        openMap(mapShowEvent.places)
    }

    private fun managePlaceState(placesState: PlanDetailPlacesState) {
        when (placesState) {
            is PlanDetailPlacesState.SinglePlace -> showPlace(placesState.place)
            is PlanDetailPlacesState.MultiPlaces -> showPlaces(placesState.places)
        }
    }

    private fun showPlaces(places: List<PlanDetailPlace>) {
        with(binding) {
            // Markers are only added once the map is ready; a state that arrives earlier waits
            // here for the map's onMapReady, which shows it.
            if (!detailMapView.isMapReady) return
            setLoading(true)
            multiplesPlaceGroup.visibility = View.VISIBLE
            // Each place gets a plain marker, and the map is refreshed once after all of them are
            // added.
            for (place in places) {
                detailMapView.addMarker(place.toLatLng())
            }
            detailMapView.refreshMap()
        }
    }

    private fun showPlace(place: PlanDetailPlace) {
        with(binding) {
            if (!detailMapView.isMapReady) return
            setLoading(true)
            singlePlaceGroup.visibility = View.VISIBLE
            placeTitle.text = place.name
            placeAddress.text = place.address
            metroStationsView.setStations(place.metroStations)
            // A single place gets a selected-style marker, unlike the plain markers used for
            // multiple places.
            detailMapView.addSelectedMarker(place.toLatLng())
            detailMapView.refreshMap()
        }
    }

    /**
     * true shows the container; false sets it to GONE, so it takes no layout space.
     */
    private fun setLoading(isLoading: Boolean) = with(binding) {
        container.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun openMap(places: List<PlanDetailPlace>) {
        // With no attached activity, nothing is opened.
        activity?.let { PlanDetailMapActivity.start(it, places) }
    }

    private fun PlanDetailPlace.toLatLng() = LatLng(latitude, longitude)
}
