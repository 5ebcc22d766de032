/*
 * Binds a header made of a root view and title and subtitle text views. inflate runs a native
 * inflation call into parent and then looks up the title and the subtitle on parent, each through
 * a native call. It builds the binding from parent and those two views only if both are found.
 * Otherwise it throws an error whose message is built from the name of the id that failed.
 */
package com.garvatro.threedsobfuscation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvatro.threeds.Application;
import com.garvatro.threeds.LibApplication;

public final class HeaderBinding implements androidx.viewbinding.ViewBinding {
    public View rootView;

    public TextView titleView;

    public TextView subtitleView;

    public HeaderBinding(View rootView, TextView titleView, TextView subtitleView) {
        LibApplication.invokeVoidTwo(this, rootView, 93);
        LibApplication.invokeVoidTwo(this, titleView, 68);
        LibApplication.invokeVoidTwo(this, subtitleView, 59);
    }

    public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent) throws Throwable {
        // The result of this call is discarded and the lookups below run on parent, so the binding
        // gets parent itself as its root view.
        LibApplication.invoke(inflater, LibApplication.i(115), parent, 77);
        // id holds the most recent lookup id, so the error names i(55) if the title is missing and
        // i(153) if the subtitle is missing.
        int id = LibApplication.i(55);
        final Object text_header_title = LibApplication.invoke(parent, id, 4);
        if (text_header_title != null) {
            id = LibApplication.i(153);
            final Object text_header_subtitle = LibApplication.invoke(parent, id, 4);
            if (text_header_subtitle != null) {
                final Object binding = LibApplication.i_5(51);
                LibApplication.invoke(binding, parent, text_header_title, text_header_subtitle, 101);
                return (HeaderBinding) binding;
            }
        }
        final Object resourceName = LibApplication.invoke(LibApplication.invoke(parent, 10), id, 38);
        final Object error = LibApplication.i_5(87);
        LibApplication.invokeVoidTwo(error,
                LibApplication.invoke(Application.decodeString(""), resourceName, 124), 108);
        throw (Throwable) error;
    }

    @Override
    public View getRoot() {
        return (View) LibApplication.invoke(this, 35);
    }
}
