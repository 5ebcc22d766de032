/*
 * Converts remote seating-plan categories into display models, turning each category's price list
 * into one formatted price string. The list version maps every item through the single-category
 * conversion, which passes the language and the category's own currency to formatPriceRange.
 */
package bridarex.model

import app.support.formatCurrency
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanAvailableCategory
import com.jalverex.fever.bridarex.data.model.remote.SeatingPlanPrice

fun List<SeatingPlanAvailableCategory>.toCategoryModels(localeLanguage: String): List<SeatingCategoryModel> =
    map { it.toCategoryModel(localeLanguage) }

fun SeatingPlanAvailableCategory.toCategoryModel(localeLanguage: String): SeatingCategoryModel =
    SeatingCategoryModel(
        id = id,
        category = label,
        price = formatPriceRange(
            localeLanguage = localeLanguage,
            currency = currency,
            prices = prices
        )
    )

/**
 * An empty list gives an empty string and one price is formatted alone. Several prices give "min -
 * max": for example, prices 10 and 25 format as both ends joined by " - ". If all prices are
 * equal, such as 10 and 10, takeIf returns null and the elvis falls back to a single formatted
 * price.
 */
private fun formatPriceRange(localeLanguage: String, currency: String, prices: List<SeatingPlanPrice>) =
    when {
        prices.isEmpty() -> ""
        prices.size == 1 -> prices.first().price.toDouble().formatCurrency(bestLanguageTag = localeLanguage, currencyCode = currency)
        else -> {
            val minPrice = prices.minOf { it.price }
            val maxPrice = prices.maxOf { it.price }
            "${minPrice.toDouble().formatCurrency(localeLanguage, currency)} - ${maxPrice.toDouble().formatCurrency(localeLanguage, currency)}".takeIf { minPrice != maxPrice }
                ?: minPrice.toDouble().formatCurrency(localeLanguage, currency)
        }
    }
