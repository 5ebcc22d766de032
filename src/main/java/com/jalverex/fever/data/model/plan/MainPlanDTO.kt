/*
 * Holds a plan's details as read from JSON by Moshi, where each @Json name gives the wire key for
 * the property beside it. Nested parts such as places, rating, price and session settings arrive
 * as their own DTO types and are parsed along with the plan.
 */
package com.jalverex.fever.data.model.plan

import com.jalverex.fever.data.common.banner.data.model.PriceInfoDTO
import com.jalverex.fever.data.plan.data.model.plan.CustomLabel
import com.jalverex.fever.data.plan.data.model.plan.DefaultSessionDTO
import com.jalverex.fever.data.plan.data.model.plan.PresentationSettingsDTO
import com.jalverex.fever.data.plan.data.model.plan.RatingData
import com.jalverex.fever.data.plan.data.model.plan.SelectorSettingsDTO

import com.squareup.moshi.Json

/**
 * Keys whose property has a Kotlin default may be absent: with Moshi's Kotlin adapters, a missing
 * is_urgent becomes false and a missing selector_settings becomes SelectorSettingsDTO() with no
 * arguments. A missing non-null key with no default, such as city_slug, fails the parse, and so
 * does an explicit null for any non-null property. Some wire keys differ from the property names:
 * name fills title and cover_image fills mainCover. multiple_sessions and is_multiple_sessions are
 * separate keys, read into multipleSessions and hasMultipleSessions, and only the first has a
 * default.
 */
@Suppress("LongParameterList")
internal data class MainPlanDTO(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val title: String,
    @Json(name = "cover_image") val mainCover: String,
    @Json(name = "category") val category: String,
    @Json(name = "description") val description: String,
    @Json(name = "places") val places: List<PlaceDTO>,
    @Json(name = "youtube_id") val youtubeId: String?,
    @Json(name = "rating") val rating: RatingData,
    @Json(name = "base_locale") val baseLocale: String,
    @Json(name = "gallery") val gallery: List<String>,
    @Json(name = "multiple_sessions") val multipleSessions: Boolean = false,
    @Json(name = "price_info") val priceInfo: PriceInfoDTO,
    @Json(name = "first_active_session_date") val firstActiveSessionDate: String?,
    @Json(name = "last_active_session_date") val lastActiveSessionDate: String?,
    @Json(name = "first_session_date") val firstSessionDate: String?,
    @Json(name = "last_session_date") val lastSessionDate: String?,
    @Json(name = "custom_label") val customLabel: CustomLabel?,
    @Json(name = "session_selector_type") val sessionSelectorType: String,
    @Json(name = "default_session") val defaultSession: DefaultSessionDTO?,
    @Json(name = "is_calendar_selector") val isCalendarSelector: Boolean = false,
    @Json(name = "translation_languages") val translationLanguages: List<String>,
    @Json(name = "should_display_featured_review_answers") val shouldDisplayFeaturedReviewAnswers: Boolean = false,
    @Json(name = "has_add_ons") val hasAddOns: Boolean = false,
    @Json(name = "selector_settings") val selectorSettings: SelectorSettingsDTO = SelectorSettingsDTO(),
    @Json(name = "city_slug") val citySlug: String,
    @Json(name = "city_slug_lang") val citySlugLanguage: String,
    @Json(name = "video_preview_cover") val videoPreviewCover: String? = null,
    @Json(name = "is_urgent") val isUrgent: Boolean = false,
    @Json(name = "is_3ds_required") val is3dsRequired: Boolean = false,
    @Json(name = "is_timeless") val isTimeless: Boolean = false,
    @Json(name = "is_multiple_sessions") val hasMultipleSessions: Boolean,
    @Json(name = "type") val type: String,
    @Json(name = "presentation_settings") val presentationSettings: PresentationSettingsDTO? = null
)
