/*
 * Displays card digits grouped by separators while the field keeps the raw digits; filter and
 * SpacingOffsetMapping both take their layout from panLength.
 */
package dallanor.views

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import app.payment.tokenization.CardNumber

internal class CardNumberVisualTransformation(
    private val panLength: Int
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        val value = CardNumber.Unvalidated(text.text).format(panLength)
        val offsetTranslator = SpacingOffsetMapping(
            separatorPositions = CardNumber.getGapPositions(panLength),
        )

        return TransformedText(
            text = AnnotatedString(value),
            offsetMapping = offsetTranslator
        )
    }

    internal class SpacingOffsetMapping(
        private val separatorPositions: Collection<Int>
    ) : OffsetMapping {
        /**
         * Positions are indexes in the formatted text: with gaps at 4, 9 and 14, the thresholds
         * are 4, 8 and 12, so raw offset 9 passes two of them and maps to 11.
         */
        override fun originalToTransformed(offset: Int): Int =
            offset + separatorPositions.withIndex().count { (index, position) -> offset > position - index }

        /**
         * In reverse, formatted offset 11 lies past gaps 4 and 9, so it maps to 9.
         */
        override fun transformedToOriginal(offset: Int): Int =
            offset - separatorPositions.count { offset > it }
    }
}
