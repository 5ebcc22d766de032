package app.search.filters

import analytics.PropertyValue
import android.content.Context
import android.os.Parcelable
import app.search3.SortOption
import kotlinx.parcelize.Parcelize
import res.StringRes

/**
 * Closed, parcelable set of sort orders, each giving a localized label, a SortOption icon and an
 * analytics key string.
 */
sealed class SortingType : Parcelable {

    @Parcelize
    data object Popularity : SortingType()

    @Parcelize
    data object ClosestSession : SortingType()

    @Parcelize
    data object Rating : SortingType()

    @Parcelize
    data object Price : SortingType()

    fun resolveLabel(context: Context): String {
        /**
         * The when is exhaustive over the sealed objects, so adding a subclass makes each of these
         * branches fail to compile until it is handled.
         */
        return when (this) {
            ClosestSession -> context.getString(StringRes.sort_closest_session)
            Popularity -> context.getString(StringRes.sort_popularity)
            Price -> context.getString(StringRes.sort_price)
            Rating -> context.getString(StringRes.sort_rating)
        }
    }

    val icon: SortOption
        get() = when (this) {
            ClosestSession -> SortOption.ClosestSession
            Popularity -> SortOption.Popularity
            Price -> SortOption.Price
            Rating -> SortOption.Rating
        }

    val sortKey: String
        get() = when (this) {
            ClosestSession -> PropertyValue.CLOSEST_SESSION.propertyName
            // Popularity maps to the DEFAULT property name rather than a popularity-specific
            // entry.
            Popularity -> PropertyValue.DEFAULT.propertyName
            Price -> PropertyValue.PRICE.propertyName
            Rating -> PropertyValue.RATING.propertyName
        }
}
