/*
 * Contract that, when invoked, returns a Result wrapping a VisualStyle.
 */
package providers

import app.network.result.Result
import visualstyle.VisualStyle

interface ResultProvider {
    fun invoke(): Result<VisualStyle>
}
