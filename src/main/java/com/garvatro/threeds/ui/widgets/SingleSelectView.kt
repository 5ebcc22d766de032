/*
 * Shows a list of value pairs as radio buttons and keeps one selected value in step with the
 * checked button. Setting values inflates or removes buttons until there is one per value, tags
 * each button with its value and labels it with the value's second component. Setting
 * selectedValue checks the button whose tag equals it. User taps come back through the
 * checked-change listener, which copies the checked button's tag into selectedValue.
 */
package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.TextViewCompat
import com.garvatro.threeds.Application
import com.garvatro.threeds.R
import com.garvatro.threedsobfuscation.StringPair2 as ProcessorData
import kotlin.math.absoluteValue

/**
 * Styled attributes use defStyle as the default style attribute and defStyleResAttr as the default
 * style resource; only context and attrs reach RadioGroup.
 */
class SingleSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
    defStyleResAttr: Int = R.style.Cko_Widget_ThreeDS_EntrySelectView
) : RadioGroup(context, attrs) {

    private var labelTextAppearance: Int = 0
    private var buttonTintList: ColorStateList? = null
    private val inflaterLazy: Lazy<LayoutInflater> = lazy { LayoutInflater.from(context) }
    private val layoutInflater: LayoutInflater get() = inflaterLazy.value

    // Suppresses the checked-change listener while the selection is changed in code
    private var isUpdating: Boolean = false

    init {
        readAttributes(attrs, defStyle, defStyleResAttr)
        super.setOnCheckedChangeListener(::handleCheckedChange)
    }

    internal var values: List<ProcessorData> = emptyList()
        set(value) {
            field = value
            // Rebuilding the buttons also re-matches the current selection against the new list,
            // so a selection missing from it is cleared.
            refreshRadioButtons()
        }

    internal var selectedValue: ProcessorData? = null
        set(value) {
            // The button is checked before the backing field is stored; a child without a
            // ProcessorData tag, reached before a match, makes the lookup throw.
            updateProcessorFieldSelection(value)
            field = value
        }

    private fun updateProcessorFieldSelection(value: ProcessorData?) {
        children
            .firstOrNull {
                val tag = it.tag
                when {
                    tag is ProcessorData -> tag == value
                    else -> error(Application.IdcilIvg(""))
                }
            }.run {
                isUpdating = true
                // With no matching button, including a null value, the id is -1, which clears the
                // check; the flag stops handleCheckedChange from writing selectedValue back
                // meanwhile.
                check(this?.id ?: -1)
                isUpdating = false
            }
    }

    fun reset() {
        this.values = emptyList()
        this.selectedValue = null
    }

    private fun refreshRadioButtons() {
        // Example: with 5 buttons and 3 values the difference is -2 and removeViews(3, 2) drops
        // the last two; with 2 buttons and 4 values two buttons are inflated; equal counts keep
        // every button.
        when (values.size - this.childCount) {
            in Int.MIN_VALUE..-1 -> {
                removeViews(
                    values.size,
                    values.size
                        .minus(this.childCount)
                        .absoluteValue
                )
            }
            in 1..Int.MAX_VALUE -> {
                repeat(
                    values.size
                        .minus(this.childCount)
                        .absoluteValue
                ) {
                    (
                        layoutInflater.inflate(
                            R.layout.cko_single_select_radio_item,
                            this,
                            false
                        ) as RadioButton
                        )
                        .apply {
                            // A zero appearance id means none, so the inflated layout's own text
                            // appearance is kept.
                            labelTextAppearance.let {
                                if (it != 0) TextViewCompat.setTextAppearance(this, it)
                            }
                            buttonTintList?.let {
                                CompoundButtonCompat.setButtonTintList(this, it)
                            }
                            addView(this)
                        }
                }
            }
            else -> {
            }
        }

        // Button and value counts now match, so values[index] is in range for every child.
        children.forEachIndexed { index: Int, child: View ->
            check(child is RadioButton) {
                Application.IdcilIvg("") + index + Application.IdcilIvg("")
            }
            val value = values[index]
            val button = child
            button.tag = value
            button.text = value.second
        }

        // Reassigning through the setter looks the old selection up in the new list and re-checks
        // the button carrying it, or clears the check when it is gone.
        selectedValue?.let { newSelectedValue: ProcessorData ->
            selectedValue = values.firstOrNull { value ->
                value == newSelectedValue
            }
        }
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        if (parcelable is SavedState) {
            super.onRestoreInstanceState(parcelable.superState)
            // If values are not yet set, no button matches here; a later values assignment
            // re-matches this value in refreshRadioButtons.
            this.selectedValue = parcelable.selectedValue
        } else {
            super.onRestoreInstanceState(parcelable)
        }
    }

    override fun onSaveInstanceState(): Parcelable {
        val savedState = SavedState(super.onSaveInstanceState())
        savedState.selectedValue = this.selectedValue

        return savedState
    }

    class SavedState : BaseSavedState {
        var selectedValue: ProcessorData? = null

        constructor(parcel: Parcel) : super(parcel) {
            // Reads back what writeToParcel wrote after the superclass state, so ProcessorData
            // must be Parcelable.
            this.selectedValue = parcel.readParcelable(ProcessorData::class.java.classLoader)
        }

        constructor(parcelable: Parcelable?) : super(parcelable)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeParcelable(selectedValue, 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }

    private fun readAttributes(attributeSet: AttributeSet?, defStyle: Int, defStyleResAttr: Int) {
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.Cko_Widget_ThreeDS_EntrySelectView,
            defStyle,
            defStyleResAttr
        ).apply {
            labelTextAppearance =
                getResourceId(
                    R.styleable.Cko_Widget_ThreeDS_EntrySelectView_cko_labelTextAppearance,
                    R.style.Cko_TextAppearance_ThreeDS_Challenge_EntrySelectLabel
                )
            // Tint is read only when given, leaving buttonTintList null so inflated buttons keep
            // their layout tint.
            if (hasValue(R.styleable.Cko_Widget_ThreeDS_EntrySelectView_buttonTint)) {
                buttonTintList =
                    getColorStateList(R.styleable.Cko_Widget_ThreeDS_EntrySelectView_buttonTint)
            }
            recycle()
        }
    }

    private fun handleCheckedChange(group: RadioGroup, checkedId: Int) {
        if (!isUpdating) {
            // checkedId is -1 when the check is cleared; that finds no view and sets selectedValue
            // to null.
            val selectedView = findViewById<View>(checkedId)
            this.selectedValue = selectedView?.let { view ->
                val tag = view.tag
                when (tag) {
                    is ProcessorData -> tag
                    else -> error(Application.IdcilIvg(""))
                }
            }
        }
    }
}
