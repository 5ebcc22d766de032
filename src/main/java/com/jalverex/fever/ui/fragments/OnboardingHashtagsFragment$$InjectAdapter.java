/*
 * Creates and fills OnboardingHashtagsFragment instances with an OnboardingHashtagsController and
 * the FeverBaseFragment members binding. a(n) stores both lookups in fields. a() constructs a
 * fresh fragment and a(Object) casts a supplied one; both then run injectMembers, which sets the
 * controller field before applying the base-class binding. Neither injection path works until a(n)
 * has filled both fields.
 */
package com.jalverex.fever.ui.fragments;

import com.jalverex.fever.ui.controllers.paginatedcontroller.OnboardingHashtagsController;

import dagger.a.n;

public final class OnboardingHashtagsFragment$$InjectAdapter extends dagger.a.c_2 implements dagger.a_2<com.jalverex.fever.ui.fragments.OnboardingHashtagsFragment>, javax.inject.a_2<com.jalverex.fever.ui.fragments.OnboardingHashtagsFragment> {
    /**
     * Looked up by the concrete controller class in the paginatedcontroller package; its a()
     * result is what loadHashtags and saveSelection are later called on.
     */
    private dagger.a.c_2<OnboardingHashtagsController> controller;
    private dagger.a.c_2<FeverBaseFragment> supertype;

    public OnboardingHashtagsFragment$$InjectAdapter() {
        super("com.jalverex.fever.ui.fragments.OnboardingHashtagsFragment", "members/com.jalverex.fever.ui.fragments.OnboardingHashtagsFragment", false, com.jalverex.fever.ui.fragments.OnboardingHashtagsFragment.class);
    }

    // Resolves the bindings this adapter depends on.
    @Override
    public final void a(n linker) {
        controller = (dagger.a.c_2<OnboardingHashtagsController>) linker.a("com.jalverex.fever.ui.controllers.paginatedcontroller.OnboardingHashtagsController", com.jalverex.fever.ui.fragments.OnboardingHashtagsFragment.class, getClass().getClassLoader());
        supertype = (dagger.a.c_2<FeverBaseFragment>) linker.a("members/com.jalverex.fever.ui.fragments.FeverBaseFragment", com.jalverex.fever.ui.fragments.OnboardingHashtagsFragment.class, getClass().getClassLoader(), false);
    }

    // Provides a new, injected instance.
    @Override
    public final Object a() {
        com.jalverex.fever.ui.fragments.OnboardingHashtagsFragment object = new com.jalverex.fever.ui.fragments.OnboardingHashtagsFragment();
        injectMembers(object);
        return object;
    }

    // Injects the members of an existing instance.
    @Override
    public final void a(Object object) {
        injectMembers((com.jalverex.fever.ui.fragments.OnboardingHashtagsFragment) object);
    }

    /**
     * Sets the subclass field, then lets supertype handle the inherited members of the same
     * object.
     */
    private void injectMembers(com.jalverex.fever.ui.fragments.OnboardingHashtagsFragment object) {
        object.controller = controller.a();
        supertype.a(object);
    }
}
