/*
 * Builds SharePresenter instances and fills in fields on existing ones. Both the no-argument
 * method and the method taking an object go through injectLoadMorePresenter, which hands the
 * instance to the LoadMorePresenter members binding. A newly built instance therefore gets the
 * same field injection as one passed in from elsewhere. The linker method must run before either
 * of them, since it sets all four binding fields.
 */
package com.jalverex.fever.ui.presenters;

import android.content.res.Resources;

import com.jalverex.fever.utils.AnimationUtils;
import com.jalverex.fever.utils.TypefaceManager;

/**
 * Dagger binding that creates {@code SharePresenter} and injects the members
 * inherited from {@code LoadMorePresenter}.
 */
public final class SharePresenter$$InjectAdapter extends dagger.a.c_2
        implements dagger.a_2<SharePresenter>, javax.inject.a_2<SharePresenter> {
    private dagger.a.c_2<AnimationUtils> animationUtilsProvider;
    private dagger.a.c_2<TypefaceManager> typefaceManagerProvider;
    private dagger.a.c_2<Resources> resourcesProvider;
    private dagger.a.c_2<LoadMorePresenter> loadMorePresenterBinding;

    @Override
    public final Object a() {
        SharePresenter sharePresenter = new SharePresenter(animationUtilsProvider.a(), typefaceManagerProvider.a(), resourcesProvider.a());
        // The constructor arguments cover only this class's own dependencies; the inherited fields
        // are filled in after construction.
        injectLoadMorePresenter(sharePresenter);
        return sharePresenter;

    }

    @Override
    public final void a(Object o) {
        // The cast is unchecked, so passing anything other than a SharePresenter throws
        // ClassCastException.
        injectLoadMorePresenter((SharePresenter) o);
    }

    public SharePresenter$$InjectAdapter() {
        super("com.jalverex.fever.ui.presenters.SharePresenter", "members/com.jalverex.fever.ui.presenters.SharePresenter", false, SharePresenter.class);
    }

    /**
     * Requests the dependency bindings from the linker.
     */
    @Override
    public final void a(dagger.a.n linker) {
        animationUtilsProvider = (dagger.a.c_2<AnimationUtils>) linker.a("com.jalverex.fever.utils.AnimationUtils", SharePresenter.class, getClass().getClassLoader());
        typefaceManagerProvider = (dagger.a.c_2<TypefaceManager>) linker.a("com.jalverex.fever.utils.TypefaceManager", SharePresenter.class, getClass().getClassLoader());
        resourcesProvider = (dagger.a.c_2<Resources>) linker.a("android.content.res.Resources", SharePresenter.class, getClass().getClassLoader());
        // Unlike the three constructor dependencies, this is looked up by the "members/" key with
        // an extra false argument.
        loadMorePresenterBinding = (dagger.a.c_2<LoadMorePresenter>) linker.a("members/com.jalverex.fever.ui.presenters.LoadMorePresenter", SharePresenter.class, getClass().getClassLoader(), false);
    }

    private void injectLoadMorePresenter(SharePresenter sharePresenter) {
        loadMorePresenterBinding.a(sharePresenter);
    }
}
