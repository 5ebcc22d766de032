package card

import app.badge.DorraLioPreview
import codes.CardCode
import java.util.Date

/**
 * Fluent builder for a DorraLioPreview. Each with* call returns the builder so calls can
 * chain, and build() produces the result.
 */
interface CardBuilder {
    fun withTextColor(textColor: String): CardBuilder

    fun withName(name: String): CardBuilder

    fun build(): DorraLioPreview

    fun withBackgroundImage(backgroundImage: String?): CardBuilder

    fun withPrimaryColor(primaryColor: String): CardBuilder

    fun withCode(code: CardCode?): CardBuilder

    fun withRefundable(isRefundable: Boolean): CardBuilder

    fun withExpiration(expiration: Date): CardBuilder

    fun withThumbnailUrl(thumbnailUrl: String?): CardBuilder

    fun withId(id: String): CardBuilder

    fun withMedium(medium: String): CardBuilder
}
