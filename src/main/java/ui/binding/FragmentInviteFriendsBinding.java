/*
 * Wraps the inflated invite-friends screen so callers reach its views through typed fields instead
 * of repeated id lookups. inflate builds the view tree from the fragment_invite_friends layout and
 * hands it to bind. bind resolves fourteen child ids in a fixed order and stops at the first one
 * that is absent. Only when all fourteen are present does it call the private constructor, which
 * stores them in final fields. getRoot returns the top FrameLayout that bind received, and since
 * nothing is looked up again afterwards, every field stays tied to that one tree.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.jalverex.fever.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentInviteFriendsBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout ablPermissions;

    @NonNull
    public final AppBarLayout ablSearchContainer;

    @NonNull
    public final AppCompatTextView actvShareWithLink;

    @NonNull
    public final AppCompatButton btInviteFriendsContinue;

    @NonNull
    public final CoordinatorLayout clCoordinatorLayout;

    @NonNull
    public final ComposeView composeSearchView;

    @NonNull
    public final FrameLayout flInviteFriendsContainer;

    @NonNull
    public final FrameLayout flInviteIcon;

    @NonNull
    public final LinearLayout llContainer;

    @NonNull
    public final LinearLayout llShareWithLinkContainer;

    @NonNull
    public final FrameLayout permissionFragment;

    @NonNull
    public final RecyclerView rvInviteFriends;

    /**
     * Private, so the root is reached only through getRoot. bind casts the view it is given to
     * FrameLayout, so a layout whose top element is another class fails there with
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvInviteFriendsTitle;

    /**
     * Only bind calls this, passing the root first and then the children in parameter order.
     * Swapping two arguments of the same type, such as the two AppBarLayouts, the two
     * AppCompatTextViews or the FrameLayouts, would still compile but would attach fields to the
     * wrong views.
     */
    private FragmentInviteFriendsBinding(@NonNull FrameLayout frameLayout, @NonNull AppBarLayout appBarLayout, @NonNull AppBarLayout appBarLayout2, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatButton appCompatButton, @NonNull CoordinatorLayout coordinatorLayout, @NonNull ComposeView composeView, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull FrameLayout frameLayout4, @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = frameLayout;
        this.ablPermissions = appBarLayout;
        this.ablSearchContainer = appBarLayout2;
        this.actvShareWithLink = appCompatTextView;
        this.btInviteFriendsContinue = appCompatButton;
        this.clCoordinatorLayout = coordinatorLayout;
        this.composeSearchView = composeView;
        this.flInviteFriendsContainer = frameLayout2;
        this.flInviteIcon = frameLayout3;
        this.llContainer = linearLayout;
        this.llShareWithLinkContainer = linearLayout2;
        this.permissionFragment = frameLayout4;
        this.rvInviteFriends = recyclerView;
        this.toolbar = toolbar;
        this.tvInviteFriendsTitle = appCompatTextView2;
    }

    @NonNull
    public static FragmentInviteFriendsBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so when a lookup returns null the throw at the end
        // can name exactly that id. Each lookup searches the children of view, not view itself.
        int i = R.id.ablPermissions;
        // The cast is checked only at run time. A view that carries this id but is of another
        // class throws ClassCastException instead of reaching the null branch and the missing-id
        // message.
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = R.id.ablSearchContainer;
            AppBarLayout appBarLayout2 = (AppBarLayout) ViewBindings.findChildViewById(view, i);
            if (appBarLayout2 != null) {
                i = R.id.actvShareWithLink;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    i = R.id.btInviteFriendsContinue;
                    AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
                    if (appCompatButton != null) {
                        i = R.id.clCoordinatorLayout;
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(view, i);
                        if (coordinatorLayout != null) {
                            i = R.id.compose_search_view;
                            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, i);
                            if (composeView != null) {
                                i = R.id.flInviteFriendsContainer;
                                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                if (frameLayout != null) {
                                    i = R.id.flInviteIcon;
                                    FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                    if (frameLayout2 != null) {
                                        i = R.id.llContainer;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout != null) {
                                            i = R.id.llShareWithLinkContainer;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                            if (linearLayout2 != null) {
                                                i = R.id.permissionFragment;
                                                FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                if (frameLayout3 != null) {
                                                    i = R.id.rvInviteFriends;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, i);
                                                    if (recyclerView != null) {
                                                        i = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
                                                        if (toolbar != null) {
                                                            i = R.id.tvInviteFriendsTitle;
                                                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                                            if (appCompatTextView2 != null) {
                                                                // Reached only when all fourteen lookups succeed.
                                                                // The root cast happens here, after the children are
                                                                // found, so a wrong root type is reported only once
                                                                // every child id exists.
                                                                return new FragmentInviteFriendsBinding((FrameLayout) view, appBarLayout, appBarLayout2, appCompatTextView, appCompatButton, coordinatorLayout, composeView, frameLayout, frameLayout2, linearLayout, linearLayout2, frameLayout3, recyclerView, toolbar, appCompatTextView2);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Control falls through to here from whichever check failed first. Example: if
        // ablPermissions and ablSearchContainer are found but actvShareWithLink is not, i still
        // holds R.id.actvShareWithLink. getResourceName then turns it into the full
        // package:type/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false, so a given parent supplies layout parameters without
        // the inflater adding the view. Attaching is left to the explicit step below.
        View viewInflate = layoutInflater.inflate(R.layout.fragment_invite_friends, viewGroup, false);
        // When z is true the view is added to viewGroup by hand. Passing true with a null
        // viewGroup fails with NullPointerException at addView.
        if (z) {
            viewGroup.addView(viewInflate);
        }
        // bind runs after any addView, so if a lookup fails and throws, the view has already been
        // added to the parent.
        return bind(viewInflate);
    }

    @Override // j5.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        // Returns the FrameLayout cast in bind, which is the same object inflate created when
        // inflate was the entry point.
        return this.rootView;
    }
}
