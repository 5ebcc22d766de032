/*
 * Adds input, done and step callbacks to StateHolder; only setOnInputChanged must be implemented.
 */
package payment.state

interface StateController : StateHolder {
    fun setOnInputChanged(onInputChanged: (input: String) -> Unit)

    fun setOnDone(action: () -> Unit) = Unit

    fun setOnStepChanged(action: (step: Int) -> Unit) = Unit

    fun reset() = Unit
}
