/*
 * Exposes the fully qualified names of the scan event and presenter classes as strings.
 */
package cardscanner.classnames

import cardscanner.ui.ScanEvent
import cardscanner.ui.ScanPresenter

object ClassNames {

    val eventClassName: String = ScanEvent::class.java.canonicalName as String
    val presenterClassName: String = ScanPresenter::class.java.canonicalName as String
}
