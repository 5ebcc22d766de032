package app.phonenumber.editor

import app.ui.compose.InputConfig

/** How the phone number field is set up. */
enum class PhoneNumberInputConfig : InputConfig {
    Default,
}
