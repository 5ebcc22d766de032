/*
 * Names the gallery's views, and each carries a test tag; image tags include the item index, so
 * index 2 gives image_view#2.
 */
package plandetail.usergallery

// Sealed classes for different types of gallery views
sealed class ImageGalleryState(val tag: String) {
    data class ImageView(val index: Int) : ImageGalleryState(tag = "image_view#${index}")
    data object LoadingImagesView : ImageGalleryState(tag = "loading_images_view")
    data object SeeMoreView : ImageGalleryState(tag = "see_more_view")
    data object SuccessImagesView : ImageGalleryState(tag = "success_images_view")
}
