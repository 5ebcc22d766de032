package composables

import androidx.compose.runtime.Composable

/**
 * The content of the native booking questions screen's compose view. No file says what it draws;
 * like the payment summary's singleton lambda (app.ui.compose2.SummaryComposables), it draws
 * nothing.
 */
object BookingComposables {
    fun content(): @Composable () -> Unit = {}
}
