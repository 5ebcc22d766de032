/*
 * Row view that inflates its binding once in init, reads icon, title, subtitle and highlight from
 * styled XML attributes, and exposes setters that write values straight into the bound views.
 * Title and subtitle hide their text views when null or empty. setState maps the three
 * SectionState values to clickability, a progress bar and alpha levels through updateUI.
 * setCompact and the subtitle setter both change the subtitle's visibility, so the last call wins.
 */
package com.jalverex.fever.util.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ui.binding.ItemSectionViewBinding
import com.jalverex.fever.R
import app.extensions.hide
import app.extensions.show
import app.context.StyleableIds

class SectionView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    sealed interface SectionState {
        data object Success : SectionState
        data object Loading : SectionState
        data object Disabled : SectionState
    }

    /**
     * Null until init inflates the layout. The safe calls mean that setters called while it is
     * null only store the field.
     */
    private var binding: ItemSectionViewBinding? = null
    var icon: Int = 0
        set(value) {
            field = value
            binding?.ivSection?.setImageResource(value)
        }
    var title: String? = ""
        set(value) {
            field = value
            if (value.isNullOrEmpty()) {
                binding?.tvSectionTitle?.visibility = View.GONE
            } else {
                binding?.tvSectionTitle?.text = value
                binding?.tvSectionTitle?.visibility = View.VISIBLE
            }
        }
    var subtitle: String? = ""
        set(value) {
            field = value
            if (value.isNullOrEmpty()) {
                binding?.tvSectionSubtitle?.visibility = View.GONE
            } else {
                binding?.tvSectionSubtitle?.text = value
                binding?.tvSectionSubtitle?.visibility = View.VISIBLE
            }
        }
    /**
     * Null or empty text is ignored, so the badge keeps showing whatever text it had before.
     */
    var badgeText: String? = ""
        set(value) {
            field = value
            if (!value.isNullOrEmpty()) {
                binding?.tvSectionBadge?.text = value
            }
        }
    private var badgeVisible: Boolean = false
    private var highlighted: Boolean = false

    init {
        context.theme.obtainStyledAttributes(attrs, StyleableIds.sectionView, 0, 0).apply {
            // Inflates before the attributes are read so that the setters below can reach the
            // views. attachToRoot adds the layout to this view.
            binding = ItemSectionViewBinding.inflate(LayoutInflater.from(context), this@SectionView, true)
            try {
                // Indices follow the attribute order of the styleable array
                icon = getResourceId(0, 0)
                // getString returns null when the attribute is absent, which hides the title view.
                title = getString(3)
                subtitle = getString(2)
                setHighlighted(getBoolean(1, false))
            } finally {
                // Runs in finally so the TypedArray is released even if a setter throws.
                recycle()
            }
        }
    }

    /**
     * Any visibility other than VISIBLE hides the progress bar. The image, badge and section
     * layout sit under root, so their alphas compound with it: in the disabled state they draw at
     * 0.4 × 0.4 = 0.16.
     */
    private fun updateUI(visibility: Int, sectionAlpha: Float, rootAlpha: Float) {
        binding?.apply {
            if (visibility == View.VISIBLE) pbLoading.show() else pbLoading.hide()
            llImgSection.alpha = sectionAlpha
            tvSectionBadge.alpha = sectionAlpha
            layoutSection.alpha = sectionAlpha
            root.alpha = rootAlpha
        }
    }

    private fun applyDisabledState() {
        isClickable = false
        updateUI(View.INVISIBLE, 0.4f, 0.4f)
    }

    /**
     * Root stays opaque while the content fades to 0.1 behind the progress bar.
     */
    private fun applyLoadingState() {
        isClickable = false
        updateUI(View.VISIBLE, 0.1f, 1f)
    }

    private fun applySuccessState() {
        isClickable = true
        updateUI(View.INVISIBLE, 1f, 1f)
    }

    /**
     * Compact mode shows the subtitle even when it is empty. Non-compact mode hides the subtitle
     * and shows the badge whatever setBadgeVisible last set.
     */
    fun setCompact(isCompact: Boolean) {
        binding?.tvSectionBadge?.visibility = if (isCompact) View.GONE else View.VISIBLE
        binding?.tvSectionSubtitleAlarm?.visibility = if (isCompact) View.GONE else View.VISIBLE
        binding?.tvSectionSubtitle?.visibility = if (isCompact) View.VISIBLE else View.GONE
    }

    fun setAlarmText(alarmText: String?) {
        binding?.tvSectionSubtitleAlarm?.text = alarmText
    }

    /**
     * Uses INVISIBLE rather than GONE, so the badge keeps its space in the layout.
     */
    fun setBadgeVisible(isVisible: Boolean) {
        badgeVisible = isVisible
        binding?.tvSectionBadge?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Passing false does not clear a background set earlier.
     */
    fun setHighlighted(isHighlighted: Boolean) {
        highlighted = isHighlighted
        if (isHighlighted) {
            binding?.llImgSection?.background =
                context.getDrawable(R.drawable.background_accent_rounded_size_2)
        }
    }

    /**
     * The when is exhaustive over the sealed interface, so a new state needs its own branch here.
     */
    fun setState(state: SectionState) {
        when (state) {
            SectionState.Success -> applySuccessState()
            SectionState.Loading -> applyLoadingState()
            SectionState.Disabled -> applyDisabledState()
        }
    }

    companion object
}
