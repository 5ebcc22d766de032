/*
 * A vertical linear layout that inflates view_help_preview into itself when created and reports
 * "user_support" as its tracking value through Trackable.
 */
package com.jalverex.fever.plans.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.jalverex.fever.R
import com.jalverex.fever.ui.Trackable

class UserSupportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr), Trackable {
    init {
        // Passing this as root attaches the inflated views as its children.
        View.inflate(context, R.layout.view_help_preview, this)
        orientation = VERTICAL
    }

    override fun getTrackingValue() = "user_support"
}
