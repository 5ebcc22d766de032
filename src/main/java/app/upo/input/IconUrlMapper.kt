package app.upo.input

/**
 * Utility class for icon URL transformations
 */
object IconUrlMapper {
    /**
     * Converts icon URL to PNG format and replaces SVG path with PNG path
     */
    fun toPngUrl(url: String): String {
        // The default-card rename must run before the generic ".svg" rewrite, or it would never
        // match. For example, "/svg/x.svg" becomes "/png/x.png".
        return url
            .replace("default_cc_card.svg", "default_cc_new.png")
            .replace("solid_white/", "")
            .replace("/svg/", "/png/")
            .replace(".svg", ".png")
    }
}
