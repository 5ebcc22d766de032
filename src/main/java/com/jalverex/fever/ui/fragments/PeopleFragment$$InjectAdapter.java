/*
 * Creates and fills PeopleFragment instances. a(n) resolves a PeopleController binding and the
 * FeverBaseFragment members binding into fields. a() constructs a new fragment and a(Object)
 * reuses a given one, both through injectMembers, which sets controller and then applies the
 * base-class binding. a(n) must run first, as injectMembers dereferences both fields.
 */
package com.jalverex.fever.ui.fragments;

import com.jalverex.fever.ui.controllers.people.PeopleController;

import dagger.a.n;

public final class PeopleFragment$$InjectAdapter extends dagger.a.c_2 implements dagger.a_2<com.jalverex.fever.ui.fragments.PeopleFragment>, javax.inject.a_2<com.jalverex.fever.ui.fragments.PeopleFragment> {
    /**
     * Keyed by the concrete PeopleController class name; its a() result is stored in
     * PeopleFragment.controller.
     */
    private dagger.a.c_2<PeopleController> controller;
    private dagger.a.c_2<FeverBaseFragment> supertype;

    public PeopleFragment$$InjectAdapter() {
        super("com.jalverex.fever.ui.fragments.PeopleFragment", "members/com.jalverex.fever.ui.fragments.PeopleFragment", false, com.jalverex.fever.ui.fragments.PeopleFragment.class);
    }

    // Resolves the bindings this adapter depends on.
    @Override
    public final void a(n linker) {
        controller = (dagger.a.c_2<PeopleController>) linker.a("com.jalverex.fever.ui.controllers.people.PeopleController", com.jalverex.fever.ui.fragments.PeopleFragment.class, getClass().getClassLoader());
        supertype = (dagger.a.c_2<FeverBaseFragment>) linker.a("members/com.jalverex.fever.ui.fragments.FeverBaseFragment", com.jalverex.fever.ui.fragments.PeopleFragment.class, getClass().getClassLoader(), false);
    }

    // Provides a new, injected instance.
    @Override
    public final Object a() {
        com.jalverex.fever.ui.fragments.PeopleFragment object = new com.jalverex.fever.ui.fragments.PeopleFragment();
        injectMembers(object);
        return object;
    }

    // Injects the members of an existing instance.
    @Override
    public final void a(Object object) {
        injectMembers((com.jalverex.fever.ui.fragments.PeopleFragment) object);
    }

    /**
     * Sets the fragment's own field first, then the base-class members, the same order as the
     * other adapters here.
     */
    private void injectMembers(com.jalverex.fever.ui.fragments.PeopleFragment object) {
        object.controller = controller.a();
        supertype.a(object);
    }
}
