package com.jalverex.fever.data.plan.data.model.plan.v44

import com.jalverex.fever.data.plan.data.model.plan.SelectorSettingsDTO
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.SessionSelectorType
import dq0.g_2
import plan.mapper2.toSelectorSettings

/**
 * Wire model for a plan detail; each field is bound to the JSON key named in its g_2 annotation,
 * so renaming a property does not change the key.
 */
data class PlanDetailDTO(
    @g_2(name = "id") val id: Long,
    @g_2(name = "name") val title: String,
    @g_2(name = "category") val category: String?,
    @g_2(name = "description") val description: String,
    @g_2(name = "type") val type: String,
    @g_2(name = "places") val places: List<PlanDetailPlaceDTO>,
    @g_2(name = "youtube_id") val youtubeId: String?,
    @g_2(name = "is_timeless") val isTimeless: Boolean,
    @g_2(name = "is_urgent") val isUrgent: Boolean,
    @g_2(name = "is_3ds_required") val is3dsRequired: Boolean,
    @g_2(name = "rating") val rating: PlanDetailRatingDTO,
    @g_2(name = "base_locale") val baseLocale: String?,
    @g_2(name = "redirect_to") val redirectTo: PlanDetailRedirectDTO?,
    @g_2(name = "gallery") val gallery: List<String>,
    @g_2(name = "is_multiple_sessions") val hasMultipleSessions: Boolean,
    @g_2(name = "price_info") val priceInfo: PlanDetailPriceInfoDTO,
    @g_2(name = "last_active_session_date") val lastActiveSessionDate: String?,
    @g_2(name = "first_session_date") val firstSessionDate: String?,
    @g_2(name = "last_session_date") val lastSessionDate: String?,
    @g_2(name = "custom_label") val customLabel: PlanDetailCustomLabelDTO?,
    @g_2(name = "session_selector_type") val sessionSelectorType: String,
    @g_2(name = "default_session") val defaultSession: PlanDetailDefaultSessionDTO?,
    @g_2(name = "access_rules") val accessRules: List<PlanDetailAccessRuleDTO>,
    @g_2(name = "is_calendar_selector") val isCalendarSelector: Boolean,
    @g_2(name = "translation_languages") val translationLanguages: List<String>,
    @g_2(name = "has_add_ons") val hasAddons: Boolean,
    @g_2(name = "selector_settings") val selectorSettings: SelectorSettingsDTO,
    @g_2(name = "presentation_settings") val presentationSettings: PlanDetailPresentationSettingsDTO,
) {
    // Nullable category and base locale become empty strings, and the main image is the first
    // gallery entry or an empty string when the gallery is empty. Only the first access rule is
    // kept; an empty list gives a null rule. The giveaway flag compares the lowercased type, so
    // "Giveaway" and "GIVEAWAY" both match. The raw type is also passed on to the presentation
    // settings mapping.
    fun toPlan(): Plan {
        // Nullable nested objects (default session, custom label, redirect) stay null rather than
        // failing, while the non-null ones are always mapped.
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
