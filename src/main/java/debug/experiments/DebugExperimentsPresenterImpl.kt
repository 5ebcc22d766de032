/*
 * Drives the debug experiments screen by listing each experiment with its effective variation and
 * each overridable feature with its effective state when the view is created. Picks and toggles
 * are staged in two ordered maps keyed by title. saveChanges writes them to preferences and the
 * override store. clearOverrides drops the staged maps and every stored override.
 */
package debug.experiments

import android.os.Bundle
import app.exchange.ExchangeOption
import app.update.BasePresenter
import experiment.DebugOverrides
import org.koin.core.context.GlobalContext
import session.SessionPreferences
import java.util.Locale

/**
 * Defaults resolve from the Koin root scope at construction, so Koin must already be started
 * unless all three are passed.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
internal class DebugExperimentsPresenterImpl(
    private val appPreferences: SessionPreferences =
        GlobalContext.get().scopeRegistry.rootScope.get(SessionPreferences::class, null, null),
    private val debuggableExperimentManager: DebugOverrides =
        GlobalContext.get().scopeRegistry.rootScope.get(DebugOverrides::class, null, null),
    private val experimentManager: experiment.ExperimentManager =
        GlobalContext.get().scopeRegistry.rootScope.get(experiment.ExperimentManager::class, null, null)
) : DebugExperimentsPresenter, BasePresenter<DebugExperimentsView>() {

    /**
     * Staged variation choices, experiment title to variation name; insertion order fixes the
     * order saveChanges writes them.
     */
    private val variationOverrides = LinkedHashMap<String, String>()
    /**
     * Staged feature states keyed by toggle title, filled by cacheFeatureState and written by
     * saveChanges.
     */
    private val featureOverrides: LinkedHashMap<String, Boolean> = linkedMapOf()
    private val features = arrayListOf<DebugFeature>()

    override fun onViewCreated(view: DebugExperimentsView, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadExperiments()
        loadFeatures()
    }

    private fun loadExperiments() {
        val experiments = ArrayList<DebugExperiment>()
        // For each option, a variation saved in preferences takes precedence; only a null falls
        // back to the experiment manager.
        ExchangeOption.emptyOptions().forEach { experiment ->

            val alternative = appPreferences.getExperimentVariation(experiment.title)
                ?: experimentManager.getExperimentVariation(experiment)

            experiments.add(
                DebugExperiment(
                    experimentKey = experiment,
                    currentVariation = alternative
                )
            )
        }
        view?.showExperiments(experiments)
    }

    private fun loadFeatures() {
        debuggableExperimentManager.overriddenFeatures.forEach { toggle ->

            // A stored override wins; otherwise visible toggles use their own state
            val override = debuggableExperimentManager.getOverride(toggle.title)
            val enabled = override
                ?: if (toggle.isVisible) {
                    toggle.isActive
                } else {
                    experimentManager.isFeatureEnabled(toggle)
                }

            features.add(
                DebugFeature(
                    featureKey = toggle,
                    currentState = enabled
                )
            )
        }
        view?.showFeatures(features)
    }

    private fun dispatchVariation(
        experiment: DebugExperiment,
        selectedAlternative: String
    ) {
        view?.showVariation(experiment, selectedAlternative)
    }

    override fun selectVariation(experiment: DebugExperiment) {
        val choices = listOf(
            VARIANT,
            CONTROL
        )
        // indexOf yields -1 when the current variation is neither choice, for example an
        // unrecognized stored value, so -1 is passed as the preselection.
        val selectedVariation = choices.indexOf(experiment.currentVariation)
        view?.showVariationPicker(choices, selectedVariation) {
            // The delete entry unstages the choice and clears the stored override for that title;
            // any other pick is only staged until saveChanges.
            if (it == NONE_VARIATION) {
                variationOverrides.remove(experiment.experimentKey.title)
                debuggableExperimentManager.clearOverride(experiment.experimentKey.title)
            } else {
                variationOverrides[experiment.experimentKey.title] = it
            }

            // The view is told of the pick in both branches, including the delete entry.
            dispatchVariation(experiment, it)

        }
    }

    override fun clearOverrides() {
        variationOverrides.clear()
        featureOverrides.clear()

        // Stored overrides are cleared for every experiment title and every overridable feature
        // title, not only for staged ones.
        ExchangeOption.emptyOptions().forEach {
            debuggableExperimentManager.clearOverride(it.title)
        }

        debuggableExperimentManager.overriddenFeatures.forEach {
            debuggableExperimentManager.clearOverride(it.title)
        }

        view?.refresh()
    }

    override fun cacheFeatureState(feature: DebugFeature) {
        featureOverrides[feature.featureKey.title] = feature.currentState
    }

    override fun saveChanges(disabledFeatures: Set<String>) {
        // Manual experiments are flagged on before writing. The disabled set is then stored
        // wholesale, and staged variations and feature overrides are applied. The staged maps are
        // not emptied afterward.
        appPreferences.setDebugManualExperiments(true)
        appPreferences.currentDisabledFeatures = disabledFeatures

        variationOverrides.forEach {
            appPreferences.setExperimentVariation(it.key, it.value)
        }

        featureOverrides.forEach {
            debuggableExperimentManager.setOverride(it.key, it.value)
        }

        view?.refresh()
    }

    override fun searchFeatures(query: String) {
        view?.let {
            val searchResults = arrayListOf<DebugFeature>()

            features.forEach {
                // Only the query is upper-cased with Locale.ROOT, so a query of "abc" matches
                // titles containing "ABC".
                if (it.featureKey.title.contains(query.uppercase(Locale.ROOT))) {
                    searchResults.add(it)
                }
            }

            it.showSearchResults(searchResults)
        }
    }

    companion object {

        private val VARIANT = "variant"
        private val CONTROL = "control"
        private val NONE_VARIATION = "Delete Override (ask experiment engine)"
    }
}
