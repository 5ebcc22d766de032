/*
 * View binding for a layout with two ExpandableInfoView children, one for details and one for
 * information. inflate creates the root view, attaches it to the parent only on request, looks up
 * both children by id, and builds the binding only when both are found. A failed lookup leads to
 * an error built from that child's id.
 */
package com.garvatro.threedsobfuscation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.garvatro.threeds.Application;
import com.garvatro.threeds.LibApplication;
import com.garvatro.threeds.ui.widgets.ExpandableInfoView;

public final class ExpandableInfoBinding implements ViewBinding {

    public LinearLayout layout;

    public ExpandableInfoView expandableDetails;

    public ExpandableInfoView expandableInfo;

    public static ExpandableInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) throws Throwable {
        int layoutId = LibApplication.i(132);
        Object root = LibApplication.ii(inflater, layoutId, parent, false, 14);
        // The inflating call always passes false, and the separate attach step runs only when
        // attachToParent is true.
        if (attachToParent) {
            LibApplication.ii_3(parent, root, 63);
        }
        // Reassigned before the second lookup, so on failure it holds the id of whichever lookup
        // returned null first.
        int id = LibApplication.i(128);
        Object detailsView = LibApplication.ii(root, id, 4);
        if (detailsView != null) {
            id = LibApplication.i(91);
            Object infoView = LibApplication.ii(root, id, 4);
            if (infoView != null) {
                Object binding = LibApplication.i_5(53);
                // The root object is passed twice, first as the root and last as the trailing
                // LinearLayout argument.
                LibApplication.ii(binding, root, detailsView, infoView, root, 40);
                return (ExpandableInfoBinding) binding;
            }
        }
        // A required child view is missing; the thrown error names its resource id
        Object missingIdName = LibApplication.ii(LibApplication.ii(root, 10), id, 38);
        Object error = LibApplication.i_5(87);
        LibApplication.ii_3(error, LibApplication.ii(Application.IdcilIvg(""), missingIdName, 124), 108);
        // Thrown as Throwable, matching the method's throws clause.
        throw ((Throwable) error);
    }

    @Override
    public View getRoot() {
        return (View) LibApplication.ii(this, 97);
    }

    /**
     * In inflate the fourth argument is the same object as rootView.
     */
    public ExpandableInfoBinding(LinearLayout rootView, ExpandableInfoView detailsView, ExpandableInfoView infoView, LinearLayout linearLayout) {
        LibApplication.ii_3(this, rootView, 20);
        LibApplication.ii_3(this, detailsView, 64);
        LibApplication.ii_3(this, infoView, 33);
    }
}
