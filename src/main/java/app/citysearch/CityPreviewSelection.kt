/*
 * Pairs a city selector preview with a mutable selection flag.
 */
package app.citysearch

import city.selector.CitySelectorPreview

data class CityPreviewSelection(val cityPreview: CitySelectorPreview, var isSelected: Boolean)
