/*
 * Lists fixed property values; read propertyName for the sent string, since toString is not
 * overridden and gives the constant name, e.g. STATUS_NONE, not none.
 */
package analytics

enum class PropertyValue(val propertyName: String) {
    DEFAULT("default"),
    PRICE("price"),
    RATING("rating"),
    CLOSEST_SESSION("closest_session"),
    ALL("all"),
    TODAY("today"),
    TOMORROW("tomorrow"),
    WEEKEND("weekend"),
    RANGE("range"),

    STATUS_NONE("none"),
    STATUS_ENABLED("enabled"),
    STATUS_DISABLED("disabled"),

    LOGIN("login"),
    FEED("feed"),
    TICKET_LIST("ticket_list"),

}
