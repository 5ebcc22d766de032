// Stand-in for com.google.android.material: TextInputLayout, a vertical LinearLayout around an EditText that shows
// the hint on its EditText and the error and helper texts below it.
package com.google.android.material.textfield

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

open class TextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val errorView = TextView(context).apply {
        visibility = View.GONE
        setTextColor(0xFFB3261E.toInt())
    }
    private val helperView = TextView(context).apply { visibility = View.GONE }
    private var endIconListener: OnClickListener? = null

    init {
        orientation = VERTICAL
        super.addView(errorView, -1, generateDefaultLayoutParams())
        super.addView(helperView, -1, generateDefaultLayoutParams())
    }

    var editText: EditText? = null
        private set

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is EditText) {
            editText = child
            // The hint goes onto the EditText itself and isHintEnabled has no effect; Material
            // shows the hint as a floating label instead.
            hint?.let { child.hint = it }
            super.addView(child, indexOfChild(errorView), params)
        } else {
            super.addView(child, index, params)
        }
    }

    var hint: CharSequence? = null
        set(value) {
            field = value
            editText?.hint = value
        }

    var isHintEnabled: Boolean = true

    var isErrorEnabled: Boolean = false
        set(value) {
            field = value
            if (!value) {
                errorView.text = null
                errorView.visibility = View.GONE
            }
        }

    var error: CharSequence? = null
        set(value) {
            field = value
            if (value.isNullOrEmpty()) {
                errorView.text = null
                errorView.visibility = View.GONE
            } else {
                if (!isErrorEnabled) isErrorEnabled = true
                errorView.text = value
                errorView.visibility = View.VISIBLE
            }
        }

    var helperText: CharSequence? = null
        set(value) {
            field = value
            helperView.text = value
            helperView.visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    /**
     * Stored only: no end icon is drawn or clickable here, unlike Material's, which shows the
     * chosen icon.
     */
    var endIconMode: Int = END_ICON_NONE

    fun setEndIconOnClickListener(listener: OnClickListener?) {
        endIconListener = listener
    }

    companion object {
        const val END_ICON_NONE = 0
        const val END_ICON_PASSWORD_TOGGLE = 1
        const val END_ICON_CLEAR_TEXT = 2
        const val END_ICON_DROPDOWN_MENU = 3
        const val END_ICON_CUSTOM = -1
    }
}
