package pricedetail

import app.resources3.ResourceProvider
import com.jalverex.fever.R

/** The label of the summary's total price line; every country uses the same label. */
class PriceDetailTotalResourcesProvider(private val resourceProvider: ResourceProvider) {
    fun resolve(country: String): String = resourceProvider.getString(R.string.purchase__total)
}
