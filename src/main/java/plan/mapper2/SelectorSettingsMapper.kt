/*
 * Converts selector settings from DTO to model. The entry point maps the type and layout enums
 * across and falls back to SINGLE with VERTICAL when either has any other value. Valid pairs go to
 * a per-type helper that replaces one layout with VERTICAL: HORIZONTAL for multi selectors,
 * DETAILED for single ones.
 */
package plan.mapper2

import com.jalverex.fever.data.plan.data.model.plan.SelectorSettingsDTO
import com.jalverex.fever.data.plan.domain.model.plan.SelectorSettings

/**
 * Helper method to convert the multi settings
 */
private fun multiSettings(viewConfiguration: SelectorSettings.ViewConfiguration,
                          type: SelectorSettings.Type): SelectorSettings {
    // For example, MULTI with HORIZONTAL yields MULTI with VERTICAL, while DETAILED and VERTICAL
    // pass through.
    val newViewConfiguration = if (viewConfiguration == SelectorSettings.ViewConfiguration.HORIZONTAL) {
        SelectorSettings.ViewConfiguration.VERTICAL
    } else viewConfiguration
    return SelectorSettings(type, newViewConfiguration)
}

/**
 * Helper method to convert the single settings
 */
private fun singleSettings(viewConfiguration: SelectorSettings.ViewConfiguration,
                           type: SelectorSettings.Type): SelectorSettings {
    // For example, SINGLE with DETAILED yields SINGLE with VERTICAL, while HORIZONTAL passes
    // through unchanged.
    val newViewConfiguration = if (viewConfiguration == SelectorSettings.ViewConfiguration.DETAILED) {
        SelectorSettings.ViewConfiguration.VERTICAL
    } else viewConfiguration
    return SelectorSettings(type, newViewConfiguration)
}

/**
 * Convert the DTO to the model
 */
internal fun SelectorSettingsDTO.toSelectorSettings(): SelectorSettings {
    val type = when (type) {
        SelectorSettingsDTO.Type.SINGLE -> SelectorSettings.Type.SINGLE
        SelectorSettingsDTO.Type.MULTI -> SelectorSettings.Type.MULTI
        else -> null
    }
    val viewConfiguration = when (viewConfiguration) {
        SelectorSettingsDTO.ViewConfiguration.HORIZONTAL -> SelectorSettings.ViewConfiguration.HORIZONTAL
        SelectorSettingsDTO.ViewConfiguration.VERTICAL -> SelectorSettings.ViewConfiguration.VERTICAL
        SelectorSettingsDTO.ViewConfiguration.DETAILED -> SelectorSettings.ViewConfiguration.DETAILED
        else -> null
    }
    // Both values must have mapped; if either fell to else, the default below is returned instead
    // of a partial result.
    return if (type != null && viewConfiguration != null) {
        if (type == SelectorSettings.Type.MULTI)
            multiSettings(viewConfiguration, type)
        else singleSettings(viewConfiguration, type)
    } else SelectorSettings(SelectorSettings.Type.SINGLE, SelectorSettings.ViewConfiguration.VERTICAL) // Default
}
