package tracking

/** The state of the user's phone number when the profile's phone row is tapped, as it is tracked. */
enum class TrackingStatus(val value: String) {
    NO_PHONE_NUMBER("no_phone_number"),
    UNVERIFIED("unverified"),
    VERIFIED("verified"),
}
