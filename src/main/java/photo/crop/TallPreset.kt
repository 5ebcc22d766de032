/*
 * The preset chosen for width/height ratios of 0.8 or less, which are the tallest layouts.
 */
package photo.crop

internal class TallPreset : CropPreset {
    override val verticalOffset = -0.278f // Percentage
    override val horizontalOffset = -0.027f // Percentage
    override val scale = 2.75f
    override val bottomPadding = 0.15f
}
