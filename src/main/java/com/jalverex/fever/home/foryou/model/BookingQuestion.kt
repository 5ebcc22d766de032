/*
 * Booking question read from JSON using Moshi key names and made Parcelable through Parcelize;
 * choices, defaults, answers and range may be absent.
 */
package com.jalverex.fever.home.foryou.model

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

/**
 * The JSON key when is a Kotlin keyword, so it is mapped to the property shownAt instead.
 */
@Parcelize
data class BookingQuestion(
  @Json(name = "question_id") val id: String,
  @Json(name = "label") val label: String,
  @Json(name = "message") val message: String,
  @Json(name = "type") val type: QuestionType,
  @Json(name = "choices") val choices: List<String>? = null,
  @Json(name = "choices_data") val choicesData: List<ChoiceData>? = null,
  @Json(name = "optional") val optional: Boolean = false,
  @Json(name = "frequency") val frequency: QuestionFrequency,
  @Json(name = "defaultValues") val defaultValues: List<String>? = null,
  @Json(name = "when") val shownAt: QuestionShownAt,
  @Json(name = "answer") val answers: List<String>? = null,
  @Json(name = "range") val range: QuestionRange? = null
) : Parcelable {

  /**
   * False both when answers is null and when it is an empty list.
   */
  fun hasAnswers() = !answers.isNullOrEmpty()
}
