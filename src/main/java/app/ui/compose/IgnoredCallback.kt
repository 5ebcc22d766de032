package app.ui.compose

/**
 * Calls are ignored; the one shared instance holds no state.
 */
object IgnoredCallback : () -> Unit {
	override fun invoke() {
		/*Do Nothing*/
	}
}
