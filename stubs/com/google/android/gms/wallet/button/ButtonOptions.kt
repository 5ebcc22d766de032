// Stand-in for Google Pay in Play services (com.google.android.gms:play-services-wallet), which is not served:
// the look of the Google Pay button. The builder's setters are named as the app calls them: c sets
// the theme, d the button type and e the corner radius in pixels.
package com.google.android.gms.wallet.button

class ButtonOptions private constructor(
    val buttonTheme: Int,
    val buttonType: Int,
    val cornerRadius: Int,
    val allowedPaymentMethods: String?,
) {
    class Builder internal constructor() {
        private var buttonTheme = 1
        private var buttonType = 1
        private var cornerRadius = 0
        private var allowedPaymentMethods: String? = null

        fun c(buttonTheme: Int): Builder = apply { this.buttonTheme = buttonTheme }

        fun d(buttonType: Int): Builder = apply { this.buttonType = buttonType }

        fun e(cornerRadius: Int): Builder = apply { this.cornerRadius = cornerRadius }

        fun setAllowedPaymentMethods(allowedPaymentMethods: String): Builder =
            apply { this.allowedPaymentMethods = allowedPaymentMethods }

        fun build(): ButtonOptions = ButtonOptions(buttonTheme, buttonType, cornerRadius, allowedPaymentMethods)
    }

    companion object {
        fun newBuilder(): Builder = Builder()
    }
}
