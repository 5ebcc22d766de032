/*
 * Sealed set of tuning values that CropLayout multiplies by the layout width.
 */
package photo.crop

sealed interface CropPreset {
    val verticalOffset: Float
    val horizontalOffset: Float
    val scale: Float
    val bottomPadding: Float
}
