package app.ui.compose

/**
 * Singleton callback whose invocation does nothing.
 */
object DoNothingCallback : () -> Unit {
	override fun invoke() {
		/*Do Nothing*/
	}
}
