/*
 * A single-method interface that maps annotated text to AcsInfo. The companion's default filter
 * wraps the given text as-is with ChallengeStatus.Default.
 */
package input

import text.AnnotatedText

public fun interface TextFilter {

    public fun filter(text: AnnotatedText): AcsInfo
    public companion object {

        public val filter: TextFilter = TextFilter { text: AnnotatedText ->
            filterText(text = text)
        }

        private inline fun filterText(text: AnnotatedText): AcsInfo {
            return AcsInfo(text, ChallengeStatus.Default)
        }
    }
}
