/*
 * Read-only view of a badge: identity, display texts and colour, icon, code source and expiry
 * state.
 */
package app.badge

import badgecode.BadgeCodeSource

interface DorraLioPreview {
    fun getSubtitleOrEmpty(): String
    fun getDetailsText(): String
    fun isExpiredNow(): Boolean
    fun getCode(): BadgeCodeSource?
    fun getExpiration(): String
    fun getId(): String
    fun getName(): String
    fun getTextColor(): String
    fun getIconUrl(): String?
    fun getDescription(): String?
}
