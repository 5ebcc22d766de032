/*
 * Analytics events for the image list screen: the screen being viewed, an item being clicked, and
 * a data load that reports the page number and a status string.
 */
package tracking

import analytics.PropertyName
import analytics.events.NamedEvent

sealed class UgcImageListEvent: NamedEvent() {
    data object ScreenViewed: UgcImageListEvent() {
        override val eventName: String
            get() = "ugc_image_list_screen_viewed"
    }

    data object ItemClicked: UgcImageListEvent() {
        override val eventName: String
            get() = "ugc_image_list_item_clicked"
    }

    data class DataLoaded(private val page: Int, private val status: String): UgcImageListEvent() {
        override val eventName: String
            get() = "ugc_image_list_data_loaded"

        /**
         * Built once when the event is created; page is passed as an Int rather than a string, and
         * status is passed through unchanged.
         */
        private val params: Map<String, Any> = mapOf(
            PropertyName.PAGE.propertyName to page,
            PropertyName.STATUS.propertyName to status
        )

        override val superProperties: Map<String, Any?> get() = params
    }
}
