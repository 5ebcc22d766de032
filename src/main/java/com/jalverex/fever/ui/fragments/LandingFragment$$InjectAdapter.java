/*
 * Builds and fills LandingFragment instances. The constructor registers the fragment's class name
 * and its "members/" key. a(n) looks up the two dependencies by name and stores them in fields.
 * a() and a(Object) both route through injectMembers, which sets the fragment's controller and
 * then hands the fragment to the base-class entry. a(n) must run before the other two, because
 * injectMembers dereferences both fields and they stay null until then.
 */
package com.jalverex.fever.ui.fragments;

import com.jalverex.fever.ui.controllers.interfaces.LandingControllerInterface;

import dagger.a.n;

public final class LandingFragment$$InjectAdapter extends dagger.a.c_2 implements dagger.a_2<com.jalverex.fever.ui.fragments.LandingFragment>, javax.inject.a_2<com.jalverex.fever.ui.fragments.LandingFragment> {
    /**
     * Keyed by the controller interface's qualified name; its a() result goes into
     * LandingFragment.controller.
     */
    private dagger.a.c_2<LandingControllerInterface> controller;
    private dagger.a.c_2<FeverBaseFragment> supertype;

    public LandingFragment$$InjectAdapter() {
        super("com.jalverex.fever.ui.fragments.LandingFragment", "members/com.jalverex.fever.ui.fragments.LandingFragment", false, com.jalverex.fever.ui.fragments.LandingFragment.class);
    }

    // Resolves the bindings this adapter depends on.
    @Override
    public final void a(n linker) {
        controller = (dagger.a.c_2<LandingControllerInterface>) linker.a("com.jalverex.fever.ui.controllers.interfaces.LandingControllerInterface", com.jalverex.fever.ui.fragments.LandingFragment.class, getClass().getClassLoader());
        supertype = (dagger.a.c_2<FeverBaseFragment>) linker.a("members/com.jalverex.fever.ui.fragments.FeverBaseFragment", com.jalverex.fever.ui.fragments.LandingFragment.class, getClass().getClassLoader(), false);
    }

    // Provides a new, injected instance.
    @Override
    public final Object a() {
        com.jalverex.fever.ui.fragments.LandingFragment object = new com.jalverex.fever.ui.fragments.LandingFragment();
        injectMembers(object);
        return object;
    }

    // Injects the members of an existing instance.
    @Override
    public final void a(Object object) {
        injectMembers((com.jalverex.fever.ui.fragments.LandingFragment) object);
    }

    /**
     * Sets the fragment's own field first and applies the base-class members second.
     */
    private void injectMembers(com.jalverex.fever.ui.fragments.LandingFragment object) {
        object.controller = controller.a();
        supertype.a(object);
    }
}
