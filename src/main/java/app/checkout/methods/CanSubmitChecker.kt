/*
 * Returns true only when the scanner permission check yields exactly true (null counts as false)
 * and the scanner feature checker reports enabled; the permission is checked first.
 */
package app.checkout.methods

import kotlinx.coroutines.CoroutineScope

internal class CanSubmitChecker(private val viewModel: CardInputViewModel) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val hasPermission = viewModel.cardScannerAvailabilityManager.checkPermission() == true
        return hasPermission && viewModel.cardScannerFeatureChecker.isEnabled()
    }
}
