/*
 * Declares callbacks for an updated booking item and a generic action.
 */
package prilator.ui

import booking2.BookingData

interface ItemListener {
    fun onItemUpdated(item: BookingData)

    fun onAction()
}
