/*
 * Extension predicates and a filter over booking-question lists, exposed to Java as
 * BookingQuestionKt, reading only optional, shownAt and hasAnswers().
 */
@file:JvmName("BookingQuestionKt")

package com.jalverex.fever.home.foryou.model

/**
 * An empty list returns true.
 */
fun List<BookingQuestion>.allSatisfied(): Boolean = all { it.optional }

fun List<BookingQuestion>.anyPostBooking(): Boolean = any {
    it.shownAt == QuestionShownAt.POST_BOOKING
}

fun List<BookingQuestion>.anyPreBooking(): Boolean = any {
    it.shownAt == QuestionShownAt.PRE_BOOKING
}

/**
 * Counting matches against size means every question must have answers; an empty list gives 0 ==
 * 0, true.
 */
fun List<BookingQuestion>.allApplicable(): Boolean = count { it.hasAnswers() } == size

fun List<BookingQuestion>.filterPostBooking(): List<BookingQuestion> {
    return filter { question ->
        question.shownAt == QuestionShownAt.POST_BOOKING
    }
}
