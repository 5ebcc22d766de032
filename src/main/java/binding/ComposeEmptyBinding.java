/*
 * Binds a RelativeLayout screen that combines a Compose host, an empty-state view, content,
 * loading, error and footer frames, an image and a row of actions. bind checks nine child IDs one
 * at a time in a fixed order and throws as soon as one is missing, so the remaining IDs are never
 * looked up; only when all nine resolve does the private constructor store them. inflate creates
 * the tree and routes it through bind, and getRoot and the layout field both return the same
 * RelativeLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalverex.shared_ui.common.view.EmptyCaseView;
import resources.LayoutIds;
import resources.ViewIds;

public final class ComposeEmptyBinding implements ViewBinding
{

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final EmptyCaseView emptyView;

    @NonNull
    public final FrameLayout errorFrame;

    @NonNull
    public final LinearLayout actionsLayout;

    @NonNull
    public final FrameLayout footerFrame;

    @NonNull
    public final FrameLayout loadingFrame;

    /**
     * Always the same object as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    @NonNull
    public final RelativeLayout layout;

    @NonNull
    public final ImageView image;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public static ComposeEmptyBinding bind(@NonNull View view)
    {
        // Each nested check reassigns i before its lookup, so the throw at the end reports the
        // first missing ID; e.g. if button, compose_view and empty_view resolve but content_frame
        // does not, the message names content_frame and the five later IDs are skipped.
        int i = ViewIds.button;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
        if (appCompatButton != null) {
            // The root view is exposed as the layout field as well
            RelativeLayout relativeLayout = (RelativeLayout) view;
            i = ViewIds.compose_view;
            ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, i);
            if (composeView != null) {
                i = ViewIds.empty_view;
                EmptyCaseView emptyCaseView = (EmptyCaseView) ViewBindings.findChildViewById(view, i);
                if (emptyCaseView != null) {
                    i = ViewIds.content_frame;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout != null) {
                        i = ViewIds.loading_frame;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout2 != null) {
                            i = ViewIds.error_frame;
                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                            if (frameLayout3 != null) {
                                i = ViewIds.image;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView != null) {
                                    i = ViewIds.actions_layout;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout != null) {
                                        i = ViewIds.footer_frame;
                                        FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                        if (frameLayout4 != null) {
                                            // Arguments follow the constructor's order, not the
                                            // lookup order: root, button, root again, compose
                                            // view, empty view, then the content, loading and
                                            // error frames, image, actions and footer. Four of
                                            // them are FrameLayouts, so a swapped position
                                            // compiles and silently binds the wrong frame.
                                            return new ComposeEmptyBinding(relativeLayout, appCompatButton, relativeLayout, composeView, emptyCaseView, frameLayout, frameLayout2, frameLayout3, imageView, linearLayout, frameLayout4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check; getResourceName turns the numeric ID stored in i into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ComposeEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z)
    {
        // The compose_empty layout is inflated detached and then attached only when z is true, in
        // which case viewGroup has to be non-null for addView.
        View viewInflate = layoutInflater.inflate(LayoutIds.compose_empty, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public RelativeLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * Parameters map to fields only by position; relativeLayout and relativeLayout2 are expected
     * to be the same view, as bind supplies them.
     */
    private ComposeEmptyBinding(@NonNull RelativeLayout relativeLayout, @NonNull AppCompatButton appCompatButton, @NonNull RelativeLayout relativeLayout2, @NonNull ComposeView composeView, @NonNull EmptyCaseView emptyCaseView, @NonNull FrameLayout frameLayout, @NonNull FrameLayout frameLayout2, @NonNull FrameLayout frameLayout3, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull FrameLayout frameLayout4)
    {
        this.rootView = relativeLayout;
        this.button = appCompatButton;
        this.layout = relativeLayout2;
        this.composeView = composeView;
        this.emptyView = emptyCaseView;
        this.contentFrame = frameLayout;
        this.loadingFrame = frameLayout2;
        this.errorFrame = frameLayout3;
        this.image = imageView;
        this.actionsLayout = linearLayout;
        this.footerFrame = frameLayout4;
    }
}
