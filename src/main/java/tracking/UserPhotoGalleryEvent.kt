/*
 * Three analytics events for the user photo gallery: the view loading, an item tap and a see-more
 * tap. Each is identified only by its fixed event name and adds no properties of its own.
 */
package tracking

import analytics.events.NamedEvent

sealed class UserPhotoGalleryEvent: NamedEvent() {
    data object ViewLoaded: UserPhotoGalleryEvent() {
        override val eventName: String
            get() = "user_photo_gallery_view_loaded"
    }

    data object ItemTapped: UserPhotoGalleryEvent() {
        override val eventName: String
            get() = "user_photo_gallery_item_tapped"
    }

    data object SeeMoreItemTapped: UserPhotoGalleryEvent() {
        override val eventName: String
            get() = "user_photo_gallery_see_more_item_tapped"
    }
}
