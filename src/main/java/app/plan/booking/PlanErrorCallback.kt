/*
 * Passes the exception's userError(), or null for a null exception, to the view model's
 * showErrorDialog.
 */
package app.plan.booking

import com.jalverex.network.exceptions.RestException

internal class PlanErrorCallback(
    private val viewModel: PlanDetailViewModel2
) : (RestException?) -> Unit {
    override fun invoke(e: RestException?) {
        viewModel.showErrorDialog(e?.userError())
    }
}
