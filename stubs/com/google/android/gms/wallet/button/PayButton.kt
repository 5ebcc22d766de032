// Stand-in for Google Pay in Play services (com.google.android.gms:play-services-wallet), which is not served:
// the Google Pay button, drawn here as a plain button that reads "Google Pay" in the chosen theme.
package com.google.android.gms.wallet.button

import android.content.Context
import android.graphics.Color
import android.widget.Button

class PayButton(context: Context) : Button(context) {

    fun initialize(options: ButtonOptions) {
        text = LABEL
        contentDescription = LABEL
        val dark = options.buttonTheme == DARK
        setBackgroundColor(if (dark) Color.BLACK else Color.WHITE)
        setTextColor(if (dark) Color.WHITE else Color.BLACK)
    }

    private companion object {
        const val LABEL = "Google Pay"
        const val DARK = 1
    }
}
