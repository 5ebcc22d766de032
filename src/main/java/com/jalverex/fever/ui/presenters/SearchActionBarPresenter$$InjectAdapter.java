/*
 * Builds SearchActionBarPresenter instances for the injector. The method taking the linker looks
 * up one binding per constructor parameter, and the no-argument method then takes one value from
 * each and calls the constructor. The linker method has to run first, because until then the
 * provider fields are null.
 */
package com.jalverex.fever.ui.presenters;

import android.view.inputmethod.InputMethodManager;

import com.jalverex.fever.utils.TypefaceManager;

/**
 * Dagger binding that creates {@code SearchActionBarPresenter} from its constructor dependencies.
 */
public final class SearchActionBarPresenter$$InjectAdapter extends dagger.a.c_2
        implements javax.inject.a_2<SearchActionBarPresenter> {
    private dagger.a.c_2<TypefaceManager> typefaceManagerProvider;
    private dagger.a.c_2<InputMethodManager> inputMethodManagerProvider;

    @Override
    public final Object a() {
        // Arguments are fetched in the constructor's parameter order: typeface manager first, then
        // input method manager.
        return new SearchActionBarPresenter(typefaceManagerProvider.a(), inputMethodManagerProvider.a());

    }

    public SearchActionBarPresenter$$InjectAdapter() {
        super("com.jalverex.fever.ui.presenters.SearchActionBarPresenter", "members/com.jalverex.fever.ui.presenters.SearchActionBarPresenter", false, SearchActionBarPresenter.class);
    }

    /**
     * Requests the dependency bindings from the linker.
     */
    @Override
    public final void a(dagger.a.n linker) {
        typefaceManagerProvider = (dagger.a.c_2<TypefaceManager>) linker.a("com.jalverex.fever.utils.TypefaceManager", SearchActionBarPresenter.class, getClass().getClassLoader());
        inputMethodManagerProvider = (dagger.a.c_2<InputMethodManager>) linker.a("android.view.inputmethod.InputMethodManager", SearchActionBarPresenter.class, getClass().getClassLoader());
    }
}
