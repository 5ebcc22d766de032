/*
 * Declares one no-argument callback for reacting to a change in images.
 */
package app.imagelist

interface ImageCallback {
    fun onImagesChanged()
}
