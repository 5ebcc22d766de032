// Stand-in for androidx.recyclerview:recyclerview: AsyncListDiffer, which keeps the current list and, when a new list
// is submitted, sends the difference to the adapter. The difference is worked out on the calling thread.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AsyncListDiffer<T> {
    public interface ListListener<T> {
        void onCurrentListChanged(List<T> previousList, List<T> currentList);
    }

    private final ListUpdateCallback mUpdateCallback;
    private final DiffUtil.ItemCallback<T> mDiffCallback;
    private final List<ListListener<T>> mListeners = new ArrayList<>();
    private List<T> mList;
    private List<T> mReadOnlyList = Collections.emptyList();

    public AsyncListDiffer(RecyclerView.Adapter<?> adapter, DiffUtil.ItemCallback<T> diffCallback) {
        this(new AdapterListUpdateCallback(adapter), diffCallback);
    }

    public AsyncListDiffer(ListUpdateCallback listUpdateCallback, DiffUtil.ItemCallback<T> diffCallback) {
        mUpdateCallback = listUpdateCallback;
        mDiffCallback = diffCallback;
    }

    public List<T> getCurrentList() {
        return mReadOnlyList;
    }

    public void submitList(List<T> newList) {
        submitList(newList, null);
    }

    public void submitList(final List<T> newList, Runnable commitCallback) {
        List<T> previousList = mReadOnlyList;
        if (newList == mList) {
            if (commitCallback != null) {
                commitCallback.run();
            }
            return;
        }
        if (newList == null) {
            int countRemoved = mList == null ? 0 : mList.size();
            mList = null;
            mReadOnlyList = Collections.emptyList();
            if (countRemoved > 0) {
                mUpdateCallback.onRemoved(0, countRemoved);
            }
        } else if (mList == null) {
            mList = newList;
            mReadOnlyList = Collections.unmodifiableList(newList);
            mUpdateCallback.onInserted(0, newList.size());
        } else {
            final List<T> oldList = mList;
            // The diff is done before this call returns, so no result is ever dropped; the library
            // drops a background result once a newer list has been submitted.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return oldList.size();
                }

                @Override
                public int getNewListSize() {
                    return newList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    T oldItem = oldList.get(oldItemPosition);
                    T newItem = newList.get(newItemPosition);
                    if (oldItem != null && newItem != null) {
                        return mDiffCallback.areItemsTheSame(oldItem, newItem);
                    }
                    return oldItem == null && newItem == null;
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    T oldItem = oldList.get(oldItemPosition);
                    T newItem = newList.get(newItemPosition);
                    if (oldItem != null && newItem != null) {
                        return mDiffCallback.areContentsTheSame(oldItem, newItem);
                    }
                    return oldItem == null && newItem == null;
                }

                @Override
                public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                    T oldItem = oldList.get(oldItemPosition);
                    T newItem = newList.get(newItemPosition);
                    return oldItem != null && newItem != null ? mDiffCallback.getChangePayload(oldItem, newItem) : null;
                }
            });
            mList = newList;
            mReadOnlyList = Collections.unmodifiableList(newList);
            result.dispatchUpdatesTo(mUpdateCallback);
        }
        for (ListListener<T> listener : new ArrayList<>(mListeners)) {
            listener.onCurrentListChanged(previousList, mReadOnlyList);
        }
        if (commitCallback != null) {
            commitCallback.run();
        }
    }

    public void addListListener(ListListener<T> listener) {
        mListeners.add(listener);
    }

    public void removeListListener(ListListener<T> listener) {
        mListeners.remove(listener);
    }
}
