/*
 * A titled link attached to a wallet entry. Two actions are equal only when both title and url
 * match, and the hash combines the two with a multiplier of 31.
 */
package app.dorralio

class DorraLioAction(val title: String, val url: String) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DorraLioAction) return false

        if (title != other.title) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "DorraLioAction(title=$title, url=$url)"
    }
}
