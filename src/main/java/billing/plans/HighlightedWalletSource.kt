/*
 * Contract for finding the highlighted wallet tied to a given list of plan ids.
 */
package billing.plans

import app.dorralio.HighlightedDorraLio

interface HighlightedWalletSource {
    suspend fun getHighlightedWalletFor(planIds: List<String>): HighlightedDorraLio?
}
