package sessionselector

import androidx.lifecycle.ViewModel
import logging.Logger
import org.koin.core.context.GlobalContext

/**
 * The seat map's session selector sheet: it records when the sheet is shown, when a session is
 * confirmed and when the sheet goes away, in the screen's log as the seat map does.
 */
class SessionSelectorViewModel(
    private val logger: Logger = GlobalContext.get().get(),
) : ViewModel() {

    fun onViewReady() = logger.log("Session selector :: shown")

    fun onConfirm() = logger.log("Session selector :: session confirmed")

    fun onDismissed() = logger.log("Session selector :: dismissed")
}
