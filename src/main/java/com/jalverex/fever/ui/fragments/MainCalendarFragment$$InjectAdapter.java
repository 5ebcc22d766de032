/*
 * Creates and fills MainCalendarFragment instances. a(n) looks up a MainCalendarController binding
 * by class name and the FeverBaseFragment members binding. a() and a(Object) share injectMembers,
 * which assigns the controller field and then passes the fragment to the base-class binding. Both
 * read the fields that a(n) sets, so a(n) must come first.
 */
package com.jalverex.fever.ui.fragments;

import com.jalverex.fever.ui.controllers.calendar.MainCalendarController;

import dagger.a.n;

public final class MainCalendarFragment$$InjectAdapter extends dagger.a.c_2 implements dagger.a_2<com.jalverex.fever.ui.fragments.MainCalendarFragment>, javax.inject.a_2<com.jalverex.fever.ui.fragments.MainCalendarFragment> {
    /**
     * Keyed by the concrete controller class name, not an interface name as the landing and
     * notifications adapters use.
     */
    private dagger.a.c_2<MainCalendarController> controller;
    private dagger.a.c_2<FeverBaseFragment> supertype;

    public MainCalendarFragment$$InjectAdapter() {
        super("com.jalverex.fever.ui.fragments.MainCalendarFragment", "members/com.jalverex.fever.ui.fragments.MainCalendarFragment", false, com.jalverex.fever.ui.fragments.MainCalendarFragment.class);
    }

    // Resolves the bindings this adapter depends on.
    @Override
    public final void a(n linker) {
        controller = (dagger.a.c_2<MainCalendarController>) linker.a("com.jalverex.fever.ui.controllers.calendar.MainCalendarController", com.jalverex.fever.ui.fragments.MainCalendarFragment.class, getClass().getClassLoader());
        supertype = (dagger.a.c_2<FeverBaseFragment>) linker.a("members/com.jalverex.fever.ui.fragments.FeverBaseFragment", com.jalverex.fever.ui.fragments.MainCalendarFragment.class, getClass().getClassLoader(), false);
    }

    // Provides a new, injected instance.
    @Override
    public final Object a() {
        com.jalverex.fever.ui.fragments.MainCalendarFragment object = new com.jalverex.fever.ui.fragments.MainCalendarFragment();
        injectMembers(object);
        return object;
    }

    // Injects the members of an existing instance.
    @Override
    public final void a(Object object) {
        injectMembers((com.jalverex.fever.ui.fragments.MainCalendarFragment) object);
    }

    /**
     * The fragment's controller is set before supertype runs, the same order every adapter here
     * follows.
     */
    private void injectMembers(com.jalverex.fever.ui.fragments.MainCalendarFragment object) {
        object.controller = controller.a();
        supertype.a(object);
    }
}
