package app.experiment

/**
 * The Int is a feed position (-1 for the end of the feed); the Boolean says whether the module is
 * enabled.
 */
interface EncourageToSearchModuleFeatureChecker {
    fun isEnabled(): Pair<Boolean, Int>
}
