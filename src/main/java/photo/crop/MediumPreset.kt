/*
 * The preset CropLayout picks when the width/height ratio is above 0.8 and below 1.4.
 */
package photo.crop

internal class MediumPreset : CropPreset {
    override val verticalOffset = -0.098f // Percentage
    override val horizontalOffset = -0.077f // Percentage
    override val scale = 2.1f
    override val bottomPadding = 0.15f
}
