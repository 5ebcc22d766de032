// Stand-in for the payment orchestration SDK's UI (package com.calnedor.sdk.ui): its button view,
// a plain Android button here.
package com.calnedor.sdk.ui.shared.view.button

import android.content.Context
import android.util.AttributeSet
import android.widget.Button

open class POButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Button(context, attrs)
