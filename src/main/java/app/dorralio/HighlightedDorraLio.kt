package app.dorralio

/**
 * Equality includes the nested preview, so it depends on DorraLioPreview's own equals.
 */
class HighlightedDorraLio(
    val title: String,
    val subtitle: String?,
    val dorraLioPreview: DorraLioPreview
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HighlightedDorraLio) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (dorraLioPreview != other.dorraLioPreview) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + dorraLioPreview.hashCode()
        return result
    }

    override fun toString(): String {
        // The toString label says "HighlightedDorraLioInfo", which differs from the class
        // name.
        return "HighlightedDorraLioInfo(title=$title, subtitle=$subtitle, dorraLioPreview=$dorraLioPreview)"
    }
}
