// Stand-in for the card gateway's Android SDK (package com.jalvenex.sdk), whose views are only in
// part among the sources: the card number field, which takes digits only.
package com.jalvenex.sdk.views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class CreditCardEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
    }
}
