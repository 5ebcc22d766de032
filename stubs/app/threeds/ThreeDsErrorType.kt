// Stand-in for the card gateway's Android SDK (its 3-D Secure callbacks are among the sources in
// package app.threeds, its models are not): the kind of error a 3-D Secure flow ends with.
package app.threeds

enum class ThreeDsErrorType {
    INTERNAL_ERROR,
    PROTOCOL_ERROR,
    TIMED_OUT,
    USER_CANCELLED,
}
