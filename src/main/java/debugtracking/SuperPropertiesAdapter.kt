package debugtracking

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import analytics.events.NamedEventTracker

/** One row per super property set, its name; a tap hands on the name and its values. */
class SuperPropertiesAdapter(
    private val items: List<NamedEventTracker>,
    private val onClick: (String, Map<String, Any?>) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val property = items[position]
        (holder.itemView as TextView).text = property.eventName
        holder.itemView.setOnClickListener { onClick(property.eventName, property.superProperties) }
    }

    override fun getItemCount(): Int = items.size
}
