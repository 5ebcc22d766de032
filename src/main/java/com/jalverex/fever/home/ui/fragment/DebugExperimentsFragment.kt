/*
 * Builds a debug screen where the user picks experiment variants, toggles feature flags, searches
 * features, and applies or resets overrides, which restarts the app. The fragment hands every user
 * action to the presenter and draws whatever the presenter sends back. The presenter is bound in
 * onAttach, told of the new view in onViewCreated, and released in onDetach. Its callbacks create
 * the two list adapters, so showExperiments must run before showVariation and showFeatures before
 * showSearchResults.
 */
package com.jalverex.fever.home.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalverex.fever.FeverApplication
import com.jalverex.fever.R
import com.jalverex.shared_ui.base.BaseFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.layout.ExperimentOverride
import app.ui.layout.SpacingItemDecoration as ListDividerDecoration
import ui.binding.FragmentDebugExperimentsBinding
import app.home.ExperimentsAdapter
import app.home.FeaturesAdapter
import app.home.VariantSpinnerAdapter
import debug.experiments.DebugExperiment
import debug.experiments.DebugExperimentsPresenter
import debug.experiments.DebugExperimentsPresenterImpl
import debug.experiments.DebugExperimentsView
import debug.experiments.DebugFeature
import ui.theme.IgniteTheme as AppTheme
import app.ui.compose.searchBarView
import app.ui.state.rememberSearchBarViewState
import app.extensions.fragmentViewBinding

class DebugExperimentsFragment : BaseFragment(), DebugExperimentsView {
    private val binding by fragmentViewBinding(FragmentDebugExperimentsBinding::inflate)
    /**
     * The presenter is created along with the fragment, but it only gets a view from bindView in
     * onAttach, and destroy is called in onDetach.
     */
    private var presenter: DebugExperimentsPresenter = DebugExperimentsPresenterImpl()
    private lateinit var experimentsAdapter: ExperimentsAdapter
    private lateinit var featuresAdapter: FeaturesAdapter
    private val overrides: MutableList<ExperimentOverride> = ArrayList()

