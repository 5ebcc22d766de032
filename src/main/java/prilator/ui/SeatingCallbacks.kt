/*
 * Declares callbacks for a reset and for a toolbar model event.
 */
package prilator.ui

import bridarex.ui.BridaRexToolbarModel

interface SeatingCallbacks {
    fun onReset()

    fun onEvent(model: BridaRexToolbarModel)
}
