package ui.lazy

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp

interface LazyMeasureScope : MeasureScope {

    /**
     * Pixels divided by density: 30f at density 3 gives 10.dp.
     */
    override fun Float.toDp(): Dp = Dp(this / density)

    /**
     * Unspecified passes through unchanged instead of being converted.
     */
    override fun DpSize.toSize(): Size = if (this != DpSize.Unspecified) {
        Size(width.toPx(), height.toPx())
    } else Size.Unspecified

    override fun Size.toDpSize(): DpSize = if (this != Size.Unspecified) {
        DpSize(width.toDp(), height.toDp())
    } else DpSize.Unspecified

    /**
     * Throws IllegalStateException for any non-Sp unit. 12.sp at fontScale 1.5 gives 18.dp.
     */
    override fun TextUnit.toDp(): Dp {
        check(type == TextUnitType.Sp) {
            "Only Sp can convert to Px"
        }
        return Dp(value * fontScale)
    }

    /**
     * Divides by both fontScale and density: 36f at density 2 and fontScale 1.5 gives 12.sp.
     */
    override fun Float.toSp(): TextUnit = (this / (fontScale * density)).sp

    /**
     * Measures the item with the given [index] under the given [constraints]. The returned list
     * holds one [Placeable] for each layout node the item's content emits.
     */
    fun measure(index: Int, constraints: Constraints): List<Placeable>
}
