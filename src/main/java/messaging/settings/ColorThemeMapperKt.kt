/*
 * Copies each ColorThemeDto field one to one into a ColorTheme. The color strings are not parsed
 * or checked.
 */
package messaging.settings

import zendesk.android.settings.internal.model.ColorThemeDto

internal fun ColorThemeDto.toColorTheme(): ColorTheme =
    ColorTheme(
        primaryColor = primaryColor,
        messageColor = messageColor,
        actionColor = actionColor,
        notifyColor = notifyColor,
        iconColor = iconColor
    )
