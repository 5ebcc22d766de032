/*
 * Describes a plan as the JSON payload spells it and turns it into the domain Plan. Moshi fills
 * each property from the JSON key named in its @Json annotation. toPlan then builds the Plan by
 * calling the conversion of each nested object and by deriving a few values of its own. The date
 * fields stay as raw strings on both sides and are never parsed here.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.data.model.plan.SelectorSettingsDTO
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.SessionSelectorType
import com.squareup.moshi.Json
import mapper.SelectorSettingsMapper

/**
 * Several Kotlin names differ from their JSON keys: title reads "name", hasMultipleSessions reads
 * "is_multiple_sessions" and hasAddons reads "has_add_ons". The nullable properties are the ones
 * the payload may leave null. Lists such as places, gallery and accessRules are never null but can
 * be empty.
 */
data class Plan44DTO(
    @Json(name = "id")
    val id: Long,
    @Json(name = "name")
    val title: String,
    @Json(name = "category")
    val category: String?,
    @Json(name = "description")
    val description: String,
    @Json(name = "type")
    val type: String,
    @Json(name = "places")
    val places: List<Place44DTO>,
    @Json(name = "youtube_id")
    val youtubeId: String?,
    @Json(name = "is_timeless")
    val isTimeless: Boolean,
    @Json(name = "is_urgent")
    val isUrgent: Boolean,
    @Json(name = "is_3ds_required")
    val is3dsRequired: Boolean,
    @Json(name = "rating")
    val rating: Rating44DTO,
    @Json(name = "base_locale")
    val baseLocale: String?,
    @Json(name = "redirect_to")
    val redirectTo: PlanRedirect44DTO?,
    @Json(name = "gallery")
    val gallery: List<String>,
    @Json(name = "is_multiple_sessions")
    val hasMultipleSessions: Boolean,
    @Json(name = "price_info")
    val priceInfo: PlanPriceInfo44DTO,
    @Json(name = "last_active_session_date")
    val lastActiveSessionDate: String?,
    @Json(name = "first_session_date")
    val firstSessionDate: String?,
    @Json(name = "last_session_date")
    val lastSessionDate: String?,
    @Json(name = "custom_label")
    val customLabel: CustomLabel44DTO?,
    @Json(name = "session_selector_type")
    val sessionSelectorType: String,
    @Json(name = "default_session")
    val defaultSession: DefaultSession44DTO?,
    @Json(name = "access_rules")
    val accessRules: List<AccessRule44DTO>,
    @Json(name = "is_calendar_selector")
    val isCalendarSelector: Boolean,
    @Json(name = "translation_languages")
    val translationLanguages: List<String>,
    @Json(name = "should_display_featured_review_answers")
    val shouldDisplayFeaturedReviewAnswers: Boolean,
    @Json(name = "has_add_ons")
    val hasAddons: Boolean,
    @Json(name = "selector_settings")
    val selectorSettings: SelectorSettingsDTO,
    @Json(name = "presentation_settings")
    val presentationSettings: PresentationSettings44DTO,
) {

  // A null category or baseLocale becomes an empty string. Optional nested objects
  // (defaultSession, customLabel, redirectTo) map to null when missing. isGiveaway lowercases type
  // before comparing, so "GiveAway" gives true. The raw type is also passed to the
  // presentation-settings conversion. Only the first access rule is kept, and it is null when
  // accessRules is empty. The selector type string and the selector settings go through
  // SessionSelectorType.fromString and SelectorSettingsMapper.
  fun toPlan() = Plan(
      id = id,
      category = category ?: "",
      description = description,
      isUrgent = isUrgent,
      isTimeless = isTimeless,
      is3dsRequired = is3dsRequired,
      placeId = gallery.firstOrNull() ?: "",
      title = title,
      places = places.map { it.toPlanDetailPlace() },
      gallery = gallery,
      isGiveaway = type.lowercase() == "giveaway",
      youtubeId = youtubeId,
      hasMultipleSessions = hasMultipleSessions,
      defaultSession = defaultSession?.toPlanSession(),
      rating = rating.toRatingData(),
      customLabel = customLabel?.toCustomLabel(),
      lastActiveSessionDate = lastActiveSessionDate,
      priceInfo = priceInfo.toPriceInfo(),
      presentationSettings = presentationSettings.toPresentationSettings(type),
      isCalendarSelector = isCalendarSelector,
      sessionSelectorType = SessionSelectorType.fromString(sessionSelectorType),
      shouldDisplayFeaturedReviewAnswers = shouldDisplayFeaturedReviewAnswers,
      accessRule = accessRules.firstOrNull()?.toAccessRule(),
      firstSessionDate = firstSessionDate,
      lastSessionDate = lastSessionDate,
      hasAddons = hasAddons,
      baseLocale = baseLocale ?: "",
      translationLanguages = translationLanguages,
      selectorSettings = SelectorSettingsMapper.toSelectorSettings(selectorSettings),
      redirectInfo = redirectTo?.toRedirectTo(),
  )
}
