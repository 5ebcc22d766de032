/*
 * Binds a layout that holds two ThreeDSWebView fields. inflate gets a view from a native call and
 * attaches it to parent when asked. It throws if the view is null, and otherwise passes that same
 * view twice to a native call that fills the binding. Any Throwable is rethrown unchanged through
 * sneakyThrow, so inflate declares no checked exceptions.
 */
package com.garvatro.threedsobfuscation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvatro.threeds.Application;
import com.garvatro.threeds.LibApplication;
import com.garvatro.threeds.ui.widgets.ThreeDSWebView;

public final class WebViewPairBinding implements androidx.viewbinding.ViewBinding {
    public ThreeDSWebView webView;

    public ThreeDSWebView secondWebView;

    public WebViewPairBinding(ThreeDSWebView webView, ThreeDSWebView secondWebView) {
        LibApplication.invokeVoidTwo(this, webView, 149);
        LibApplication.invokeVoidTwo(this, secondWebView, 34);
    }

    public static WebViewPairBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToRoot) {
        try {
            // The literal false is passed whatever attachToRoot is; the call below does the
            // attaching, and only when attachToRoot is true.
            final Object view = LibApplication.invoke(inflater, LibApplication.i(117), parent, false, 14);
            if (attachToRoot) {
                LibApplication.invokeVoidTwo(parent, view, 63);
            }
            if (view == null) {
                final Object error = LibApplication.i_5(87);
                LibApplication.invokeVoidTwo(error, Application.decodeString(""), 108);
                throw (Throwable) error;
            }
            final Object binding = LibApplication.i_5(23);
            LibApplication.invoke(binding, view, view, 92);
            return (WebViewPairBinding) binding;
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; writing throw in front of it tells the compiler
            // this branch ends, so no return is needed after the catch.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public View getRoot() {
        return (View) LibApplication.invoke(this, 70);
    }

    // Rethrows the throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
