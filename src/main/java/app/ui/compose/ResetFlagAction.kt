/*
 * Clears the shared touched state back to false whenever invoked.
 */
package app.ui.compose

import androidx.compose.runtime.MutableState

class ResetFlagAction(
	private val touched: MutableState<Boolean>
) : () -> Unit {
	override fun invoke() {
		touched.value = false
	}
}
