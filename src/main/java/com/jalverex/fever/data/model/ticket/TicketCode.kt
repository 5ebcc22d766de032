/*
 * Serializable ticket code whose equality, hash and ordering depend only on id, so two codes with
 * different image or code values still count as equal and sort together.
 */
package com.jalverex.fever.data.model.ticket

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class TicketCode(
    id: Long = 0,
    image: String? = null,
    code: String? = null
) : Serializable, Comparable<TicketCode> {

    var id: Long = 0
    var image: String? = null
    var code: String? = null

    init {
        this.id = id
        this.image = image
        this.code = code
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TicketCode) return false

        return id == other.id
    }

    override fun hashCode(): Int {
        // Folds the high 32 bits of the 64-bit id into the low half, as Long.hashCode does.
        return (id xor id.ushr(32)).toInt()
    }

    override fun compareTo(other: TicketCode): Int {
        return id.compareTo(other.id)
    }
}
