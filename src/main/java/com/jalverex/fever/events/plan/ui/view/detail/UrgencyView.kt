/*
 * A vertical LinearLayoutCompat that inflates the urgency layout, shows a caller-supplied tickets
 * text, and reports "urgency" as its tracking value.
 */
package com.jalverex.fever.events.plan.ui.view.detail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import ui.binding.UrgencyBinding
import codedetail.TrackingValueHolder

class UrgencyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyleAttr), TrackingValueHolder {

    private val binding: UrgencyBinding =
        UrgencyBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Set here because inflate attaches the layout's views without choosing this container's
        // orientation.
        orientation = VERTICAL
    }

    override fun getTrackingValue() = "urgency"

    fun setUrgencyTicketsText(text: String) {
        binding.urgencyTickets.text = text
    }
}
