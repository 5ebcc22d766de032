/*
 * Builds an immutable style bundle for one input field: its box colors, corner radius and border
 * width, plus nested styles for the field's label, text box and error label.
 */
package payment.model

import android.graphics.Color
import androidx.annotation.ColorInt
import java.io.Serializable

/**
 * Being a data class, equality and copy() cover all seven properties, and each instance
 * default-constructs its own nested customization objects.
 */
data class JalvenexFieldCustomization
@JvmOverloads
constructor(
    @ColorInt @Suppress("unused") val backgroundColor: Int = Color.WHITE,
    @ColorInt
    val borderColor: Int = Color.BLACK,
    val cornerRadius: Int = 1,
    val borderWidth: Int = 1,
    val labelCustomization: LabelCustomization2 = LabelCustomization2(),
    val textBoxCustomization: TextBoxCustomization = TextBoxCustomization(),
    val errorLabelCustomization: LabelCustomization2 = LabelCustomization2()
) : Serializable
