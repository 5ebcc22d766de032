/*
 * Four singleton objects form a closed set that a when expression can match exhaustively.
 */
package app.booking.summary

sealed class QuestionSentinel {
    object SentinelOne : QuestionSentinel()
    object SentinelTwo : QuestionSentinel()
    object SentinelThree : QuestionSentinel()
    object SentinelFour : QuestionSentinel()
}
