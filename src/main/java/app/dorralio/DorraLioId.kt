/*
 * Wraps a string id so that ids compare, hash and print by that string, while the raw value stays
 * private.
 */
package app.dorralio

class DorraLioId(private val id: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DorraLioId) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "DorraLioId(id=$id)"
    }
}
