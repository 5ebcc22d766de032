package app.ui.compose

/**
 * Shared singleton that ignores every call and holds no state.
 */
object EmptyCallback : () -> Unit {
	override fun invoke() {
		/*Do Nothing*/
	}
}
