/*
 * Checks a MIME type string, ignoring case, against a fixed list of image types.
 */
package app.effects

private val imageMimeTypes = arrayOf(
    "image/jpeg",
    "image/png",
    "image/gif",
    "image/jpg",
    "image/webp",
    "image/svg+xml"
)

fun String.isImageMimeType(): Boolean = this.lowercase() in imageMimeTypes
