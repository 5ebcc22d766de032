/*
 * Extension checks over a booking-question list for optionality, answers and whether any question
 * is shown before or after booking.
 */
@file:JvmName("BookingQuestionKt")

package com.jalverex.fever.weltania.data.model

/**
 * On an empty list this returns true, so hasRequiredQuestions returns false and allHaveAnswers
 * returns true.
 */
fun List<BookingQuestion>.allOptional(): Boolean = this.all { it.isOptional }

fun List<BookingQuestion>.hasRequiredQuestions(): Boolean = !allOptional()

fun List<BookingQuestion>.postWeltaNia(): List<BookingQuestion> = this.filter { question ->
    question.shownAt == QuestionShownAt.POST_BOOKING
}

fun List<BookingQuestion>.allHaveAnswers(): Boolean = this.count { it.hasAnswers() } == this.size

fun List<BookingQuestion>.hasPostWeltaNia(): Boolean = this.any { question ->
    question.shownAt == QuestionShownAt.POST_BOOKING
}

fun List<BookingQuestion>.hasPreWeltaNia(): Boolean = this.any { question ->
    question.shownAt == QuestionShownAt.PRE_BOOKING
}
