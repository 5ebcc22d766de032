/*
 * Models one wallet entry: its identity, name, expiration, code, display colors and links,
 * balance, top-up plan, refund flag, medium and optional bracelet code and action. Equality,
 * hashing and toString cover all fourteen constructor properties, including the private id and
 * expiration. Nested values such as code, balance and action are compared through their own
 * equals, so two entries match only when every nested field also matches.
 */
package app.dorralio

import java.util.Date

class DorraLio(
    private val id: String,
    val name: String,
    private val expiration: Date,
    val code: DorraLioCode,
    val thumbnailUrl: String?,
    val primaryColor: String,
    val textColor: String,
    val faqUrl: String?,
    val balance: DorraLioBalance,
    val topUpPlanId: String,
    val isRefundable: Boolean,
    val medium: WalletMedium,
    val braceletCode: String?,
    val action: DorraLioAction?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DorraLio) return false

        if (id != other.id) return false
        if (name != other.name) return false
        // Date equality compares the millisecond time values, so two separate Date objects for the
        // same instant count as equal.
        if (expiration != other.expiration) return false
        if (code != other.code) return false
        if (thumbnailUrl != other.thumbnailUrl) return false
        if (primaryColor != other.primaryColor) return false
        if (textColor != other.textColor) return false
        if (faqUrl != other.faqUrl) return false
        if (balance != other.balance) return false
        if (topUpPlanId != other.topUpPlanId) return false
        if (isRefundable != other.isRefundable) return false
        // medium is an enum, so equal values are the same constant.
        if (medium != other.medium) return false
        if (braceletCode != other.braceletCode) return false
        if (action != other.action) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + expiration.hashCode()
        result = 31 * result + code.hashCode()
        // Each nullable field adds 0 to the running hash when it is null, so entries whose missing
        // fields are all null can still hash alike.
        result = 31 * result + (thumbnailUrl?.hashCode() ?: 0)
        result = 31 * result + primaryColor.hashCode()
        result = 31 * result + textColor.hashCode()
        result = 31 * result + (faqUrl?.hashCode() ?: 0)
        result = 31 * result + balance.hashCode()
        result = 31 * result + topUpPlanId.hashCode()
        // The flag adds 1 when true and 0 when false.
        result = 31 * result + (if (isRefundable) 1 else 0)
        result = 31 * result + medium.hashCode()
        result = 31 * result + (braceletCode?.hashCode() ?: 0)
        result = 31 * result + (action?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The private id and expiration appear in this text, so any log of an entry shows them.
        return "DorraLio(id=$id, name=$name, expiration=$expiration, " +
                "code=$code, thumbnailUrl=$thumbnailUrl, primaryColor=$primaryColor, textColor=$textColor, " +
                "faqUrl=$faqUrl, balance=$balance, topUpPlanId=$topUpPlanId, isRefundable=$isRefundable, " +
                "medium=$medium, braceletCode=$braceletCode, action=$action)"
    }

}
