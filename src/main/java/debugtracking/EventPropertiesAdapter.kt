package debugtracking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.events.NamedEvent

/** One row per tracked event, its name; a tap hands on the name and the event's properties. */
class EventPropertiesAdapter(
    private val items: List<NamedEvent>,
    private val onClick: (String, Map<String, Any?>) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val event = items[position]
        (holder.itemView as TextView).text = event.eventName
        holder.itemView.setOnClickListener { onClick(event.eventName, event.superProperties) }
    }

    override fun getItemCount(): Int = items.size
}
