/*
 * Holds what an image viewer shows: image URI, title, description, logo, and toolbar and status
 * bar colours.
 */
package imageviewer

import android.net.Uri

data class ImageViewerState(
    val uri: String? = null,
    val title: String? = "",
    val description: String? = null,
    val logo: Uri? = null,
    val toolbarColor: Int? = null,
    val statusBarColor: Int? = null,
)