    // #======================#
    // #   Android's methods  #
    // #======================#
    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter.bindView(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDetach() {
        super.onDetach()
        presenter.destroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets the saved state before the button listeners and the search field are
        // set up.
        presenter.onViewCreated(this, savedInstanceState)
        with(binding) {
            applyButton.setOnClickListener { confirmApplyChanges() }
            resetButton.setOnClickListener { confirmResetFlags() }
            searchView.setContent {
                AppTheme {
                    SearchInput()
                }
            }
        }
    }

    // #==========================#
    // #   Presenter's Callbacks  #
    // #==========================#
    @SuppressLint("InflateParams")
    override fun showVariationPicker(
        variants: List<String>,
        selectedVariantIndex: Int,
        handler: (String) -> Unit
    ) {
        // With no host activity nothing is shown, and the handler is never called.
        this.activity?.let {
            val dialog = BottomSheetDialog(it)
            val view: ListView = it.layoutInflater.inflate(R.layout.view_bottom_variants_spinner, null) as ListView
            dialog.setContentView(view)
            // One extra last entry is added after the real variants, and an index of -1 selects
            // it. For variants ["A","B"] and index -1, position 2, the extra entry, starts
            // selected.
            val adapter = VariantSpinnerAdapter(
                it,
                variants.toMutableList() + "Delete Override (ask experiment engine)",
                if (selectedVariantIndex == -1) variants.size else selectedVariantIndex
            )
            // findViewById also matches the view it is called on, so this finds the inflated list
            // when its own id is lvVariantsSpinner. If nothing matches, the safe call leaves the
            // adapter unset.
            view.findViewById<ListView>(R.id.lvVariantsSpinner)?.adapter = adapter
            dialog.show()
            // The handler gets the text of the tapped row, so a tap on the extra last row sends
            // its label string rather than a variant name.
            view.onItemClickListener = AdapterView.OnItemClickListener { parent, v, position, id ->
                adapter.setSelectedPosition(position)
                // If the item is null the handler is skipped, but the dialog is still dismissed.
                adapter.getItem(position)?.let { item -> handler(item) }
                dialog.dismiss()
            }
        }
    }

    override fun refresh() {
        context?.let {
            // The restart only happens while the fragment has a context.
            FeverApplication.instance.restartAppDelayed(it)
        }
    }

    override fun showExperiments(experiments: List<DebugExperiment>) {
        with(binding) {
            // Each call builds a fresh layout manager and adapter from a copy of the list it is
            // given.
            experimentsList.layoutManager = LinearLayoutManager(context)
            experimentsAdapter = ExperimentsAdapter(
                experiments.toMutableList(),
                object : ExperimentsAdapter.ExperimentClickListener {
                    override fun onExperimentClicked(debugExperiment: DebugExperiment) {
                        // Taps go to the presenter, which is expected to answer with
                        // showVariationPicker.
                        presenter.selectVariation(debugExperiment)
                    }
                })
            experimentsList.adapter = experimentsAdapter
            experimentsList.addItemDecoration(
                ListDividerDecoration(resources.getDimensionPixelSize(R.dimen.size_0_25), true, true)
            )
        }
    }

    override fun showVariation(debugExperiment: DebugExperiment, variation: String) {
        // experimentsAdapter is lateinit, so this throws if showExperiments has not run yet.
        experimentsAdapter.updateVariation(debugExperiment, variation)
    }

    override fun showSearchResults(features: List<DebugFeature>) {
        // featuresAdapter is lateinit, so search results can only be shown after showFeatures has
        // set it.
        featuresAdapter.replaceFeatures(features)
    }

    override fun showFeatures(features: List<DebugFeature>) {
        with(binding) {
            featuresList.layoutManager = LinearLayoutManager(context)
            featuresAdapter = FeaturesAdapter(
                features.toMutableList(),
                object : FeaturesAdapter.FeatureToggleListener {
                    override fun onFeatureToggled(debugFeature: DebugFeature) {
                        // Each toggle is passed to the presenter as it happens, and the presenter
                        // keeps the state until saveChanges.
                        presenter.cacheFeatureState(debugFeature)
                    }
                }
            )
            featuresList.adapter = featuresAdapter
            featuresList.addItemDecoration(
                ListDividerDecoration(resources.getDimensionPixelSize(R.dimen.size_0_25), true, true)
            )
        }
    }

    // #================================#
    // #   Private/auxiliar functions   #
    // #================================#
    /*
        *
        * UI interaction handlers
        *
        */
    private fun onQueryChanged(query: String) = presenter.searchFeatures(query)

    /*
        *
        * Dialog confirmation stuff
        *
        */
    private fun confirmApplyChanges() {
        showConfirmationDialog("Apply changes", "In order to apply the changes, the app will be restarted") {
            // Only overrides whose status is false are sent, as a set of their keys, so repeated
            // keys collapse. For example, entries (k1,false), (k1,false) and (k2,true) become
            // {k1}.
            presenter.saveChanges(overrides.filterNot { it.status }.mapTo(HashSet()) { it.key })
        }
    }

    private fun showConfirmationDialog(title: String, message: String, action: () -> Unit) {
        // When the activity is null the block returns null, so the safe-call show is skipped and
        // no dialog appears.
        activity?.let {
            AlertDialog.Builder(it).apply {
                // The action runs only on OK, and CANCEL just closes the dialog.
                setPositiveButton("OK") { _, _ -> action() }
                setNegativeButton("CANCEL") { _, _ -> }
                setTitle(title)
                setMessage(message)
            }.create()
        }?.show()
    }

    private fun confirmResetFlags() {
        showConfirmationDialog(
            "Reset Experiments flags",
            "Every experiment will be reset to its original state, as per Optimizely. The app will be restarted"
        ) {
            // Overrides are cleared only after the user confirms.
            presenter.clearOverrides()
        }
    }

    /*
        *
        * View stuff
        *
        */
    @Composable
    private fun SearchInput() {
        // remember keeps the same FocusRequester across recompositions, so the focus request
        // reaches the requester attached to the field.
        val focusRequester = remember { FocusRequester() }
        val searchBarViewState = rememberSearchBarViewState(
            placeholder = "Search feature...",
        )
        // Each change to the query goes straight to presenter.searchFeatures, whose results come
        // back through showSearchResults, and submitting the search only hides the keyboard.
        searchBarView(
            modifier = Modifier.focusRequester(focusRequester),
            state = searchBarViewState,
            onQueryChange = ::onQueryChanged,
            onSearch = { hideKeyboard2() },
            enabled = true,
        )
        // Focus the search field as soon as it is shown
        LaunchedEffect(Unit) { focusRequester.requestFocus() }
    }
}
