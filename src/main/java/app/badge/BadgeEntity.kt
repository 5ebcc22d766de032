/*
 * Realm-persisted badge record that exposes its fields read-only through DorraLioPreview and has
 * one setter per field for filling it in. Realm needs the class to be open and to have a
 * no-argument constructor. Callers create an instance, fill it through the setters, then read it
 * back through the interface getters.
 */
package app.badge

import badgecode.BadgeCode
import badgecode.BadgeCodeSource
import io.realm.RealmObject

open class BadgeEntity() : RealmObject(), DorraLioPreview {
    private var id: String
    private lateinit var name: String
    private lateinit var subtitle: String
    private lateinit var expiration: String
    private var expired: Boolean = false
    private var iconUrl: String? = null
    private var code: BadgeCode? = null
    private var description: String? = null
    private lateinit var textColor: String
    private lateinit var details: String

    /**
     * Giving every non-null string field an empty value here means the getters return "" instead
     * of throwing on an unset lateinit or leaving id unassigned.
     */
    init {
        id = ""
        name = ""
        subtitle = ""
        textColor = ""
        expiration = ""
        details = ""
    }

    override fun getSubtitleOrEmpty(): String {
        return subtitle
    }

    override fun getDetailsText(): String {
        return details
    }

    override fun getCode(): BadgeCodeSource? = code

    override fun getExpiration(): String = expiration

    override fun getId(): String = id

    override fun getName(): String = name

    override fun getTextColor(): String = textColor

    override fun getIconUrl(): String? = iconUrl

    override fun getDescription(): String? = description

    /**
     * Returns the flag stored by setExpiredChecked; it is not derived from the expiration string.
     */
    override fun isExpiredNow(): Boolean = expired

    // Only a BadgeCode can be stored; other code sources are ignored
    fun setCodeFromBase(code: BadgeCodeSource?) {
        (code as? BadgeCode)?.let {
            // Only a successful cast replaces the field, so passing null leaves any earlier code
            // in place.
            this.code = it
        }
    }

    fun setIdChecked(id: String) {
        this.id = id
    }

    fun setExpirationChecked(expiration: String) {
        this.expiration = expiration
    }

    fun setNameChecked(name: String) {
        this.name = name
    }

    fun setSubtitleChecked(subtitle: String) {
        this.subtitle = subtitle
    }

    fun setExpiredChecked(expired: Boolean) {
        this.expired = expired
    }

    fun setTextColorChecked(textColor: String) {
        this.textColor = textColor
    }

    fun setDetailsChecked(details: String) {
        this.details = details
    }

    fun setIconUrlOrNull(iconUrl: String?) {
        this.iconUrl = iconUrl
    }

    fun setDescriptionOrNull(description: String?) {
        this.description = description
    }
}
