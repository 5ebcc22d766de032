/*
 * Builds a catalog category with the given title under the fixed id "0".
 */
package filters

import catalog.Category

class TitledFilter(private val title: String) : FilterProvider {
    override fun buildFilter() = Category("0", title)
}
