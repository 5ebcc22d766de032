/*
 * Declares a single action with no arguments and no result, for implementers to run.
 */
package app.mapping

interface Callback {

    fun run()
}
