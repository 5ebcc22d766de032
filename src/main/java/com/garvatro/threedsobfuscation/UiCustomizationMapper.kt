/*
 * Flattens a UICustomization tree into nested Map<String, Any> values whose keys come from
 * Application.IdcilIvg. uiToMap is the entry point and fans out to per-widget mappers, which reuse
 * labelToMap, backgroundToMap and buttonToMap for shared pieces, so the nested maps mirror the
 * customization nesting. Color resource ids become strings through formatColor, and other resource
 * ids through getString or getResourceName, all resolved against the stored context. Optional
 * attributes that are null are dropped by pairsToMap rather than stored as null values.
 */
package com.garvatro.threedsobfuscation

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.garvatro.threeds.Application
import com.garvatro.threeds.domain.model.BackgroundCustomization
import com.garvatro.threeds.domain.model.ButtonCustomization
import com.garvatro.threeds.domain.model.EditTextCustomization
import com.garvatro.threeds.domain.model.FooterCustomization
import com.garvatro.threeds.domain.model.LabelCustomization
import com.garvatro.threeds.domain.model.NavigationBarCustomization
import com.garvatro.threeds.domain.model.SelectorCustomization
import com.garvatro.threeds.domain.model.SwitchCustomization
import com.garvatro.threeds.domain.model.TextCustomization
import com.garvatro.threeds.domain.model.TextStyleCustomization
import com.garvatro.threeds.domain.model.UICustomization

class UiCustomizationMapper(val context: Context) {

    /**
     * Takes its own Context rather than using the stored one, but every caller in this class
     * passes the stored context.
     */
    fun resolveString(id: Int, context: Context): String = context.getString(id)

    /**
     * Resolves the resource id to a packed color int with ContextCompat.getColor, then renders it
     * with the format pattern from Application.IdcilIvg. An unknown id makes getColor throw
     * Resources.NotFoundException.
     */
    fun formatColor(
        @ColorRes color: Int,
        context: Context
    ): String = String.format(Application.IdcilIvg(""), ContextCompat.getColor(context, color))

    /**
     * Each optional attribute is converted only when set. For example, a null borderColor gives a
     * pair with a null value that pairsToMap drops, so the map holds at most five entries.
     * cornerRadius, borderWidth and bgElevation are read as string resources.
     */
    fun backgroundToMap(customization: BackgroundCustomization): Map<String, Any> {
        return listOf(
            Application.IdcilIvg("") to customization.backgroundColor
                ?.let { formatColor(it, context) },
            Application.IdcilIvg("") to customization.cornerRadius
                ?.let { resolveString(it, context) },
            Application.IdcilIvg("") to customization.borderColor
                ?.let { formatColor(it, context) },
            Application.IdcilIvg("") to customization.borderWidth
                ?.let { resolveString(it, context) },
            Application.IdcilIvg("") to customization.bgElevation
                ?.let { resolveString(it, context) },
        ).pairsToMap()
    }

    /**
     * Uses mapOf rather than pairsToMap because both nested maps are non-null, so an empty nested
     * map is still stored.
     */
    fun buttonToMap(customization: ButtonCustomization): Map<String, Any> {
        return mapOf(
            Application.IdcilIvg("") to this.backgroundToMap(customization.buttonBackground),
            Application.IdcilIvg("") to labelToMap(customization.label)
        )
    }


    fun editTextToMap(customization: EditTextCustomization): Map<String, Any> {
        return mapOf(
            Application.IdcilIvg("") to labelToMap(customization.input),
            Application.IdcilIvg("") to backgroundToMap(customization.editTextBackground)
        )
    }

    /**
     * Only the indicator color can be left out; both label maps are always stored, even when
     * empty.
     */
    fun footerToMap(customization: FooterCustomization): Map<String, Any> {
        return listOf(
            Application.IdcilIvg("") to customization.expandIndicatorColor?.let { formatColor(it, context) },
            Application.IdcilIvg("") to labelToMap(customization.labelStyleCustomization),
            Application.IdcilIvg("") to labelToMap(customization.textStyleCustomization),
        ).pairsToMap()
    }

