/*
 * Keeps Filters per city id in a set, so an identical pair is stored only once.
 */
package app.city.callbacks

import catalog.Filters

class CityCallbackRegistry {

    private val callbacks = mutableSetOf<Pair<String, Filters>>()

    fun register(cityId: String, success: Filters) {
        callbacks.add(Pair(cityId, success))
    }

    /**
     * Returns the earliest registered Filters for that city, because the set keeps insertion
     * order.
     */
    fun findCallback(cityId: String): Filters? =
        callbacks.find { it.first == cityId }?.second
}
