/*
 * Creates a selector view from selector data, using the type, plan id and settings from properties
 * and the default locale at creation time.
 */
package selector

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import app.booking.selection.SelectorDataProperties
import java.util.Locale

object SelectorViewFactory {

    @SuppressLint("NewApi")
    fun <T, X> createSelectorView(
        context: Context,
        properties: SelectorDataProperties<T>,
        hasPaginationEnabled: Boolean
    ): X where X : View?, X : SelectorView<T> {
        val type = properties.selectorLevel.type

        @Suppress("UNCHECKED_CAST")
        return SelectorScrollView<T>(
            type,
            hasPaginationEnabled,
            properties.plan.id,
            properties.plan.selectorSettings,
            Locale.getDefault(),
            context = context
        ) as X
    }
}
