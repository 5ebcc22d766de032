/*
 * Binds a toolbar layout's four child views to typed fields and keeps its root as a plain View, so
 * the root may be of any view class. There is no inflate method; callers pass an existing tree to
 * bind, which throws naming the first id it cannot find.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.jalverex.fever.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayout llToolbarContainer;

    /**
     * Stored uncast, so bind accepts a root of any type, and getRoot returns that same object.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final AppCompatTextView tvToolbarSubtitle;

    @NonNull
    public final AppCompatTextView tvToolbarTitle;

    private ToolbarLayoutBinding(@NonNull View view, @NonNull LinearLayout linearLayout, @NonNull Toolbar toolbar, @NonNull AppCompatTextView appCompatTextView, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = view;
        this.llToolbarContainer = linearLayout;
        this.toolbar = toolbar;
        this.tvToolbarSubtitle = appCompatTextView;
        this.tvToolbarTitle = appCompatTextView2;
    }

    @NonNull
    public static ToolbarLayoutBinding bind(@NonNull View view) {
        // i follows each lookup. Example: if llToolbarContainer and toolbar are found but
        // tvToolbarSubtitle is not, the message names tvToolbarSubtitle.
        int i = R.id.llToolbarContainer;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, i);
            if (toolbar != null) {
                i = R.id.tvToolbarSubtitle;
                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                if (appCompatTextView != null) {
                    i = R.id.tvToolbarTitle;
                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(view, i);
                    if (appCompatTextView2 != null) {
                        // view is passed without a cast, so there is no ClassCastException path
                        // for the root here.
                        return new ToolbarLayoutBinding(view, linearLayout, toolbar, appCompatTextView, appCompatTextView2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // j5.ViewBinding
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
