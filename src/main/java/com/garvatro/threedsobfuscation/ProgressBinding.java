/*
 * View binding for a progress overlay with a progress bar, a logo image and a linear layout.
 * Unlike the other bindings, inflate has no attach flag and runs all three id lookups on the
 * parent, which also becomes the binding's root. The binding is built only when all three lookups
 * return non-null; otherwise an error built from the failing id is thrown.
 */
package com.garvatro.threedsobfuscation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.garvatro.threeds.Application;
import com.garvatro.threeds.LibApplication;

public final class ProgressBinding implements ViewBinding {

    public ImageView logo;

    public LinearLayout rootLayout;

    public View overlay;

    public static ProgressBinding inflate(LayoutInflater inflater, ViewGroup parent) throws Throwable {
        // The return value of this layout call is not kept; the later lookups and the binding use
        // the parent passed in.
        LibApplication.ii(inflater, LibApplication.i(73), parent, 77);
        // Reassigned before each of the three lookups, so on failure it holds the id of the first
        // one that returned null.
        int id = LibApplication.i(142);
        Object progressBar = LibApplication.ii(parent, id, 4);
        if (progressBar != null) {
            id = LibApplication.i(6);
            Object imageView = LibApplication.ii(parent, id, 4);
            if (imageView != null) {
                id = LibApplication.i(76);
                Object linearLayout = LibApplication.ii(parent, id, 4);
                if (linearLayout != null) {
                    Object binding = LibApplication.i_5(42);
                    // The progress bar goes to the constructor with the other views, although no
                    // ProgressBar field is declared.
                    LibApplication.ii(binding, parent, progressBar, imageView, linearLayout, 82);
                    return (ProgressBinding) binding;
                }
            }
        }
        // A required child view is missing; the thrown error names its resource id
        Object missingIdName = LibApplication.ii(LibApplication.ii(parent, 10), id, 38);
        Object error = LibApplication.i_5(87);
        LibApplication.ii_3(error, LibApplication.ii(Application.IdcilIvg(""), missingIdName, 124), 108);
        throw ((Throwable) error);
    }

    @Override
    public View getRoot() {
        return (View) LibApplication.ii(this, 109);
    }

    /**
     * progressOverlay receives the parent passed to inflate.
     */
    public ProgressBinding(View progressOverlay, ProgressBar progressBar, ImageView imageView, LinearLayout linearLayout) {
        LibApplication.ii_3(this, progressOverlay, 18);
        LibApplication.ii_3(this, imageView, 133);
        LibApplication.ii_3(this, linearLayout, 81);
    }
}
