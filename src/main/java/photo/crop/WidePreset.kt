/*
 * The preset for ratios of 1.4 and up; CropLayout gives it no padding rect.
 */
package photo.crop

internal class WidePreset : CropPreset {
    override val verticalOffset = -0.115f // Percentage
    override val horizontalOffset = 0.093f // Percentage
    override val scale = 1.46f
    override val bottomPadding = 0.35f
}
