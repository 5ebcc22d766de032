/*
 * Binds the ticket detail screen layout: a RelativeLayout root holding an app bar with collapsing
 * toolbar and image, a nested scroll view, loading, error, cancellation and empty-case views, and
 * a nested content section. inflate builds R.layout.fragment_ticket_detail and passes the root to
 * bind, which resolves fourteen children by id in sequence. The content child is not stored as a
 * raw view. It is wrapped by ContentBinding.bind, so its own parts are reached through the content
 * field. Any missing id aborts the search and is reported by its resource name.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import com.jalverex.fever.R;
import com.jalverex.fever.plans.ui.view.HeaderStateView;
import com.jalverex.shared_ui.common.view.EmptyCaseView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * ViewBinding for {@code fragment_ticket_detail.xml}
 */
public final class TicketDetailBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ImageView cancellationImage;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Holds a binding for the content child rather than the view itself. bind builds it from the
     * view found under the content id.
     */
    @NonNull
    public final ContentBinding content;
    /**
     * Field names do not always match layout ids: emptyCaseOverlay is ecOverlay, errorContainer is
     * fl_error_container, ticketCanceledContainer is flTicketCanceled and headerState is
     * hsContainer.
     */
    @NonNull
    public final EmptyCaseView emptyCaseOverlay;
    @NonNull
    public final FrameLayout errorContainer;
    @NonNull
    public final FrameLayout ticketCanceledContainer;
    @NonNull
    public final HeaderStateView headerState;
    @NonNull
    public final ImageView loadingSpinner;
    /**
     * purchasedPlanImageOverlay is found by id ivPurchasedTicketPlanImageOverlay, and toolbarImage
     * by ivToolbar.
     */
    @NonNull
    public final ImageView purchasedPlanImageOverlay;
    @NonNull
    public final ImageView toolbarImage;
    @NonNull
    public final NestedScrollView nestedScrollView;
    @NonNull
    public final Toolbar toolbar;
    /**
     * profileToolbarTitle comes from id tvProfileToolbarTitle and is a separate view from the
     * toolbar field.
     */
    @NonNull
    public final AppCompatTextView profileToolbarTitle;

    private TicketDetailBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
                                @NonNull ImageView cancellationImage,
                                @NonNull CollapsingToolbarLayout collapsingToolbar,
                                @NonNull ContentBinding content,
                                @NonNull EmptyCaseView emptyCaseOverlay,
                                @NonNull FrameLayout errorContainer,
                                @NonNull FrameLayout ticketCanceledContainer,
                                @NonNull HeaderStateView headerState,
                                @NonNull ImageView loadingSpinner,
                                @NonNull ImageView purchasedPlanImageOverlay,
                                @NonNull ImageView toolbarImage,
                                @NonNull NestedScrollView nestedScrollView,
                                @NonNull Toolbar toolbar,
                                @NonNull AppCompatTextView profileToolbarTitle) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.cancellationImage = cancellationImage;
        this.collapsingToolbar = collapsingToolbar;
        this.content = content;
        this.emptyCaseOverlay = emptyCaseOverlay;
        this.errorContainer = errorContainer;
        this.ticketCanceledContainer = ticketCanceledContainer;
        this.headerState = headerState;
        this.loadingSpinner = loadingSpinner;
        this.purchasedPlanImageOverlay = purchasedPlanImageOverlay;
        this.toolbarImage = toolbarImage;
        this.nestedScrollView = nestedScrollView;
        this.toolbar = toolbar;
        this.profileToolbarTitle = profileToolbarTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static TicketDetailBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {

        // Inflated detached so that bind works on this layout's root. attachToParent true adds the
        // root afterwards and requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_ticket_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    public static TicketDetailBinding bind(@NonNull View rootView) {
        // id holds the view being looked up; a missing view breaks out to report it.
        int id;
        missingId:
        {
            // Each lookup sets id before searching, so whichever one fails leaves its own id
            // behind for the error message after the block.
            id = R.id.app_bar_layout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.cancellationImageView;
            ImageView cancellationImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cancellationImage == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar =
                    (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            // This id comes from zendesk.chat.R rather than com.jalverex.fever.R. A view is found
            // only if its id in the layout has this same int value.
            id = zendesk.chat.R.id.content;
            View content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            // Runs before the remaining lookups, so ContentBinding.bind is called even if a later
            // id turns out to be missing. The local name binding, not content, is what reaches the
            // constructor.
            ContentBinding binding = ContentBinding.bind(content);

            id = R.id.ecOverlay;
            EmptyCaseView emptyCaseOverlay = (EmptyCaseView) ViewBindings.findChildViewById(rootView, id);
            if (emptyCaseOverlay == null) {
                break missingId;
            }

            id = R.id.fl_error_container;
            FrameLayout errorContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (errorContainer == null) {
                break missingId;
            }

            id = R.id.flTicketCanceled;
            FrameLayout ticketCanceledContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (ticketCanceledContainer == null) {
                break missingId;
            }

            id = R.id.hsContainer;
            HeaderStateView headerState = (HeaderStateView) ViewBindings.findChildViewById(rootView, id);
            if (headerState == null) {
                break missingId;
            }

            id = R.id.ivLoadingSpinner;
            ImageView loadingSpinner = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (loadingSpinner == null) {
                break missingId;
            }

            id = R.id.ivPurchasedTicketPlanImageOverlay;
            ImageView purchasedPlanImageOverlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (purchasedPlanImageOverlay == null) {
                break missingId;
            }

            id = R.id.ivToolbar;
            ImageView toolbarImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (toolbarImage == null) {
                break missingId;
            }

            id = R.id.nestedSv;
            // The scroll container is found by id nestedSv and must be a NestedScrollView for the
            // cast to succeed.
            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nestedScrollView == null) {
                break missingId;
            }

            // Within this layout, the id toolbar must belong to a Toolbar, or the cast throws
            // ClassCastException.
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tvProfileToolbarTitle;
            AppCompatTextView profileToolbarTitle =
                    (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (profileToolbarTitle == null) {
                break missingId;
            }

            // binding, the ContentBinding built above, fills the content parameter. Argument order
            // must follow the constructor, where several ImageView and FrameLayout parameters
            // share a type and could be swapped without a compile error.
            return new TicketDetailBinding((RelativeLayout) rootView, appBarLayout,
                    cancellationImage, collapsingToolbar, binding, emptyCaseOverlay, errorContainer,
                    ticketCanceledContainer, headerState, loadingSpinner, purchasedPlanImageOverlay,
                    toolbarImage, nestedScrollView, toolbar, profileToolbarTitle);
        }
        // For example, if only ivToolbar is missing, every earlier lookup succeeded and the
        // message ends with id/ivToolbar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
