/*
 * Models a card number in two states. Unvalidated keeps the raw input, strips '-' and space
 * separators, and can group the digits for display or check them. validate turns it into
 * Validated, which only holds the accepted digits. Display grouping reads the gap table in the
 * companion object, keyed by the expected length.
 */
package app.payment.tokenization

import app.payment.tokenization.CardBrandSpec
import checkout.payment.CardSchemeProvider
import org.koin.core.context.GlobalContext

/**
 * Represents a credit card number
 *
 */
sealed class CardNumber {

    companion object {
        private val separatorPositions = setOf(4, 9, 14)

        /**
         * Gap positions count characters of the formatted string, spaces included. For 16, the
         * gaps 4, 9 and 14 give groups of 4-4-4-4; for 15, the gaps 4 and 11 give 4-6-5. Lengths
         * not listed fall back to separatorPositions.
         */
        private val gapsByLength = mapOf(
            14 to listOf(4, 11),
            15 to listOf(4, 11),
            16 to listOf(4, 9, 14),
            19 to listOf(4, 9, 14, 19)
        )

        fun getGapPositions(panLength: Int): Collection<Int> {
            return gapsByLength[panLength] ?: separatorPositions
        }
    }

    /**
     * When no provider is passed, the default reads Koin's GlobalContext, so Koin must be started
     * with a CardSchemeProvider definition.
     */
    class Unvalidated(
        private val denormalized: String,
        private val getCardBrandSpecsUseCase: CardSchemeProvider = GlobalContext.get().get<CardSchemeProvider>()
    ) : CardNumber() {

        private val normalized: String = buildString {
            for (char in denormalized) {
                if (char !in separatorChars) {
                    append(char)
                }
            }
        }

        private val normalizedLength: Int = normalized.length

        private companion object {
            private val separatorChars = setOf('-', ' ')
        }

        fun format(panLength: Int): String {
            return formatGrouped(
                panLength
            )
        }

        private fun formatGrouped(panLength: Int): String {
            val separatorPositions: Collection<Int> = getGapPositions(panLength)

            val normalizedFixedLength = normalized.take(panLength)

            val parts = arrayOfNulls<String>(separatorPositions.size + 1)

            var start = 0
            val endExclusive = normalizedFixedLength.length

            // Subtracting index turns each formatted position into a raw digit index. With 16
            // digits the cuts fall at 4, 8 and 12, and the last slot takes the tail: 1234 5678
            // 9012 3456.
            separatorPositions.forEachIndexed { index, gapPosition ->
                val end = gapPosition - index

                // The strict comparison never makes an empty group: with 4 digits nothing is cut
                // here, and slot 0 later takes all 4. Cut points only grow, so slots fill without
                // holes.
                if (endExclusive > end) {
                    normalizedFixedLength.substring(startIndex = start, endIndex = end).also {
                        parts[index] = it
                    }
                    start = end
                }
            }

            // The rest of the number goes into the first free slot
            parts.indexOfFirst { it == null }.takeIf { it != -1 }?.let { freeIndex ->
                parts[freeIndex] = normalizedFixedLength.substring(
                    startIndex = start
                )
            }

            // Drops unused trailing slots, so the partial input 123456 at length 16 prints as 1234
            // 56.
            return parts.takeWhile { it != null }.joinToString(" ")
        }

        /**
         * Empty input does not count as incomplete; any other length mismatch, too long or too
         * short, does.
         */
        fun isIncomplete(panLength: Int): Boolean {
            return normalized.length != panLength && !normalized.isBlank()
        }

        fun hasKnownBrand(cardBrandSpecs: CardBrandSpec?): Boolean {
            return !normalized.isBlank() && cardBrandSpecs != null && cardBrandSpecs != CardBrandSpec.Unknown
        }

        /**
         * Over-long input is cut to the largest allowed length before checking. With lengths 16
         * and 19, a 20-digit entry is checked as its first 19 digits, while 17 digits fail the
         * length test. An empty list always gives null.
         */
        fun validate(maxLengths: List<Int>): Validated? {
            val maxLength = maxLengths.maxOrNull() ?: 16

            val denormalizedFixedLength = normalized.take(maxLength)

            val minLength = maxLengths.minOrNull()

            return when {
                // An allowed length below 14 rejects the number outright.
                minLength != null && minLength < 14 -> null
                !maxLengths.contains(denormalizedFixedLength.length) -> null
                !CardNumberValidator.isValid(denormalizedFixedLength) -> null
                else -> Validated(denormalizedFixedLength)
            }
        }

        /**
         * Compares the raw input, so 1234 5678 and 1234-5678 are unequal; the provider must match
         * too.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Unvalidated) return false

            if (denormalized != other.denormalized) return false
            if (getCardBrandSpecsUseCase != other.getCardBrandSpecsUseCase) return false

            return true
        }

        override fun hashCode(): Int {
            var result = denormalized.hashCode()
            result = 31 * result + getCardBrandSpecsUseCase.hashCode()
            return result
        }

        override fun toString(): String {
            return "Unvalidated(denormalized=$denormalized, getCardBrandSpecsUseCase=$getCardBrandSpecsUseCase)"
        }

    }

    /**
     * Equality and hash depend only on the stored digits.
     */
    class Validated(val value: String) : CardNumber() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Validated) return false

            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            return "Validated(value=$value)"
        }
    }
}
