/*
 * Creates and fills NotificationsFragment instances. a(n) looks up the
 * NotificationsControllerInterface binding and the base class's members binding. injectMembers,
 * reached from both a() and a(Object), assigns the controller field and then applies the
 * base-class binding to the same object. a(n) has to be called before either injection path, since
 * injectMembers reads both fields.
 */
package com.jalverex.fever.ui.fragments;

import com.jalverex.fever.ui.controllers.interfaces.NotificationsControllerInterface;

import dagger.a.n;

public final class NotificationsFragment$$InjectAdapter extends dagger.a.c_2 implements dagger.a_2<com.jalverex.fever.ui.fragments.NotificationsFragment>, javax.inject.a_2<com.jalverex.fever.ui.fragments.NotificationsFragment> {
    /**
     * Keyed by the interface's qualified name; the concrete object comes from whatever binding the
     * lookup returns.
     */
    private dagger.a.c_2<NotificationsControllerInterface> controller;
    private dagger.a.c_2<FeverBaseFragment> supertype;

    public NotificationsFragment$$InjectAdapter() {
        super("com.jalverex.fever.ui.fragments.NotificationsFragment", "members/com.jalverex.fever.ui.fragments.NotificationsFragment", false, com.jalverex.fever.ui.fragments.NotificationsFragment.class);
    }

    // Resolves the bindings this adapter depends on.
    @Override
    public final void a(n linker) {
        controller = (dagger.a.c_2<NotificationsControllerInterface>) linker.a("com.jalverex.fever.ui.controllers.interfaces.NotificationsControllerInterface", com.jalverex.fever.ui.fragments.NotificationsFragment.class, getClass().getClassLoader());
        supertype = (dagger.a.c_2<FeverBaseFragment>) linker.a("members/com.jalverex.fever.ui.fragments.FeverBaseFragment", com.jalverex.fever.ui.fragments.NotificationsFragment.class, getClass().getClassLoader(), false);
    }

    // Provides a new, injected instance.
    @Override
    public final Object a() {
        com.jalverex.fever.ui.fragments.NotificationsFragment object = new com.jalverex.fever.ui.fragments.NotificationsFragment();
        injectMembers(object);
        return object;
    }

    // Injects the members of an existing instance.
    @Override
    public final void a(Object object) {
        injectMembers((com.jalverex.fever.ui.fragments.NotificationsFragment) object);
    }

    /**
     * Base-class injection happens after the fragment's own field, so it sees the controller
     * already set.
     */
    private void injectMembers(com.jalverex.fever.ui.fragments.NotificationsFragment object) {
        object.controller = controller.a();
        supertype.a(object);
    }
}
