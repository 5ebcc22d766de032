/*
 * A settings row that inflates an icon, title, subtitle and switch through a view binding, fills
 * them from XML attributes, and reports switch clicks to an optional SwitchListener with the
 * checked state. setSwitchState changes the switch without notifying, since only clicks call
 * notifyChecked.
 */
package com.jalverex.fever.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import app.context.StyleableIds

import ui.binding.ItemSectionSwitchViewBinding

class ItemSectionSwitchView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var listener: SwitchListener? = null
    private val binding: ItemSectionSwitchViewBinding

    init {
        val a = context.theme.obtainStyledAttributes(attrs, StyleableIds.ItemSectionSwitchView, 0, 0)
        binding = ItemSectionSwitchViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Attribute indices within StyleableIds.ItemSectionSwitchView
        try {
            val iconRes = a.getResourceId(0, 0)
            val title = a.getString(2)
            val subtitle = a.getString(1)
            binding.sectionIcon.setImageResource(iconRes)
            binding.sectionTitle.text = title
            binding.sectionSubtitle.text = subtitle
            // The click fires after the switch has toggled, so notifyChecked passes the new state.
            binding.sectionSwitch.setOnClickListener { notifyChecked() }
        } catch (e: Exception) {
            // During init the view has no parent, so rootView is this row itself, which is hidden
            // when reading or applying an attribute throws.
            rootView.visibility = View.GONE
        } finally {
            a.recycle()
        }
    }

    private fun notifyChecked() {
        listener?.onSwitchChanged(binding.sectionSwitch.isChecked)
    }

    fun setListener(listener: SwitchListener?) {
        this.listener = listener
    }

    fun setSwitchState(isChecked: Boolean) {
        binding.sectionSwitch.isChecked = isChecked
    }

    interface SwitchListener {
        fun onSwitchChanged(isChecked: Boolean)
    }
}
