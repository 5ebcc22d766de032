/*
 * Supplies the composable content that a payment screen shows when a provider's flow starts.
 */
package events

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** What a payment screen shows while its provider's flow runs. */
object PaymentEvents {
    object Start {
        /**
         * Each call returns a new lambda that fills its space with a centred spinner.
         */
        fun create(): @Composable () -> Unit = {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}
