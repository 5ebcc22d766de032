/*
 * Builds MultiSelectView and SingleSelectView with three options, ticks their child buttons as a
 * cardholder would, and moves the view state through a Parcel into a fresh view to check that the
 * selection comes back. recreate mirrors the system's save and restore. The shared id keys the
 * state array, and the saved state is written to a parcel and read back through its CREATOR, so
 * only what the state class parcels survives.
 */
package com.garvatro.threeds.ui.widgets

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.widget.CompoundButton
import com.garvatro.threedsobfuscation.StringPair2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The select screens of a challenge: the options the cardholder picks survive the screen being recreated. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SelectViewsTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val options = listOf(StringPair2("1", "Mobile"), StringPair2("2", "Email"), StringPair2("3", "Post"))

    /** Saves [view]'s state through a parcel, as the system does, into [restored]. */
    private fun <T : View> recreate(view: View, restored: T): T {
        val states = SparseArray<Parcelable>()
        view.id = 7
        view.saveHierarchyState(states)
        val parcel = Parcel.obtain()
        states[7].writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // Reads the static CREATOR field of the state's actual class by reflection to rebuild it
        // from the parcel.
        val creator = states[7].javaClass.getField("CREATOR").get(null) as Parcelable.Creator<*>
        states.put(7, creator.createFromParcel(parcel) as Parcelable)
        restored.id = 7
        restored.restoreHierarchyState(states)
        return restored
    }

    /**
     * Reads the checked flags of the first three children, which must be CompoundButtons.
     */
    private fun View.checks(): List<Boolean> = (0 until 3).map { ((this as android.view.ViewGroup).getChildAt(it) as CompoundButton).isChecked }

    @Test
    fun tickedOptionsSurvive() {
        // Ticking option 2, then option 0, then unticking option 2 leaves only option 0 selected.
        val view = MultiSelectView(activity).apply { values = options }
        (view.getChildAt(2) as CompoundButton).isChecked = true
        (view.getChildAt(0) as CompoundButton).isChecked = true
        (view.getChildAt(2) as CompoundButton).isChecked = false
        assertEquals(listOf(options[0]), view.selectedValues)

        // The fresh view gets equal but new StringPair2 values, so the restored selection must
        // match options by equality.
        val restored = recreate(view, MultiSelectView(activity).apply { values = options.map { StringPair2(it.first, it.second) } })
        assertEquals(listOf(options[0]), restored.selectedValues)
        assertEquals(listOf(true, false, false), restored.checks())
        // Labels come from the values set on the new view, not from the saved state.
        assertEquals("Post", (restored.getChildAt(2) as CompoundButton).text.toString())
    }

    @Test
    fun chosenOptionSurvives() {
        // Checking option 1 after option 0 leaves only option 1 checked, since one choice excludes
        // the others.
        val view = SingleSelectView(activity).apply { values = options }
        (view.getChildAt(0) as CompoundButton).isChecked = true
        (view.getChildAt(1) as CompoundButton).isChecked = true
        assertEquals(options[1], view.selectedValue)
        assertEquals(listOf(false, true, false), view.checks())

        // Restore must bring back both the selected value and the single checked button.
        val restored = recreate(view, SingleSelectView(activity).apply { values = options })
        assertEquals(options[1], restored.selectedValue)
        assertEquals(listOf(false, true, false), restored.checks())
    }
}
