/*
 * Builds the view that stands for an item: in debug mode a white TextView showing its id,
 * otherwise a blank view at least 1×1.
 */
package app.accessibility

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

internal fun createItemView(
    context: Context,
    parentId: String?,
    id: String,
    debugMode: Boolean,
): View =
    when (debugMode) {
        true -> createTextView(context, parentId, id)
        else -> createEmptyView(context)
    }

private fun createTextView(context: Context, parentId: String?, id: String): TextView =
    TextView(context).apply {
        // A null or empty parentId gives just the id; parentId "a" with id "b" gives "a_b".
        text = if (parentId.isNullOrEmpty()) id else "${parentId}_$id"
        setTextColor(Color.WHITE)
    }


private fun createEmptyView(context: Context): View =
    View(context).apply {
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // A minimum of 1 keeps the blank view from measuring to zero size.
        minimumWidth = 1
        minimumHeight = 1
        layoutParams = params
    }
