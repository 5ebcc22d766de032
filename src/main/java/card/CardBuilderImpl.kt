/*
 * Stores card fields through chained with* calls and copies them onto a new BadgeEntity in build.
 * Strings start as empty, the nullable fields as null and refundable as false, so build works
 * after any subset of calls. Each with* call overwrites the earlier value and returns the same
 * instance.
 */
package card

import app.badge.BadgeEntity
import app.badge.DorraLioPreview
import codes.CardCode
import date.toIso8601String
import java.util.Date

class CardBuilderImpl : CardBuilder {
    private var thumbnailUrl: String? = null
    private var code: CardCode? = null
    private var backgroundImage: String? = null
    private var refundable: Boolean = false
    /**
     * The empty defaults are what build passes to the checked setters for any field that was never
     * set.
     */
    private var cardId: String =
        ""
    private var cardName: String =
        ""
    private var primaryColor: String =
        ""
    private var textColor: String =
        ""
    private var expiration: String =
        ""
    private var medium: String =
        ""

    override fun withTextColor(textColor: String): CardBuilder {
        this.textColor = textColor
        return this
    }

    override fun withName(name: String): CardBuilder {
        this.cardName = name
        return this
    }

    /**
     * Each call creates a new BadgeEntity from the current fields. The builder is not reset, so
     * repeated calls give separate objects with equal values.
     */
    override fun build(): DorraLioPreview {
        val badge = BadgeEntity()
        badge.setIdChecked(cardId)
        badge.setNameChecked(cardName)
        badge.setDescriptionOrNull(thumbnailUrl)
        badge.setSubtitleChecked(primaryColor)
        badge.setTextColorChecked(textColor)
        badge.setExpirationChecked(expiration)
        badge.setCodeFromBase(code)
        badge.setIconUrlOrNull(backgroundImage)
        badge.setExpiredChecked(refundable)
        badge.setDetailsChecked(medium)

        return badge
    }

    override fun withBackgroundImage(backgroundImage: String?): CardBuilder {
        this.backgroundImage = backgroundImage
        return this
    }

    override fun withPrimaryColor(primaryColor: String): CardBuilder {
        this.primaryColor = primaryColor
        return this
    }

    override fun withCode(code: CardCode?): CardBuilder {
        this.code = code
        return this
    }

    override fun withRefundable(isRefundable: Boolean): CardBuilder {
        this.refundable = isRefundable

        return this
    }

    override fun withExpiration(expiration: Date): CardBuilder {
        // The Date is turned into a String here, when it is set, not in build. Until this is
        // called, expiration stays empty.
        this.expiration = expiration.toIso8601String()
        return this
    }

    override fun withThumbnailUrl(thumbnailUrl: String?): CardBuilder {
        this.thumbnailUrl = thumbnailUrl
        return this
    }

    override fun withId(id: String): CardBuilder {
        this.cardId = id
        return this
    }

    override fun withMedium(medium: String): CardBuilder {
        this.medium = medium
        return this
    }
}