    fun navigationBarToMap(customization: NavigationBarCustomization): Map<String, Any> {
        return listOf(
            Application.IdcilIvg("") to customization.backgroundColor?.let { formatColor(it, context) },
            Application.IdcilIvg("") to customization.panelElevation?.let { resolveString(it, context) },
            Application.IdcilIvg("") to labelToMap(customization.headingStyleCustomization),
            Application.IdcilIvg("") to buttonToMap(customization.buttonStyleCustomization),
        ).pairsToMap()
    }

    fun selectorToMap(customization: SelectorCustomization): Map<String, Any> {
        return listOf(
            Application.IdcilIvg("") to customization.selectorColor?.let { formatColor(it, context) },
            Application.IdcilIvg("") to labelToMap(customization.label),
        ).pairsToMap()
    }

    @JvmSuppressWildcards
    fun uiToMap(customization: UICustomization?): Map<String, Any> {
        // A null customization yields an empty map; otherwise ten sections are mapped, each into
        // its own nested map.
        return customization?.let { uiCustomization ->
            mapOf(
                Application.IdcilIvg("") to navigationBarToMap(uiCustomization.navigationBarCustomization),
                Application.IdcilIvg("") to labelToMap(uiCustomization.informationHeaderStyleCustomization),
                Application.IdcilIvg("") to labelToMap(uiCustomization.informationTextStyleCustomization),
                Application.IdcilIvg("") to labelToMap(uiCustomization.entryLabelStyleCustomization),
                Application.IdcilIvg("") to labelToMap(uiCustomization.whitelistLabelStyleCustomization),
                Application.IdcilIvg("") to buttonToMap(uiCustomization.actionButtonStyleCustomization),
                Application.IdcilIvg("") to buttonToMap(uiCustomization.alternativeButtonStyleCustomization),
                Application.IdcilIvg("") to editTextToMap(uiCustomization.entryBoxStyleCustomization),
                Application.IdcilIvg("") to selectorToMap(uiCustomization.entrySelectorStyleCustomization),
                Application.IdcilIvg("") to footerToMap(uiCustomization.footerCustomization),
            )
        } ?: emptyMap()
    }

    // Builds a map from the pairs, skipping those whose value is null
    fun <A, B> List<Pair<A, B?>>.pairsToMap(): Map<A, B> {
        // The value type narrows from B? to B here. For a repeated key, toMap keeps the last
        // value. For example, [(k1, "a"), (k2, null)] gives {k1="a"}.
        return this.mapNotNull { pair ->
            pair.second?.let { second ->
                pair.first to second
            }
        }
            .toMap()
    }

    fun labelToMap(customization: LabelCustomization): Map<String, Any> {

        // This list is mutable so that subtype-specific attributes can be appended. textFont is
        // stored as the full resource name from getResourceName, not as its numeric id.
        val defaultAttributes = mutableListOf<Pair<String, String?>>(
            Application.IdcilIvg("") to customization.textColor?.let { formatColor(it, context) },
            Application.IdcilIvg("") to customization.textFont?.let ( context.resources::getResourceName )
        )

        // Branches are tried in order and the first match wins. Subtypes not listed add nothing.
        // The text and thumbColor values are both read with getString, so each yields a string
        // resource's text rather than a formatted color.
        when(customization){
            is TextStyleCustomization -> Unit
            is TextCustomization -> defaultAttributes += Application.IdcilIvg("") to customization.text?.let ( context::getString )
            is SwitchCustomization -> defaultAttributes += Application.IdcilIvg("") to customization.thumbColor?.let ( context::getString )
        }

        return defaultAttributes
            .pairsToMap()
    }
}
