/*
 * Shares a lazy-list item that is only an empty full-width spacer 88dp tall, which adds blank
 * space inside the list.
 */
package app.filters.selector

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object FiltersSelectorSingletons {
    @JvmField
    var selectorLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(88.dp)
        )
    }

    /**
     * The LazyItemScope receiver lets the result be passed straight to a lazy list item.
     */
    fun selectorItem(): @Composable LazyItemScope.() -> Unit = selectorLambda
}
