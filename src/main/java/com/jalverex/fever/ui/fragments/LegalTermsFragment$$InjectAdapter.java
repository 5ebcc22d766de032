/*
 * Creates and fills LegalTermsFragment instances with five dependencies before handing them to the
 * FeverBaseFragment entry for inherited members. a(n) assigns all six fields by looking up fully
 * qualified names. a() and a(Object) both go through injectMembers, so a(n) has to run first or
 * those reads hit null fields. Adding an @Inject field to the fragment takes a matching field
 * here, a lookup in a(n) and an assignment in injectMembers.
 */
package com.jalverex.fever.ui.fragments;

import com.jalverex.fever.datamodel.repositories.memory.NullRepository;
import com.jalverex.fever.ui.controllers.interfaces.ActionBarControllerInterface;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.interfaces.CenteredActionBarPresenterInterface;
import com.jalverex.fever.utils.Debouncer;

import dagger.a.n;

public final class LegalTermsFragment$$InjectAdapter extends dagger.a.c_2 implements dagger.a_2<com.jalverex.fever.ui.fragments.LegalTermsFragment>, javax.inject.a_2<com.jalverex.fever.ui.fragments.LegalTermsFragment> {
    /**
     * Each of the five type fields is keyed by the exact qualified name of its type, so moving or
     * renaming a type means updating its string in a(n).
     */
    private dagger.a.c_2<CenteredActionBarPresenterInterface> actionBarPresenter;
    private dagger.a.c_2<EmptyViewPresenter> emptyLoadPresenter;
    private dagger.a.c_2<Debouncer> debouncer;
    private dagger.a.c_2<ActionBarControllerInterface> actionBarControllerInterface;
    private dagger.a.c_2<NullRepository> nullRepository;
    /**
     * Keyed by the base class's "members/" name rather than a type name, and looked up with one
     * more argument than the other five.
     */
    private dagger.a.c_2<FeverBaseFragment> supertype;

    public LegalTermsFragment$$InjectAdapter() {
        super("com.jalverex.fever.ui.fragments.LegalTermsFragment", "members/com.jalverex.fever.ui.fragments.LegalTermsFragment", false, com.jalverex.fever.ui.fragments.LegalTermsFragment.class);
    }

    // Resolves the bindings this adapter depends on.
    @Override
    public final void a(n linker) {
        // Each lookup passes LegalTermsFragment.class and this adapter's class loader alongside
        // its key.
        actionBarPresenter = (dagger.a.c_2<CenteredActionBarPresenterInterface>) linker.a("com.jalverex.fever.ui.presenters.interfaces.CenteredActionBarPresenterInterface", com.jalverex.fever.ui.fragments.LegalTermsFragment.class, getClass().getClassLoader());
        emptyLoadPresenter = (dagger.a.c_2<EmptyViewPresenter>) linker.a("com.jalverex.fever.ui.presenters.EmptyViewPresenter", com.jalverex.fever.ui.fragments.LegalTermsFragment.class, getClass().getClassLoader());
        debouncer = (dagger.a.c_2<Debouncer>) linker.a("com.jalverex.fever.utils.Debouncer", com.jalverex.fever.ui.fragments.LegalTermsFragment.class, getClass().getClassLoader());
        actionBarControllerInterface = (dagger.a.c_2<ActionBarControllerInterface>) linker.a("com.jalverex.fever.ui.controllers.interfaces.ActionBarControllerInterface", com.jalverex.fever.ui.fragments.LegalTermsFragment.class, getClass().getClassLoader());
        nullRepository = (dagger.a.c_2<NullRepository>) linker.a("com.jalverex.fever.datamodel.repositories.memory.NullRepository", com.jalverex.fever.ui.fragments.LegalTermsFragment.class, getClass().getClassLoader());
        supertype = (dagger.a.c_2<FeverBaseFragment>) linker.a("members/com.jalverex.fever.ui.fragments.FeverBaseFragment", com.jalverex.fever.ui.fragments.LegalTermsFragment.class, getClass().getClassLoader(), false);
    }

    // Provides a new, injected instance.
    @Override
    public final Object a() {
        com.jalverex.fever.ui.fragments.LegalTermsFragment object = new com.jalverex.fever.ui.fragments.LegalTermsFragment();
        injectMembers(object);
        return object;
    }

    // Injects the members of an existing instance.
    @Override
    public final void a(Object object) {
        injectMembers((com.jalverex.fever.ui.fragments.LegalTermsFragment) object);
    }

    /**
     * Sets the five fragment fields in declaration order, each from its own field's a() result.
     */
    private void injectMembers(com.jalverex.fever.ui.fragments.LegalTermsFragment object) {
        object.actionBarPresenter = actionBarPresenter.a();
        object.emptyLoadPresenter = emptyLoadPresenter.a();
        object.debouncer = debouncer.a();
        object.actionBarControllerInterface = actionBarControllerInterface.a();
        object.nullRepository = nullRepository.a();
        // Runs last, so the base-class step receives a fragment whose own fields are already set.
        supertype.a(object);
    }
}
