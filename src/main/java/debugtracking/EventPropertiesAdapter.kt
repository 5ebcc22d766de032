package debugtracking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.events.NamedEvent

/** One row per tracked event, its name; a tap hands on the name and the event's properties. */
class EventPropertiesAdapter(items: List<NamedEvent>, onClick: (String, Map<String, Any?>) -> Unit) :
    NamedRowsAdapter<NamedEvent>(items, { it.eventName to it.superProperties }, onClick)

/** One row per item, its name; a tap hands on the name and the item's properties. */
open class NamedRowsAdapter<T>(
    private val items: List<T>,
    private val row: (T) -> Pair<String, Map<String, Any?>>,
    private val onClick: (String, Map<String, Any?>) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val (name, properties) = row(items[position])
        (holder.itemView as TextView).text = name
        holder.itemView.setOnClickListener { onClick(name, properties) }
    }

    override fun getItemCount(): Int = items.size
}
