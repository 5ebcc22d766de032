/*
 * Spinner adapter for variant names. It draws the row at selectedPosition as checked and draws the
 * last variant in red. The selection is held here, and setSelectedPosition calls
 * notifyDataSetChanged so the check mark moves to the new row.
 */
package app.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.core.content.ContextCompat
import com.jalverex.fever.R

internal class VariantSpinnerAdapter(
    context: Context,
    private val variants: List<String>,
    private var selectedPosition: Int,
) : ArrayAdapter<String>(context, R.layout.view_bottom_variants_spinner_item, variants) {

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent) as AppCompatCheckedTextView
        view.isChecked = position == selectedPosition
        // With three variants, position 2 is red and positions 0 and 1 are black. Both branches
        // set a color because convertView may be a recycled view still showing the other color.
        if (position == variants.size - 1) {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.red))
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, R.color.black))
        }
        return view
    }
}
