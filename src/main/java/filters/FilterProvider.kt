/*
 * Contract for anything that produces one catalog category used as a filter.
 */
package filters

import catalog.Category

interface FilterProvider {
    fun buildFilter(): Category
}
