/*
 * Creates and fills MfsFragment instances. a(n) resolves an MfsControllerInterface binding and the
 * FeverBaseFragment members binding into two fields. a() builds a fragment and a(Object) casts an
 * existing one, and both go through injectMembers. Passing a(Object) anything other than an
 * MfsFragment throws ClassCastException, and calling either before a(n) meets null fields.
 */
package com.jalverex.fever.ui.fragments;

import com.jalverex.fever.ui.controllers.interfaces.MfsControllerInterface;

import dagger.a.n;

public final class MfsFragment$$InjectAdapter extends dagger.a.c_2 implements dagger.a_2<com.jalverex.fever.ui.fragments.MfsFragment>, javax.inject.a_2<com.jalverex.fever.ui.fragments.MfsFragment> {
    /**
     * Its a() result becomes MfsFragment.controller, which all of that fragment's callbacks use.
     */
    private dagger.a.c_2<MfsControllerInterface> controller;
    private dagger.a.c_2<FeverBaseFragment> supertype;

    public MfsFragment$$InjectAdapter() {
        super("com.jalverex.fever.ui.fragments.MfsFragment", "members/com.jalverex.fever.ui.fragments.MfsFragment", false, com.jalverex.fever.ui.fragments.MfsFragment.class);
    }

    // Resolves the bindings this adapter depends on.
    @Override
    public final void a(n linker) {
        controller = (dagger.a.c_2<MfsControllerInterface>) linker.a("com.jalverex.fever.ui.controllers.interfaces.MfsControllerInterface", com.jalverex.fever.ui.fragments.MfsFragment.class, getClass().getClassLoader());
        supertype = (dagger.a.c_2<FeverBaseFragment>) linker.a("members/com.jalverex.fever.ui.fragments.FeverBaseFragment", com.jalverex.fever.ui.fragments.MfsFragment.class, getClass().getClassLoader(), false);
    }

    // Provides a new, injected instance.
    @Override
    public final Object a() {
        com.jalverex.fever.ui.fragments.MfsFragment object = new com.jalverex.fever.ui.fragments.MfsFragment();
        injectMembers(object);
        return object;
    }

    // Injects the members of an existing instance.
    @Override
    public final void a(Object object) {
        injectMembers((com.jalverex.fever.ui.fragments.MfsFragment) object);
    }

    /**
     * The fragment's own field is assigned before the base-class binding is applied.
     */
    private void injectMembers(com.jalverex.fever.ui.fragments.MfsFragment object) {
        object.controller = controller.a();
        supertype.a(object);
    }
}
