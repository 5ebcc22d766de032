package app.ui.compose

/**
 * Stateless singleton; invoking it has no effect.
 */
object NoOpCallback : () -> Unit {
	override fun invoke() {
		/*Do Nothing*/
	}
}
