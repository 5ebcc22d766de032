/*
 * Shows a vertical column of checkboxes, one for each entry in values, and keeps selectedValues
 * matched to the boxes that are checked. Setting values adds or removes checkboxes to match the
 * count, tags and labels each box with its pair, and trims the selection to pairs still present.
 * Setting selectedValues checks exactly the tagged boxes it contains. Each box's toggle then adds
 * or removes its pair in the same mutable list. SavedState carries the selection across
 * instance-state save and restore.
 */
package com.garvatro.threeds.ui.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.annotation.StyleRes
import androidx.core.view.children
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.TextViewCompat
import com.garvatro.threeds.Application
import com.garvatro.threeds.R
import com.garvatro.threedsobfuscation.StringPair2 as StringPair

/**
 * Only attrs reaches the LinearLayout constructor; defStyleAttr and defStyleRes are used only when
 * reading this widget's own attributes.
 */
internal class MultiSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = R.style.Cko_Widget_ThreeDS_EntrySelectView,
) : LinearLayout(context, attrs) {

    internal var values: List<StringPair> = emptyList()
        set(value) { field = value; updateCheckBoxes() }

    /**
     * The setter checks the boxes before storing a mutable copy, and the copy is needed because
     * onItemCheckedChanged casts this list to MutableList. Toggle callbacks fired during the sync
     * edit the previous list, which is then replaced.
     */
    internal var selectedValues: List<StringPair> = mutableListOf()
        set(value) { syncCheckStates(value); field = value.toMutableList() }

    /**
     * Zero means no text appearance is applied, and it affects only checkboxes created after it is
     * set.
     */
    @StyleRes
    var labelTextAppearance: Int = 0

    var buttonTint: ColorStateList? = null

    private val layoutInflater by lazy { LayoutInflater.from(context) }

    init {
        orientation = VERTICAL
        readAttributes(attrs, defStyleAttr, defStyleRes)
    }

    /**
     * Emptying values removes every checkbox, so the selection is cleared with no boxes left to
     * sync.
     */
    fun clear() {
        values = emptyList()
        selectedValues = emptyList()
    }

    fun addCheckBox() {
        val checkBox = layoutInflater.inflate(
            R.layout.cko_multi_select_checkbox_item,
            this,
            false,
        ) as CheckBox
        // Styling happens only at inflation, so changing labelTextAppearance or buttonTint later
        // leaves existing boxes unchanged.
        if (labelTextAppearance != 0) {
            TextViewCompat.setTextAppearance(checkBox, labelTextAppearance)
        }
        buttonTint?.let {
            CompoundButtonCompat.setButtonTintList(checkBox, it)
        }
        checkBox.setOnCheckedChangeListener(::onItemCheckedChanged)
        addView(checkBox)
    }

    fun updateCheckBoxes() {
        // The difference picks the case: with 5 values and 3 boxes it is 2, so two boxes are
        // added; with 2 values and 5 boxes it is -3, so removeViews(2, 3) drops the boxes at
        // indices 2 to 4; at 0 nothing changes.
        when (val requiredCheckBoxesCount = values.count() - childCount) {
            in Int.MIN_VALUE..-1 -> removeViews(values.count(), -requiredCheckBoxesCount)
            in 1..Int.MAX_VALUE -> repeat(requiredCheckBoxesCount) { addCheckBox() }
        }
        // Existing boxes are reused and only relabeled, so each child must be a CheckBox and the
        // tag is rewritten for the new pair.
        for ((index, checkBox) in children.withIndex()) {
            check(checkBox is CheckBox) { Application.IdcilIvg("") + index + Application.IdcilIvg("") }
            val item = values[index]
            checkBox.tag = item
            checkBox.text = item.second
        }
        // The filter keeps values' order and drops pairs that are gone. For example, a selection
        // of [b, x] with values [a, b] becomes [b], and the assignment re-syncs the check marks.
        if (selectedValues.isNotEmpty()) {
            selectedValues = values.filter { selectedValues.contains(it) }
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            selectedValues = state.selectedValues
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable = with(super.onSaveInstanceState()) {
        SavedState(this).also { state ->
            state.selectedValues = selectedValues
        }
    }

    /**
     * Any child that is not a CheckBox, or whose tag is not a pair, fails the check with an
     * IllegalStateException.
     */
    fun syncCheckStates(selectedItems: List<StringPair>) {
        for ((index, view) in children.withIndex()) {
            val item = view.tag
            check(view is CheckBox) { Application.IdcilIvg("") + index + Application.IdcilIvg("") }
            check(item is StringPair) { Application.IdcilIvg("") + index + Application.IdcilIvg("") }
            val isSelected = selectedItems.contains(item)
            view.isChecked = isSelected
        }
    }

    /**
     * The typed array is recycled after use, and buttonTint is assigned only when the attribute is
     * present, so a tint set in code is otherwise kept.
     */
    fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) =
        with(
            context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.Cko_Widget_ThreeDS_EntrySelectView,
                defStyleAttr,
                defStyleRes,
            ),
        ) {
            labelTextAppearance = getResourceId(
                R.styleable.Cko_Widget_ThreeDS_EntrySelectView_cko_labelTextAppearance,
                R.style.Cko_TextAppearance_ThreeDS_Challenge_EntrySelectLabel,
            )
            if (hasValue(R.styleable.Cko_Widget_ThreeDS_EntrySelectView_buttonTint)) {
                buttonTint = getColorStateList(R.styleable.Cko_Widget_ThreeDS_EntrySelectView_buttonTint)
            }
            recycle()
        }

    /**
     * A checked pair is added only if absent, so the selection holds no duplicates; unchecking
     * removes a single occurrence.
     */
    fun onItemCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val item = buttonView.tag as? StringPair ?: error(Application.IdcilIvg(""))
        if (isChecked) {
            if (!selectedValues.contains(item)) {
                (selectedValues as MutableList<StringPair>).add(item)
            }
        } else {
            (selectedValues as MutableList<StringPair>).remove(item)
        }
    }

    /**
     * The parcel layout is the selection size followed by each pair in order, and the reading
     * constructor must follow that same order.
     */
    class SavedState : BaseSavedState {

        var selectedValues = listOf<StringPair>()

        constructor(parcel: Parcel) : super(parcel) {
            selectedValues = mutableListOf<StringPair>().apply {
                repeat(parcel.readInt()) {
                    // A null read is skipped, so the restored list can be shorter than the written
                    // count.
                    parcel.readParcelable<StringPair>(StringPair::class.java.classLoader)?.run(::add)
                }
            }
        }

        constructor(parcel: Parcelable?) : super(parcel)

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            super.writeToParcel(this, flags)
            writeInt(selectedValues.size)
            for (value in selectedValues) {
                writeParcelable(value, 0)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(parcel: Parcel) = SavedState(parcel)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
