/*
 * A tappable frame shows a label row and reveals or hides a second info text below it. The open
 * state is stored as the checked state of `binding.checkbox`. Each change runs
 * updateInfoVisibility, which shows `binding.label` only while the row is checked and sends an
 * accessibility event. Child view state is not saved under the children's ids. It is packed into
 * ExpandableInfoSavedState instead, so two instances with the same inflated child ids in one
 * window don't overwrite each other's saved state.
 */
package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.core.widget.TextViewCompat
import com.garvatro.threeds.domain.model.FooterCustomization
import com.garvatro.threedsobfuscation.CheckedOptionBinding
import com.garvatro.threedsobfuscation.applyLabelCustomization as applyTextStyleCustomization
import com.garvatro.threedsobfuscation.getColorOrNull

internal class ExpandableInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    internal val binding = CheckedOptionBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Only the auto default is raised to yes, so a value set through XML attributes is kept.
        if (importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_AUTO) {
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        }
        isFocusable = true
        isClickable = true
        // The toggle goes through the `expanded` setter, so visibility and the accessibility event
        // follow each tap.
        setOnClickListener { expanded = expanded.not() }
        // The info text starts hidden or shown to match the inflated checked state.
        updateInfoVisibility()
    }

    override fun getAccessibilityClassName(): CharSequence {
        return ExpandableInfoView::class.java.name
    }

    // Children state is kept in the saved state of this view, not by child id
    override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>?) {
        dispatchThawSelfOnly(container)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
        dispatchFreezeSelfOnly(container)
    }

    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val ss = ExpandableInfoSavedState(superState)
        val children = SparseArray<Parcelable>()
        // Every child writes into this one private array keyed by its id, and those ids only need
        // to be unique inside this view.
        this.children.forEach { it.saveHierarchyState(children) }
        ss.hierarchyState = children
        return ss
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Null or foreign state objects go to the base class unchanged and no child state is
        // restored.
        if (state !is ExpandableInfoSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        super.onRestoreInstanceState(state.superState)
        val hierarchyState = state.hierarchyState
        if (hierarchyState != null) {
            children.forEach { it.restoreHierarchyState(hierarchyState) }
        }
        // Restoring the checked state does not pass through the `expanded` setter, so visibility
        // is recomputed here.
        updateInfoVisibility()
    }

    /**
     * The label text lives in `binding.checkbox`, the view that also holds the checked state.
     */
    internal fun setLabelAppearance(labelTextAppearance: Int) {
        TextViewCompat.setTextAppearance(binding.checkbox, labelTextAppearance)
    }

    internal fun setExpandAppearance(expandTextAppearance: Int) {
        TextViewCompat.setTextAppearance(binding.label, expandTextAppearance)
    }

    internal var expanded: Boolean
        get() = binding.checkbox.isChecked
        set(value) {
            // When the value is unchanged nothing happens, so setting the same value twice sends
            // no duplicate event.
            val previousState = expanded
            if (previousState != value) {
                binding.checkbox.isChecked = value
                updateInfoVisibility()
            }
        }

    internal var labelText: String?
        get() = binding.checkbox.text?.toString()
        set(value) {
            binding.checkbox.text = value
        }

    internal var infoText: String?
        get() = binding.label.text?.toString()
        set(value) {
            binding.label.text = value
        }

    fun applyCustomization(customization: FooterCustomization?) {
        // Each part is applied only when present, and a null customization leaves the current
        // styling untouched.
        customization?.labelStyleCustomization?.let { binding.checkbox.applyTextStyleCustomization(it) }
        customization?.textStyleCustomization?.let { binding.label.applyTextStyleCustomization(it) }
        getColorOrNull(customization?.expandIndicatorColor)?.let {
            binding.checkbox.checkMarkTintList = ColorStateList.valueOf(it)
        }
    }

    // Shows the info text only while the label is checked
    private fun updateInfoVisibility() {
        binding.label.visibility = if (binding.checkbox.isChecked) View.VISIBLE else View.GONE
        // The event is sent on every update, including the one during construction and the one
        // after restore.
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
    }

    /**
     * Carries the children's saved hierarchy alongside the base view state.
     */
    class ExpandableInfoSavedState : BaseSavedState {

        var hierarchyState: SparseArray<Parcelable>? = null

        constructor(superState: Parcelable?) : super(superState)
        constructor(parcel: Parcel) : super(parcel) {
            hierarchyState = parcel.readSparseArray(ExpandableInfoSavedState::class.java.classLoader)
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            super.writeToParcel(parcel, flags)
            // The write order must match the Parcel constructor: base state first, then the array.
            parcel.writeSparseArray(hierarchyState)
        }

        companion object {

            @JvmField
            @Suppress("unused")
            val CREATOR = object : Parcelable.Creator<ExpandableInfoSavedState> {
                override fun createFromParcel(parcel: Parcel): ExpandableInfoSavedState {
                    return ExpandableInfoSavedState(parcel)
                }

                override fun newArray(size: Int): Array<ExpandableInfoSavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
