/*
 * Gives typed access to the ConstraintLayout root of LayoutIds.pageList. That covers a
 * RecyclerView, a nested FlowSummaryBinding for the header subtree, a Group, a ProgressBar and an
 * empty-state view typed only as View. Both inflate overloads end in bind. bind resolves the
 * children in a fixed order, binds the header's own children through FlowSummaryBinding.bind, and
 * throws naming the first ID not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.threeds.ViewIds;
import app.threeds.LayoutIds;

public final class PageListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FlowSummaryBinding header;

    @NonNull
    public final Group group;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Held as a plain View, so any view type placed under ViewIds.emptyView satisfies bind.
     */
    @NonNull
    public final View emptyView;

    public PageListBinding(@NonNull ConstraintLayout rootView,
                           @NonNull RecyclerView recyclerView,
                           @NonNull FlowSummaryBinding header,
                           @NonNull Group group,
                           @NonNull ProgressBar progressBar,
                           @NonNull View emptyView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.header = header;
        this.group = group;
        this.progressBar = progressBar;
        this.emptyView = emptyView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses no parent and never attaches, so the root gets default layout params until a caller
     * adds it somewhere.
     */
    @NonNull
    public static PageListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageListBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.pageList, parent, false);
        // Attaching needs a non-null parent; with a null one, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageListBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A break leaves this block before the return, and id then names the lookup that failed.
        missingId: {
            id = ViewIds.pageRecycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The header is found as a plain View and its children are bound by
            // FlowSummaryBinding.bind. Anything that call throws is not caught here and stops
            // binding before group, progressBar and emptyView are checked.
            id = ViewIds.header;
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            FlowSummaryBinding headerBinding = FlowSummaryBinding.bind(header);

            // Group is a ConstraintLayout helper whose visibility setting applies to the views it
            // references, not a container of them.
            id = ViewIds.group;
            Group group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = ViewIds.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ViewIds.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
            return new PageListBinding((ConstraintLayout) rootView, recyclerView, headerBinding,
                    group, progressBar, emptyView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
