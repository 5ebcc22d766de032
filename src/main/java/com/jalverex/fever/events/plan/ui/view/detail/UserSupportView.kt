/*
 * A vertical LinearLayoutCompat that inflates the help preview layout into itself and reports
 * "user_support" as its tracking value, with no other state.
 */
package com.jalverex.fever.events.plan.ui.view.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import com.jalverex.fever.R
import codedetail.TrackingValueHolder

class UserSupportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr), TrackingValueHolder {

    init {
        // Passing this as the root attaches the inflated views directly to this layout.
        View.inflate(
            context,
            R.layout.view_help_preview,
            this,
        )
        orientation = VERTICAL
    }

    override fun getTrackingValue() = "user_support"
}
