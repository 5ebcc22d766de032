/*
 * Processing panel that shows the card scheme logo, announces itself to accessibility when it
 * becomes visible, and can show or drop a rounded white background. setSchemeLogo picks a drawable
 * for each known scheme and hides the logo otherwise.
 */
package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.appcompat.widget.LinearLayoutCompat
import com.garvatro.threeds.R
import com.garvatro.threedsobfuscation.ProgressBinding
import com.garvatro.threedsobfuscation.SchemeLogo

internal class ProcessingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayoutCompat(context, attrs) {

    private val binding = ProgressBinding.inflate(LayoutInflater.from(context), this)

    init {
        // In the layout editor, UNKNOWN falls through to the hidden-logo case.
        if (isInEditMode) {
            setSchemeLogo(SchemeLogo.UNKNOWN)
        }
    }

    fun setSchemeLogo(cardScheme: SchemeLogo?) = with(binding.logo) {
        // Null and unmatched schemes such as UNKNOWN give no drawable. Resource 0 then clears the
        // image, and the logo is set to GONE so it takes no space.
        val drawableId = when (cardScheme) {
            SchemeLogo.VISA -> R.drawable.cko_scheme_logo_visa
            SchemeLogo.MASTERCARD -> R.drawable.cko_scheme_logo_mastercard
            SchemeLogo.AMEX -> R.drawable.cko_scheme_logo_amex
            SchemeLogo.JCB -> R.drawable.cko_scheme_logo_jcb
            SchemeLogo.DINERS -> R.drawable.cko_scheme_logo_diners
            else -> null
        }
        visibility = if (drawableId == null) View.GONE else View.VISIBLE
        setImageResource(drawableId ?: 0)
    }

    /**
     * This runs when this view's or an ancestor's visibility changes. Becoming VISIBLE sends a
     * focus event from the root layout so accessibility services move to the panel.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) = super.onVisibilityChanged(changedView, visibility).also {
        if (visibility == View.VISIBLE) {
            binding.rootLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    internal fun setBackgroundVisible(visible: Boolean) {
        if (visible) {
            binding.rootLayout.setBackgroundResource(R.drawable.cko_white_rounded_rectangle)
        } else {
            binding.rootLayout.background = null
        }
    }
}
