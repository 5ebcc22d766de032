// Stand-in for com.google.android.material: TextInputEditText, the EditText of a TextInputLayout.
package com.google.android.material.textfield

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

open class TextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle,
) : AppCompatEditText(context, attrs, defStyleAttr) {
    val textInputLayout: TextInputLayout?
        get() {
            var parent = parent
            while (parent != null) {
                if (parent is TextInputLayout) return parent
                parent = parent.parent
            }
            return null
        }
}
