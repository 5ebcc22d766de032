package com.jalverex.fever.data.model.plan

import androidx.annotation.Keep
import com.jalverex.fever.data.common.banner.data.model.PriceInfoDTO
import com.jalverex.fever.data.model.deserializers.DefaultString
import com.jalverex.fever.data.plan.data.model.plan.CustomLabelDTO
import com.jalverex.fever.data.plan.data.model.plan.PresentationSettingsDTO
import com.jalverex.fever.data.plan.data.model.plan.RatingDataDTO
import com.jalverex.fever.data.plan.data.model.plan.SelectorSettingsDTO
import com.jalverex.fever.data.plan.data.model.selector.session.SessionDTO
import com.jalverex.fever.data.plan.data.model.similarplan.toRatingSummary
import com.jalverex.fever.data.plan.domain.model.plan.Plan
import com.jalverex.fever.data.plan.domain.model.plan.PresentationSettings
import com.jalverex.fever.data.plan.domain.model.plan.SessionSelectorType
import com.jalverex.fever.home.foryou.model.Extra
import com.squareup.moshi.Json
import plan.mapper2.toSelectorSettings

/**
 * Wire model of a plan, filled by name from the JSON keys in @Json. Keep stops shrinking
 * from renaming or removing the class and its fields, which the lookup by name relies on.
 * Parameters without a default value are the ones every payload is expected to carry. Lists
 * default to empty, and most optional objects default to null.
 */
@Keep
data class PlanDTO(
    @Json(name = "id") val id: Long,
    @DefaultString @Json(name = "category") val category: String? = "",
    @Json(name = "description") val description: String,
    @Json(name = "extra") val extra: Extra = Extra(),
    @Json(name = "cover_image") val mainCover: String,
    @Json(name = "name") val title: String,
    @Json(name = "places") val places: List<PlaceDTO> = emptyList(),
    @Json(name = "gallery") val gallery: List<String> = emptyList(),
    @Json(name = "video_preview_cover") val videoPreviewCover: String? = null,
    @Json(name = "is_giveaway") val isGiveaway: Boolean,
    @Json(name = "youtube_id") val youtubeId: String? = null,
    @Json(name = "multiple_sessions") val hasMultipleSessions: Boolean,
    @Json(name = "default_session") val defaultSession: SessionDTO? = null,
    @Json(name = "rating") val ratingData: RatingDataDTO = RatingDataDTO(),
    @Json(name = "custom_label") val customLabel: CustomLabelDTO? = null,
    @Json(name = "first_active_session_date") val firstActiveSessionDate: String? = null,
    @Json(name = "last_active_session_date") val lastActiveSessionDate: String? = null,
    @Json(name = "price_info") val priceInfo: PriceInfoDTO,
    @Json(name = "is_favorite") val isFavorite: Boolean,
    @Json(name = "presentation_settings") val presentationSettings: PresentationSettingsDTO? = null,
    @Json(name = "access_rules") val accessRules: List<AccessRuleDTO>? = null,
    @Json(name = "calendar_selector") val calendarSelector: Boolean,
    @Json(name = "session_selector_type") val sessionSelectorType: String,
    @Json(name = "first_session_date") val firstSessionDate: String? = null,
    @Json(name = "last_session_date") val lastSessionDate: String? = null,
    @Json(name = "has_add_ons") val hasAddOns: Boolean,
    @Json(name = "selector_settings") val selectorSettings: SelectorSettingsDTO = SelectorSettingsDTO(),
    @Json(name = "city_slug") val citySlug: String? = null,
    @Json(name = "city_slug_lang") val citySlugLanguage: String? = null,
    @Json(name = "is_urgent") val isUrgent: Boolean? = null,
    @Json(name = "is_3ds_required") val is3dsRequired: Boolean? = null,
    @Json(name = "is_timeless") val isTimeless: Boolean? = null,
    @Json(name = "type") val type: String? = null,
    @Json(name = "locale") val locale: String? = null,
    @Json(name = "redirect_to") val redirectTo: RedirectToDTO? = null,
    @Json(name = "available_languages") val availableLanguages: List<String> = emptyList(),
) {
    // Builds the Plan one field at a time and fills gaps so that few of the domain values are
    // null. The category and the locale fall back to an empty string when null. When
    // presentationSettings is null, a default PresentationSettings() is used. The urgent, timeless
    // and 3DS flags are read from extra, not from the top-level isUrgent, isTimeless and
    // is3dsRequired properties. places and gallery are copied into new mutable lists, so changing
    // the Plan's lists leaves the DTO untouched. Only the first access rule is mapped: with
    // accessRules = [a, b] the result is a.toAccessRule() and b is dropped, while a null or empty
    // list gives null. defaultSession, customLabel and redirectTo stay null when they are absent.
    // sessionSelectorType is the raw string, which is passed through
    // SessionSelectorType.fromString.
    fun toDomain() = Plan(
        id = id,
        category = category.orEmpty(),
        description = description,
        isUrgent = extra.isUrgency,
        isTimeless = extra.isTimeless,
        is3DSRequired = extra.is3dsRequired,
        mainCover = mainCover,
        title = title,
        places = places.map { it.toPlanDetailPlace() }.toMutableList(),
        gallery = gallery.toMutableList(),
        isGiveaway = isGiveaway,
        youtubeId = youtubeId,
        hasMultipleSessions = hasMultipleSessions,
        defaultSession = defaultSession?.toPlanSession(),
        ratingData = ratingData.toRatingSummary(),
        customLabel = customLabel?.toDomain(),
        lastActiveSessionDate = lastActiveSessionDate,
        priceInfo = priceInfo.toDomain(),
        presentationSettings = presentationSettings?.toDomain()
            ?: PresentationSettings(),
        calendarSelector = calendarSelector,
        sessionSelectorType = SessionSelectorType.fromString(sessionSelectorType),
        accessRule = accessRules?.firstOrNull()?.let { accessRuleDTO ->
            accessRuleDTO.toAccessRule()
        },
        firstSessionDate = firstSessionDate,
        lastSessionDate = lastSessionDate,
        hasAddOns = hasAddOns,
        locale = locale.orEmpty(),
        availableLanguages = availableLanguages,
        selectorSettings = selectorSettings.toSelectorSettings(),
        redirectTo = redirectTo?.toRedirectTo(),
    )
}
