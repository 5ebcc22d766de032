/*
 * A closed set of image-list states, each with a tag string; ImageView builds its tag from its
 * index, so index 3 gives "image_view_#3".
 */
package feature.planview.ui

sealed class ImageListViewState(val tag: String) {
    /**
     * Success State
     */
    data object SuccessView : ImageListViewState(
        tag = "success_view",
    )

    /**
     * Loading State
     */
    data object LoadingView : ImageListViewState(
        tag = "loading_view",
    )

    /**
     * ImageView State
     */
    data class ImageView(
        val index: Int,
    ) : ImageListViewState(
        tag = "image_view_#$index"
    )
}
