// Stand-in for androidx.paging:paging-runtime: PagingDataAdapter, a RecyclerView adapter over the pages of a
// PagingData, presented by paging-common's PagingDataPresenter on the main thread; each change of the presented list
// is told to the adapter as the matching insert, remove or change.
package androidx.paging

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class PagingDataAdapter<T : Any, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    @Suppress("unused") private val diffCallback: DiffUtil.ItemCallback<T>,
    mainDispatcher: CoroutineContext = Dispatchers.Main,
) : RecyclerView.Adapter<VH>() {
    private val presenter = object : PagingDataPresenter<T>(mainDispatcher) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            // Every refresh redraws all rows with notifyDataSetChanged and diffCallback is never
            // used, unlike the library, which diffs the old and new lists with that callback and
            // reports only the moves, inserts, removes and changes.
            when (event) {
                is PagingDataEvent.Refresh -> notifyDataSetChanged()
                is PagingDataEvent.Prepend -> {
                    val inserted = event.inserted.size
                    val changed = minOf(event.oldPlaceholdersBefore, inserted)
                    notifyItemRangeInserted(0, inserted - changed + maxOf(0, event.newPlaceholdersBefore - event.oldPlaceholdersBefore))
                    if (changed > 0) notifyItemRangeChanged(event.newPlaceholdersBefore, changed)
                }
                is PagingDataEvent.Append -> {
                    val inserted = event.inserted.size
                    val changed = minOf(event.oldPlaceholdersAfter, inserted)
                    if (changed > 0) notifyItemRangeChanged(event.startIndex, changed)
                    val added = inserted - changed + maxOf(0, event.newPlaceholdersAfter - event.oldPlaceholdersAfter)
                    if (added > 0) notifyItemRangeInserted(event.startIndex + changed, added)
                }
                is PagingDataEvent.DropAppend -> notifyItemRangeRemoved(event.startIndex, event.dropCount)
                is PagingDataEvent.DropPrepend -> notifyItemRangeRemoved(0, event.dropCount)
                else -> notifyDataSetChanged()
            }
        }
    }

    suspend fun submitData(pagingData: PagingData<T>) = presenter.collectFrom(pagingData)

    fun submitData(lifecycle: Lifecycle, pagingData: PagingData<T>) {
        lifecycle.coroutineScope.launch { presenter.collectFrom(pagingData) }
    }

    fun retry() = presenter.retry()

    fun refresh() = presenter.refresh()

    protected fun getItem(position: Int): T? = presenter[position]

    fun peek(index: Int): T? = presenter.peek(index)

    fun snapshot(): ItemSnapshotList<T> = presenter.snapshot()

    override fun getItemCount(): Int = presenter.size

    val loadStateFlow: Flow<CombinedLoadStates>
        get() = presenter.loadStateFlow.filterNotNullStates()

    fun addLoadStateListener(listener: (CombinedLoadStates) -> Unit) = presenter.addLoadStateListener(listener)

    fun removeLoadStateListener(listener: (CombinedLoadStates) -> Unit) = presenter.removeLoadStateListener(listener)

    private fun kotlinx.coroutines.flow.StateFlow<CombinedLoadStates?>.filterNotNullStates(): Flow<CombinedLoadStates> =
        kotlinx.coroutines.flow.flow { collect { if (it != null) emit(it) } }
}
