/*
 * Hosts two expandable rows, `expandableDetails` and `expandableInfo`, inside an inflated layout.
 * During construction it reads two text appearance resource ids from the theme and applies them to
 * both rows. setChallengeData fills each row from a pair of AuthenticationResult2 fields and keeps
 * a row only when both of its fields are non-blank. applyToLayouts calls clearAndHide on the
 * footer and on both rows.
 */
package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.garvatro.threeds.R
import com.garvatro.threedsobfuscation.ExpandableInfoBinding
import com.garvatro.threedsobfuscation.ThreeDsResult
import com.garvatro.threedsobfuscation.clearAndHide

internal class Footer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Cko_Widget_ThreeDS_Challenge_FooterStyle
) : FrameLayout(context, attrs) {

    internal val binding = ExpandableInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Text appearance resource id set by readStyleAttributes during init, and it stays 0 only if
     * the theme yields no resource.
     */
    internal var labelTextAppearance: Int = 0

    internal var expandTextAppearance: Int = 0

    init {
        readStyleAttributes(attrs, defStyleAttr, defStyleRes)
    }

    fun setChallengeData(authenticationResult: ThreeDsResult.AuthenticationResult2) {
        val cardholderInfo = authenticationResult.cardholderInfo
        val errorCode = authenticationResult.errorCode
        // For example, cardholderInfo "Info" with errorCode " " counts as blank, so the whole row
        // is cleared and hidden.
        if (cardholderInfo.isNullOrBlank() || errorCode.isNullOrBlank()) {
            binding.expandableDetails.clearAndHide()
        } else {
            binding.expandableDetails.apply {
                // Visibility is set explicitly because an earlier call may have hidden this row.
                visibility = View.VISIBLE
                labelText = cardholderInfo
                infoText = errorCode
            }
        }

        val statusReason = authenticationResult.statusReason
        val messageVersion = authenticationResult.messageVersion
        if (statusReason.isNullOrBlank() || messageVersion.isNullOrBlank()) {
            binding.expandableInfo.clearAndHide()
        } else {
            binding.expandableInfo.apply {
                visibility = View.VISIBLE
                labelText = statusReason
                infoText = messageVersion
            }
        }
    }

    internal fun applyToLayouts() {
        arrayOf(this, binding.expandableDetails, binding.expandableInfo).forEach { it.clearAndHide() }
    }

    private fun readStyleAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.Cko_Widget_ThreeDS_Challenge_FooterStyle,
            defStyleAttr,
            defStyleRes
        ).apply {
            // When the attribute is absent, the library's default footer label style is used.
            labelTextAppearance = getResourceId(
                R.styleable.Cko_Widget_ThreeDS_Challenge_FooterStyle_cko_labelTextAppearance,
                R.style.Cko_TextAppearance_ThreeDS_Challenge_FooterLabel
            )
            expandTextAppearance = getResourceId(
                R.styleable.Cko_Widget_ThreeDS_Challenge_FooterStyle_cko_expandTextAppearance,
                R.style.Cko_TextAppearance_ThreeDS_Challenge_FooterText
            )
            // Both ids are copied into fields before the typed array is recycled.
            recycle()
        }

        // A zero id leaves the rows with the styling from their own layout.
        if (labelTextAppearance != 0) {
            binding.expandableDetails.setLabelAppearance(labelTextAppearance)
            binding.expandableInfo.setLabelAppearance(labelTextAppearance)
        }
        if (expandTextAppearance != 0) {
            binding.expandableDetails.setExpandAppearance(expandTextAppearance)
            binding.expandableInfo.setExpandAppearance(expandTextAppearance)
        }
    }
}
