// Stand-in for the card gateway's Android SDK (package com.jalvenex.sdk): the card entry field that
// the add-card layout holds; a plain container here.
package com.jalvenex.sdk.views.nuveifields

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class JalvenexCreditCardField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs)
