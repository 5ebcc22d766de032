package app.card

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * This is an abstract implementation of [VisualTransformation] to deal with separator characters.
 *
 * @param useEagerOffsets controls the calculation of the original <-> transformed offsets. When
 * `false`, an original offset is mapped to the position right after its character. When `true`,
 * the separator characters that directly follow that character are skipped as well.
 * Default: true.
 */
public abstract class SeparatorTransformation(private val useEagerOffsets: Boolean = true) : VisualTransformation {

    private fun groupLength(sequence: CharSequence, atOffset: Int): Int {
        // Without eager offsets, or at the last character, an offset advances past just the one
        // character.
        if (!useEagerOffsets || atOffset == sequence.lastIndex) {
            return 1
        }

        // the character itself plus the separators directly after it
        val following = sequence.slice(atOffset + 1..sequence.lastIndex)
        // Counts the separators right after the character and stops at the first non-separator.
        // With "12 3" at offset 1 this gives 2.
        following.forEachIndexed { i, character ->
            if (!isSeparator(character)) {
                // The slice covers indices 0 until i-1, so its length equals i, the number of
                // leading separators.
                return 1 + following.slice(IntRange(start = 0, endInclusive = i - 1)).length
            }
        }

        // Every following character is a separator, so the whole tail belongs to this group.
        return 1 + following.length
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val sequence: CharSequence = removeSeparators(text)
        val transformedText = AnnotatedString(sequence.toString())

        val offsetMapping: OffsetMapping = object : OffsetMapping {
            override fun originalToTransformed(offset: Int): Int {
                // Index 0 maps to 0. Offset n maps to the end of the nth non-separator group. With
                // "12 3", eager offsets give 0, 1, 3, 4.
                return listOf(0).plus(
                    sequence.mapIndexed { index, character -> if (isSeparator(character)) null else index + groupLength(sequence, index) }
                        .filterNotNull(),
                )[offset]
            }

            // Subtracts the separators that sit before the transformed offset. With "12 3", offset
            // 3 maps to 2.
            override fun transformedToOriginal(offset: Int): Int {
                return offset - sequence.mapIndexed { index, character -> if (isSeparator(character)) index else null }
                    .filterNotNull()
                    .count { it < offset }
            }
        }

        return TransformedText(transformedText, offsetMapping)
    }

    /**
     * A function to check if one character is a separator.
     */
    public abstract fun isSeparator(c: Char): Boolean

    /**
     * Returns the text to display for [input].
     */
    public abstract fun removeSeparators(input: CharSequence): CharSequence
}
