/*
 * Binds the session-info layout, whose root is a ConstraintLayout, to nine typed child fields.
 * inflate creates the tree from fragment_session_info_b and passes it to bind. bind looks up each
 * id in order, throws naming the first missing one, and otherwise hands every view to the private
 * constructor. getRoot returns that ConstraintLayout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentSessionInfoBBinding implements ViewBinding {

    /**
     * Typed LinearLayout, so the view with the flChevron id must be a LinearLayout or bind throws
     * ClassCastException.
     */
    @NonNull
    public final LinearLayout flChevron;

    @NonNull
    public final AppCompatImageView ivChevronDown;

    @NonNull
    public final AppCompatImageView ivChevronUp;

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView rvSessionDetails;

    @NonNull
    public final AppCompatTextView tvSessionLabel;

    @NonNull
    public final AppCompatTextView tvSubTotalTicketPrice;

    @NonNull
    public final AppCompatTextView tvSubTotalTicketStrikethroughPrice;

    @NonNull
    public final AppCompatTextView tvTicketNumber;

    @NonNull
    public final View vSeparator;

    /**
     * Only bind calls this. Four AppCompatTextViews and two AppCompatImageViews share types, so
     * their order must match the parameter order, because a swap still compiles.
     */
    private FragmentSessionInfoBBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull View view) {
        this.rootView = constraintLayout;
        this.flChevron = linearLayout;
        this.ivChevronDown = appCompatImageView;
        this.ivChevronUp = appCompatImageView2;
        this.rvSessionDetails = recyclerView;
        this.tvSessionLabel = appCompatTextView;
        this.tvSubTotalTicketPrice = appCompatTextView2;
        this.tvSubTotalTicketStrikethroughPrice = appCompatTextView3;
        this.tvTicketNumber = appCompatTextView4;
        this.vSeparator = view;
    }

    @NonNull
    public static FragmentSessionInfoBBinding bind(@NonNull View view) {
        // i tracks the id being looked up, so the throw at the end names the lookup that failed.
        // Lookups search the children of view.
        int i = R.id.flChevron;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.ivChevronDown;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
            if (appCompatImageView != null) {
                i = R.id.ivChevronUp;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, i);
                if (appCompatImageView2 != null) {
                    i = R.id.rvSessionDetails;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                    if (recyclerView != null) {
                        i = R.id.tvSessionLabel;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView != null) {
                            i = R.id.tvSubTotalTicketPrice;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView2 != null) {
                                // The id here is tv_subtotal_ticket_strikethrough_price, while the
                                // field it fills is tvSubTotalTicketStrikethroughPrice. Renaming
                                // one does not rename the other.
                                i = R.id.tv_subtotal_ticket_strikethrough_price;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView3 != null) {
                                    i = R.id.tvTicketNumber;
                                    AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView4 != null) {
                                        i = R.id.vSeparator;
                                        // Taken without a cast, so any view class with the
                                        // vSeparator id is accepted.
                                        View viewFindChildViewById = ViewBindings.findChildViewById(view, i);
                                        if (viewFindChildViewById != null) {
                                            // The root is cast to ConstraintLayout only after all
                                            // nine children are found.
                                            return new FragmentSessionInfoBBinding((ConstraintLayout) view, linearLayout, appCompatImageView, appCompatImageView2, recyclerView, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, viewFindChildViewById);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if flChevron and ivChevronDown are found but ivChevronUp is not, i holds
        // R.id.ivChevronUp and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentSessionInfoBBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so the parent only supplies layout parameters here.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_session_info_b, viewGroup, false);
        // z true requires a non-null viewGroup, because otherwise addView throws
        // NullPointerException.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        // Binding happens after any attach, so a failed lookup leaves the view already added to
        // the parent.
        return bind(viewInflate);
    }

    @Override // j5.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
