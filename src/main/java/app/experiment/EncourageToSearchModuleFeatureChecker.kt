package app.experiment

/**
 * The Int is a feed position and may be null; the Boolean says whether the module is enabled.
 */
interface EncourageToSearchModuleFeatureChecker {
    fun isEnabled(): Pair<Boolean, Int?>
}
