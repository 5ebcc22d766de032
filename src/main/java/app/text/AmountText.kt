package app.text

import android.widget.TextView
import androidx.annotation.StringRes
import app.context.setFormattedPrice

/** Sets the text to the string [cta_id] holding the amount formatted in its currency. */
@Suppress("FunctionParameterNaming")
fun TextView.setAmountText(amount: Double, currency: String, @StringRes cta_id: Int) =
    setFormattedPrice(this, amount = amount, currency = currency, resourceId = cta_id)
