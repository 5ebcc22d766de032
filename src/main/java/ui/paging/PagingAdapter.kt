package ui.paging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that grows page by page: the rows of data, then a footer row while more is loading
 * (or after a page failed). Binding the last row while loading is on tells the row's listener
 * that the end of the data was reached, so the next page can be asked for. A layout id below
 * zero stands for an empty footer.
 */
abstract class PagingAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<T>()
    private var loadingEnabled = false
    private var errorFooter = false
    private var selectedPosition = RecyclerView.NO_POSITION

    abstract fun getLoadingLayoutResId(): Int

    abstract fun getErrorLayoutResId(): Int

    abstract fun createDataViewHolder(parent: ViewGroup): ItemViewHolder

    fun setData(data: List<T>) {
        items.clear()
        items.addAll(data)
        errorFooter = false
        notifyDataSetChanged()
    }

    fun appendData(data: List<T>) {
        items.addAll(data)
        errorFooter = false
        notifyDataSetChanged()
    }

    fun setLoadingEnabled(enabled: Boolean) {
        loadingEnabled = enabled
        notifyDataSetChanged()
    }

    fun showErrorFooter() {
        loadingEnabled = false
        errorFooter = true
        notifyDataSetChanged()
    }

    private fun hasFooter() = loadingEnabled || errorFooter

    override fun getItemCount(): Int = items.size + if (hasFooter()) 1 else 0

    override fun getItemViewType(position: Int): Int = when {
        position < items.size -> DATA
        errorFooter -> ERROR
        else -> LOADING
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == DATA) return createDataViewHolder(parent)
        val layout = if (viewType == ERROR) getErrorLayoutResId() else getLoadingLayoutResId()
        val view = if (layout < 0) FrameLayout(parent.context) else LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        @Suppress("UNCHECKED_CAST")
        (holder as? PagingAdapter<T>.ItemViewHolder)?.bind(items[position], position)
    }

    abstract inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var listener: DataSelectorListener<T>? = null

        fun setDataSelectorListener(listener: DataSelectorListener<T>) {
            this.listener = listener
        }

        abstract fun bindItem(data: T, selected: Boolean)

        internal fun bind(data: T, position: Int) {
            bindItem(data, position == selectedPosition)
            itemView.setOnClickListener {
                selectedPosition = position
                listener?.onDataSelected(data, position)
            }
            if (loadingEnabled && position == items.lastIndex) listener?.onDataEnd()
        }
    }

    interface DataSelectorListener<T> {
        fun onDataSelected(data: T, pos: Int)
        fun onDataEnd()
    }

    private companion object {
        const val DATA = 0
        const val LOADING = 1
        const val ERROR = 2
    }
}
