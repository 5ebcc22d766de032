/*
 * Keeps feature keys without duplicates: adding skips any key already found by a linear list
 * search.
 */
package experiment2

internal class FeatureKeyRegistry {
    private val featureKeys: MutableList<String> = ArrayList()

    fun hasFeatureKey(featureKey: String): Boolean {
        return featureKeys.contains(featureKey)
    }

    fun addFeatureKey(featureKey: String) {
        if (hasFeatureKey(featureKey)) return
        featureKeys.add(featureKey)
    }
}
