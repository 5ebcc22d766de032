/*
 * Binds activity_required_user_information_no_tac, whose root is itself a FragmentContainerView,
 * so root and fragmentContainer refer to one object. Both inflate overloads create the view and
 * hand it to bind, which only checks for null and casts; no child lookup occurs.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.jalverex.fever.R;

public final class ActivityRequiredUserInformationNoTacBinding implements ViewBinding {
    private final FragmentContainerView root;

    public final FragmentContainerView fragmentContainer;

    private ActivityRequiredUserInformationNoTacBinding(FragmentContainerView root,
            FragmentContainerView fragmentContainer) {
        this.root = root;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    public FragmentContainerView getRoot() {
        return root;
    }

    public static ActivityRequiredUserInformationNoTacBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and false, so the layout's root layout params are not applied and
        // the view stays unattached.
        return inflate(inflater, null, false);
    }

    public static ActivityRequiredUserInformationNoTacBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_required_user_information_no_tac, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityRequiredUserInformationNoTacBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other class throws ClassCastException here; null was already rejected just
        // above with a message naming rootView.
        FragmentContainerView fragmentContainer = (FragmentContainerView) rootView;

        return new ActivityRequiredUserInformationNoTacBinding((FragmentContainerView) rootView, fragmentContainer);
    }
}
