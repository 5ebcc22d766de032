/*
 * Lists type strings; read value to send them, as toString yields the constant name.
 */
package analytics

enum class TypeValue(val value: String) {
    TARGET_ID_FEVER("fever"),
    EMAIL_OTP_AUTH_PROVIDER("email_otp"),

    FILTER_TYPE_DATE("date"),
    FILTER_TYPE_CATEGORY("category")
}
