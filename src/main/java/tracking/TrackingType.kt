package tracking

/** What the debug tracking screen lists: the tracked events or the super properties. */
enum class TrackingType {
    EVENT,
    SUPER_PROPERTIES,
}
