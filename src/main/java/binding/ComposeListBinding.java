/*
 * Binds a LinearLayout screen that holds a Compose host, two inner linear layouts, five text
 * labels and two divider views. bind looks up the ten children in a fixed order, stops at the
 * first one missing and throws, and otherwise hands them with the cast root to the private
 * constructor. inflate creates the tree from the compose_list layout and returns bind's result,
 * and getRoot returns that root LinearLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.LayoutIds;
import resources.ViewIds;

public final class ComposeListBinding implements ViewBinding
{

    @NonNull
    public final ComposeView composeView;

    /**
     * Declared as plain View, so any widget carrying the divider_one ID satisfies the lookup; the
     * same holds for dividerTwo.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final AppCompatTextView labelOne;

    @NonNull
    public final AppCompatTextView labelTwo;

    @NonNull
    public final AppCompatTextView labelThree;

    @NonNull
    public final AppCompatTextView labelFour;

    @NonNull
    public final AppCompatTextView labelFive;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public static ComposeListBinding bind(@NonNull View view)
    {
        // Lookups run compose view, list layout, content layout, labels one to five, then the
        // dividers; i is reassigned before each, so if label_three is missing the message names
        // label_three and labels four and five and both dividers are never searched.
        int i = ViewIds.list_compose_view;
        ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(view, i);
        if (composeView != null) {
            i = ViewIds.list_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = ViewIds.content_layout;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout2 != null) {
                    i = ViewIds.label_one;
                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView != null) {
                        i = ViewIds.label_two;
                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                        if (appCompatTextView2 != null) {
                            i = ViewIds.label_three;
                            AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                            if (appCompatTextView3 != null) {
                                i = ViewIds.label_four;
                                AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                if (appCompatTextView4 != null) {
                                    i = ViewIds.label_five;
                                    AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                                    if (appCompatTextView5 != null) {
                                        i = ViewIds.divider_one;
                                        // The divider results are used without a cast, so only
                                        // their presence is checked, not their type.
                                        View viewA = ViewBindings.findChildViewById(view, i);
                                        if (viewA != null) {
                                            i = ViewIds.divider_two;
                                            View viewA2 = ViewBindings.findChildViewById(view, i);
                                            if (viewA2 != null) {
                                                // The root is cast only after all ten children
                                                // resolve, so a root that is not a LinearLayout
                                                // fails here with ClassCastException instead of the
                                                // missing-ID message.
                                                return new ComposeListBinding((LinearLayout) view, composeView, linearLayout, linearLayout2, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, appCompatTextView5, viewA, viewA2);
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
        // Any failed lookup ends here, and the message names the ID currently in i, the one that
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static ComposeListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z)
    {
        // When z is true the inflated root is added to viewGroup after inflation, so a null
        // viewGroup is only allowed with z false.
        View viewInflate = layoutInflater.inflate(LayoutIds.compose_list, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }

    @Override
    public LinearLayout getRoot()
    {
        return this.rootView;
    }

    /**
     * listLayout is taken before contentLayout, matching the lookup order; both are LinearLayout,
     * so swapping these two arguments would compile and silently exchange the fields, and the same
     * risk applies to the five labels and two dividers.
     */
    private ComposeListBinding(@NonNull LinearLayout linearLayout, @NonNull ComposeView composeView, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2, @NonNull AppCompatTextView appCompatTextView3, @NonNull AppCompatTextView appCompatTextView4, @NonNull AppCompatTextView appCompatTextView5, @NonNull View view, @NonNull View view2)
    {
        this.rootView = linearLayout;
        this.composeView = composeView;
        this.listLayout = linearLayout2;
        this.contentLayout = linearLayout3;
        this.labelOne = appCompatTextView;
        this.labelTwo = appCompatTextView2;
        this.labelThree = appCompatTextView3;
        this.labelFour = appCompatTextView4;
        this.labelFive = appCompatTextView5;
        this.dividerOne = view;
        this.dividerTwo = view2;
    }
}
