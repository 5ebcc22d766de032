/*
 * Holds the test tag strings the OTP code boxes attach, one string for each box state.
 */
package app.htmltext

sealed class OtpTestTag(val tag: String) {
    data object DisabledCodeText : OtpTestTag("OtpTextFieldTestTag_DisabledCodeText")
    data object FocusedCodeText : OtpTestTag("OtpTextFieldTestTag_FocusedCodeText")
    data object NotFocusedCodeText : OtpTestTag("OtpTextFieldTestTag_NotFocusedCodeText")
}
