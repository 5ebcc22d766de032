/*
 * View binding for a layout holding a checked text view and a text label. The static inflate
 * method creates the root view, attaches it to the parent only on request, looks up both children
 * by id, and builds the binding only when both lookups return non-null. Otherwise it throws an
 * error built from the failing id.
 */
package com.garvatro.threedsobfuscation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.garvatro.threeds.Application;
import com.garvatro.threeds.LibApplication;

public final class CheckedOptionBinding implements ViewBinding {

    public AppCompatCheckedTextView checkbox;

    public LinearLayout layout;

    public AppCompatTextView label;

    public static CheckedOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) throws Throwable {
        int layoutId = LibApplication.i(37);
        Object root = LibApplication.ii(inflater, layoutId, parent, false, 14);
        // The inflating call always passes false, and attachment to the parent is a separate later
        // step that runs only when attachToParent is true.
        if (attachToParent) {
            LibApplication.ii_3(parent, root, 63);
        }
        // The id is overwritten before each lookup, so on fall-through it holds the id of the
        // lookup that returned null: the first id if the checked view is absent, the second if
        // only the label is.
        int id = LibApplication.i(100);
        Object checkedView = LibApplication.ii(root, id, 4);
        if (checkedView != null) {
            id = LibApplication.i(89);
            Object labelView = LibApplication.ii(root, id, 4);
            if (labelView != null) {
                // Reached only when both children were found; the created object must be a
                // CheckedOptionBinding for the cast to succeed.
                Object binding = LibApplication.i_5(121);
                LibApplication.ii(binding, root, checkedView, labelView, 17);
                return (CheckedOptionBinding) binding;
            }
        }
        // A required child view is missing; the thrown error names its resource id
        Object missingIdName = LibApplication.ii(LibApplication.ii(root, 10), id, 38);
        Object error = LibApplication.i_5(87);
        LibApplication.ii_3(error, LibApplication.ii(Application.IdcilIvg(""), missingIdName, 124), 108);
        // Declared as throws Throwable, so callers must catch or propagate whatever type this
        // error has.
        throw ((Throwable) error);
    }

    @Override
    public View getRoot() {
        return (View) LibApplication.ii(this, 96);
    }

    public CheckedOptionBinding(LinearLayout rootView, AppCompatCheckedTextView appCompatCheckedTextView, AppCompatTextView appCompatTextView) {
        LibApplication.ii_3(this, rootView, 12);
        LibApplication.ii_3(this, appCompatCheckedTextView, 47);
        LibApplication.ii_3(this, appCompatTextView, 113);
    }
}
