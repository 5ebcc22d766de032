/*
 * Dagger binding that builds TicketListController instances. attach asks the linker for one
 * binding per constructor dependency, keyed by the type's name, and stores it in a field. get then
 * reads each binding in the constructor's parameter order and passes the values to the
 * constructor. attach must run before get, since the fields stay null until then.
 */
package com.jalverex.fever.ui.controllers.tickets;

import android.content.res.Resources;

import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.ui.controllers.interfaces.ActionBarControllerInterface;
import com.jalverex.fever.ui.controllers.interfaces.MenuControllerInterface;
import com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager;
import com.jalverex.fever.ui.presenters.EmptyViewPresenter;
import com.jalverex.fever.ui.presenters.LoadMorePresenter;
import com.jalverex.fever.ui.presenters.interfaces.NormalActionBarPresenterInterface;
import com.jalverex.fever.utils.TimeProvider;
import com.jalverex.fever.utils.ViewUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@code TicketListController}
 *
 * @see TicketListController
 */
public final class TicketListController$$InjectAdapter extends Binding<TicketListController> implements Provider<TicketListController> {
    /**
     * Each field holds a binding resolved in attach, one for each constructor parameter.
     */
    private Binding<BusController> eventBus;
    private Binding<ViewUtils> viewUtils;
    private Binding<MenuControllerInterface> menuController;
    private Binding<NormalActionBarPresenterInterface> actionBarPresenter;
    private Binding<ActionBarControllerInterface> actionBarController;
    private Binding<Resources> resources;
    private Binding<EmptyViewPresenter> emptyViewPresenter;
    private Binding<LoadMorePresenter> loadMorePresenter;
    private Binding<DataExecutor> dataExecutor;
    private Binding<RequestFactory> requestFactory;
    private Binding<TimeProvider> timeProvider;
    private Binding<com.f.a.b.a_2> builder;
    private Binding<FeverFragmentManager> fragmentManager;

    public TicketListController$$InjectAdapter() {
        // The provide key, the members key, a non-singleton flag and the class the binding is for.
        // Because the flag is false, each get call builds a new controller.
        super("com.jalverex.fever.ui.controllers.tickets.TicketListController", "members/com.jalverex.fever.ui.controllers.tickets.TicketListController", false, TicketListController.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override public void attach(Linker linker) {
        // TicketListController.class is passed as the class that requires the binding, so linker
        // errors name it. The class loader is the one that loaded this adapter.
        eventBus = (Binding<BusController>) linker.requestBinding("com.jalverex.fever.core.common.bus.BusController", TicketListController.class, getClass().getClassLoader());
        viewUtils = (Binding<ViewUtils>) linker.requestBinding("com.jalverex.fever.utils.ViewUtils", TicketListController.class, getClass().getClassLoader());
        menuController = (Binding<MenuControllerInterface>) linker.requestBinding("com.jalverex.fever.ui.controllers.interfaces.MenuControllerInterface", TicketListController.class, getClass().getClassLoader());
        actionBarPresenter = (Binding<NormalActionBarPresenterInterface>) linker.requestBinding("com.jalverex.fever.ui.presenters.interfaces.NormalActionBarPresenterInterface", TicketListController.class, getClass().getClassLoader());
        actionBarController = (Binding<ActionBarControllerInterface>) linker.requestBinding("com.jalverex.fever.ui.controllers.interfaces.ActionBarControllerInterface", TicketListController.class, getClass().getClassLoader());
        resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources", TicketListController.class, getClass().getClassLoader());
        emptyViewPresenter = (Binding<EmptyViewPresenter>) linker.requestBinding("com.jalverex.fever.ui.presenters.EmptyViewPresenter", TicketListController.class, getClass().getClassLoader());
        loadMorePresenter = (Binding<LoadMorePresenter>) linker.requestBinding("com.jalverex.fever.ui.presenters.LoadMorePresenter", TicketListController.class, getClass().getClassLoader());
        dataExecutor = (Binding<DataExecutor>) linker.requestBinding("com.jalverex.fever.core.networking.providers.DataExecutor", TicketListController.class, getClass().getClassLoader());
        requestFactory = (Binding<RequestFactory>) linker.requestBinding("com.jalverex.fever.core.networking.delegates.RequestFactory", TicketListController.class, getClass().getClassLoader());
        timeProvider = (Binding<TimeProvider>) linker.requestBinding("com.jalverex.fever.utils.TimeProvider", TicketListController.class, getClass().getClassLoader());
        builder = (Binding<com.f.a.b.a_2>) linker.requestBinding("com.sefford.brender.builder.Builder", TicketListController.class, getClass().getClassLoader());
        fragmentManager = (Binding<FeverFragmentManager>) linker.requestBinding("com.jalverex.fever.ui.controllers.mainactivity.FeverFragmentManager", TicketListController.class, getClass().getClassLoader());
    }

    /**
     * Returns the fully provisioned instance satisfying this binding.
     */
    @Override public TicketListController get() {
        // Arguments must stay in the constructor's parameter order. Every call to get creates a
        // new controller from the current dependency values.
        return new TicketListController(eventBus.get(), viewUtils.get(), menuController.get(), actionBarPresenter.get(), actionBarController.get(), resources.get(), emptyViewPresenter.get(), loadMorePresenter.get(), dataExecutor.get(), requestFactory.get(), timeProvider.get(), builder.get(), fragmentManager.get());
    }
}
