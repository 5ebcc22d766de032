/*
 * Contract for loading a list of wallet previews, called like a function.
 */
package billing.plans

import app.dorralio.DorraLioPreview

interface PlanListProvider {
    suspend operator fun invoke(): List<DorraLioPreview>?
}
