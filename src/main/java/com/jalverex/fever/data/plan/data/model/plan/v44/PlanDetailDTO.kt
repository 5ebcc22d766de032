/*
 * Turns a Moshi-decoded plan detail payload into the domain Plan. PlanDetailDTO holds the raw
 * fields, and toPlan builds the Plan in one pass. Along the way it fills in defaults for missing
 * values and hands each nested DTO to its own converter. The DTO is read-only, so toPlan keeps no
 * state and can be called any number of times.
 */
package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.data.model.plan.SelectorSettingsDTO
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.SessionSelectorType
import com.squareup.moshi.Json
import plan.mapper2.toSelectorSettings

/**
 * Wire model for a plan detail; each field is bound to the JSON key named in its @Json annotation,
 * so renaming a property does not change the key.
 */
data class PlanDetailDTO(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val title: String,
    @Json(name = "category") val category: String?,
    @Json(name = "description") val description: String,
    @Json(name = "type") val type: String,
    @Json(name = "places") val places: List<PlanDetailPlaceDTO>,
    @Json(name = "youtube_id") val youtubeId: String?,
    @Json(name = "is_timeless") val isTimeless: Boolean,
    @Json(name = "is_urgent") val isUrgent: Boolean,
    @Json(name = "is_3ds_required") val is3dsRequired: Boolean,
    @Json(name = "rating") val rating: PlanDetailRatingDTO,
    @Json(name = "base_locale") val baseLocale: String?,
    @Json(name = "redirect_to") val redirectTo: PlanDetailRedirectDTO?,
    @Json(name = "gallery") val gallery: List<String>,
    @Json(name = "is_multiple_sessions") val hasMultipleSessions: Boolean,
    @Json(name = "price_info") val priceInfo: PlanDetailPriceInfoDTO,
    @Json(name = "last_active_session_date") val lastActiveSessionDate: String?,
    @Json(name = "first_session_date") val firstSessionDate: String?,
    @Json(name = "last_session_date") val lastSessionDate: String?,
    @Json(name = "custom_label") val customLabel: PlanDetailCustomLabelDTO?,
    @Json(name = "session_selector_type") val sessionSelectorType: String,
    @Json(name = "default_session") val defaultSession: PlanDetailDefaultSessionDTO?,
    @Json(name = "access_rules") val accessRules: List<PlanDetailAccessRuleDTO>,
    @Json(name = "is_calendar_selector") val isCalendarSelector: Boolean,
    @Json(name = "translation_languages") val translationLanguages: List<String>,
    @Json(name = "has_add_ons") val hasAddons: Boolean,
    @Json(name = "selector_settings") val selectorSettings: SelectorSettingsDTO,
    @Json(name = "presentation_settings") val presentationSettings: PlanDetailPresentationSettingsDTO,
) {
    // Several fields are derived rather than copied. Examples: a gallery of ["a.jpg", "b.jpg"]
    // gives mainCover "a.jpg", and an empty gallery gives "". A type of "GiveAway" is lowercased,
    // so isGiveaway is true. Only the first access rule is mapped, so an empty list gives
    // accessRule null. A null category or baseLocale becomes "".
    fun toPlan(): Plan {
        // places and gallery go into new mutable lists, so changes to the Plan's lists leave this
        // DTO's lists as they were. The raw type string is also passed to toPresentationSettings,
        // so presentation mapping can depend on the plan type as well as the giveaway check.
        return Plan(
            id = id,
            category = category ?: "",
            description = description,
            isUrgent = isUrgent,
            isTimeless = isTimeless,
            is3DSRequired = is3dsRequired,
            mainCover = gallery.firstOrNull() ?: "",
            title = title,
            places = places.map { it.toPlanDetailPlace() }.toMutableList(),
            gallery = gallery.toMutableList(),
            isGiveaway = type.lowercase() == "giveaway",
            youtubeId = youtubeId,
            hasMultipleSessions = hasMultipleSessions,
            defaultSession = defaultSession?.toPlanSession(),
            ratingData = rating.toRating(),
            customLabel = customLabel?.toCustomLabel(),
            lastActiveSessionDate = lastActiveSessionDate,
            priceInfo = priceInfo.toPriceInfo(),
            presentationSettings = presentationSettings.toPresentationSettings(type),
            calendarSelector = isCalendarSelector,
            sessionSelectorType = SessionSelectorType.fromString(sessionSelectorType),
            accessRule = accessRules.firstOrNull()?.toAccessRule(),
            firstSessionDate = firstSessionDate,
            lastSessionDate = lastSessionDate,
            hasAddOns = hasAddons,
            locale = baseLocale ?: "",
            availableLanguages = translationLanguages,
            selectorSettings = selectorSettings.toSelectorSettings(),
            redirectTo = redirectTo?.toRedirectTo()
        )
    }
}
