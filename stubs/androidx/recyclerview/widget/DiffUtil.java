// Stand-in for androidx.recyclerview:recyclerview: DiffUtil. The difference of two lists is found from their longest
// common subsequence of "same" items, and given out as removals, insertions and changes (items the same but with other
// contents), from the end of the list backwards so that each position is right when it is applied.
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

public class DiffUtil {
    private DiffUtil() {
    }

    public abstract static class Callback {
        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            return null;
        }
    }

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);

        public Object getChangePayload(T oldItem, T newItem) {
            return null;
        }
    }

    public static DiffResult calculateDiff(Callback cb) {
        return calculateDiff(cb, true);
    }

    /**
     * detectMoves is ignored: this stub never calls onMoved, while the library reports moves when
     * the flag is true.
     */
    public static DiffResult calculateDiff(Callback cb, boolean detectMoves) {
        int n = cb.getOldListSize();
        int m = cb.getNewListSize();
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                lcs[i][j] = cb.areItemsTheSame(i, j) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        List<int[]> matches = new ArrayList<>();
        int i = 0;
        int j = 0;
        while (i < n && j < m) {
            if (cb.areItemsTheSame(i, j) && lcs[i][j] == lcs[i + 1][j + 1] + 1) {
                matches.add(new int[] {i, j});
                i++;
                j++;
            } else if (lcs[i + 1][j] >= lcs[i][j + 1]) {
                i++;
            } else {
                j++;
            }
        }
        return new DiffResult(cb, matches, n, m);
    }

    public static class DiffResult {
        public static final int NO_POSITION = -1;
        private final Callback mCallback;
        private final List<int[]> mMatches;
        private final int mOldSize;
        private final int mNewSize;

        DiffResult(Callback callback, List<int[]> matches, int oldSize, int newSize) {
            mCallback = callback;
            mMatches = matches;
            mOldSize = oldSize;
            mNewSize = newSize;
        }

        /**
         * A position outside the old list gives NO_POSITION here; the library throws
         * IndexOutOfBoundsException.
         */
        public int convertOldPositionToNew(int oldListPosition) {
            for (int[] match : mMatches) {
                if (match[0] == oldListPosition) {
                    return match[1];
                }
            }
            return NO_POSITION;
        }

        public int convertNewPositionToOld(int newListPosition) {
            for (int[] match : mMatches) {
                if (match[1] == newListPosition) {
                    return match[0];
                }
            }
            return NO_POSITION;
        }

        public void dispatchUpdatesTo(RecyclerView.Adapter<?> adapter) {
            dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
        }

        public void dispatchUpdatesTo(ListUpdateCallback updateCallback) {
            // Walk the matched pairs from the end: between two matches, the old items are removed and the new ones
            // inserted at the old position, which the earlier items have not moved yet.
            int oldEnd = mOldSize;
            int newEnd = mNewSize;
            for (int k = mMatches.size(); k >= 0; k--) {
                int oldPos = k > 0 ? mMatches.get(k - 1)[0] : -1;
                int newPos = k > 0 ? mMatches.get(k - 1)[1] : -1;
                int removed = oldEnd - oldPos - 1;
                int inserted = newEnd - newPos - 1;
                if (removed > 0) {
                    updateCallback.onRemoved(oldPos + 1, removed);
                }
                if (inserted > 0) {
                    updateCallback.onInserted(oldPos + 1, inserted);
                }
                // Each changed item is sent as its own change of count 1; the library batches
                // adjacent changes with an equal payload into one call.
                if (k > 0 && !mCallback.areContentsTheSame(oldPos, newPos)) {
                    updateCallback.onChanged(oldPos, 1, mCallback.getChangePayload(oldPos, newPos));
                }
                oldEnd = oldPos;
                newEnd = newPos;
            }
        }
    }
}
