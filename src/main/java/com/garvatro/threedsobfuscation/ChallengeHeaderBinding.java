/*
 * Binds a challenge header made of a root constraint layout, a guideline and two image views.
 * inflate gets a view from a native call and attaches it to parent only when asked. It then looks
 * up three children one after another and builds the binding only if all three are found,
 * otherwise it throws. The constructor takes the guideline but passes only the root and the two
 * icons on to native calls.
 */
package com.garvatro.threedsobfuscation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.garvatro.threeds.Application;
import com.garvatro.threeds.LibApplication;

public final class ChallengeHeaderBinding implements androidx.viewbinding.ViewBinding {
    public ConstraintLayout rootLayout;

    public AppCompatImageView firstIcon;

    public AppCompatImageView secondIcon;

    public ChallengeHeaderBinding(ConstraintLayout rootLayout, Guideline guideline, AppCompatImageView firstIcon,
            AppCompatImageView secondIcon) {
        LibApplication.invokeVoidTwo(this, rootLayout, 54);
        LibApplication.invokeVoidTwo(this, firstIcon, 136);
        LibApplication.invokeVoidTwo(this, secondIcon, 78);
    }

    public static ChallengeHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot)
            throws Throwable {
        // The literal false is passed whatever attachToRoot is; the call below does the attaching,
        // and only when attachToRoot is true.
        final Object view = LibApplication.invoke(inflater, LibApplication.i(145), parent, false, 14);
        if (attachToRoot) {
            LibApplication.invokeVoidTwo(parent, view, 63);
        }
        // id always holds the most recent lookup id, so if the first lookup returns null the error
        // names i(31), if the second does it names i(152), and if the third does it names i(41).
        int id = LibApplication.i(31);
        final Object guideline_center = LibApplication.invoke(view, id, 4);
        if (guideline_center != null) {
            id = LibApplication.i(152);
            final Object challenge_icon = LibApplication.invoke(view, id, 4);
            if (challenge_icon != null) {
                id = LibApplication.i(41);
                final Object challenge_brand_icon = LibApplication.invoke(view, id, 4);
                if (challenge_brand_icon != null) {
                    final Object binding = LibApplication.i_5(56);
                    LibApplication.invoke(binding, view, guideline_center, challenge_icon, challenge_brand_icon, 94);
                    return (ChallengeHeaderBinding) binding;
                }
            }
        }
        // Reached only when one of the three lookups returned null; a name derived from the view
        // and the failing id is combined with a decoded string to form the message of the thrown
        // error.
        final Object resourceName = LibApplication.invoke(LibApplication.invoke(view, 10), id, 38);
        final Object error = LibApplication.i_5(87);
        LibApplication.invokeVoidTwo(error,
                LibApplication.invoke(Application.decodeString(""), resourceName, 124), 108);
        // The error is typed only as Object until this cast, which is why inflate declares throws
        // Throwable.
        throw (Throwable) error;
    }

    @Override
    public View getRoot() {
        return (View) LibApplication.invoke(this, 30);
    }
}
