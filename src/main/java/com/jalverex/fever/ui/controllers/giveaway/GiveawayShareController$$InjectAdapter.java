/*
 * Builds GiveawayShareController instances for a Dagger object graph. attach asks the linker for
 * one binding per constructor parameter, keyed by the fully qualified type name, and get calls
 * each binding's get to construct a new controller. attach must therefore run before get, or the
 * binding fields are still null. The binding is declared non-singleton, so each get call creates a
 * separate controller.
 */
package com.jalverex.fever.ui.controllers.giveaway;

import android.content.Context;
import android.content.res.Resources;

import com.jalverex.fever.core.analytics.AnalyticsController;
import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.ui.delegates.ShareGiveawayDelegate;
import com.jalverex.fever.ui.presenters.SharePresenter;
import com.jalverex.fever.utils.ApplicationDataUtils;
import com.jalverex.fever.utils.FLog;
import com.jalverex.fever.utils.ShareUtils;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class GiveawayShareController$$InjectAdapter extends Binding<GiveawayShareController>
        implements Provider<GiveawayShareController> {
    /**
     * There is one Binding per constructor argument, resolved in attach and read in get; their
     * order in get has to match the GiveawayShareController constructor's parameter order.
     */
    private Binding<ApplicationDataUtils> applicationDataProvider;
    private Binding<Resources> resources;
    private Binding<BusController> busController;
    private Binding<DataExecutor> dataExecutor;
    private Binding<RequestFactory> requestFactory;
    /**
     * The four SharePresenter fields are requested under the same key, so they resolve to one
     * binding; whether they yield distinct presenters depends on how that binding is scoped.
     */
    private Binding<SharePresenter> sharePresenterOne;
    private Binding<SharePresenter> sharePresenterTwo;
    private Binding<SharePresenter> sharePresenterThree;
    private Binding<SharePresenter> sharePresenterFour;
    private Binding<ShareUtils> shareUtils;
    private Binding<ShareGiveawayDelegate> shareGiveawayDelegate;
    private Binding<FLog> flog;
    private Binding<AnalyticsController> analyticsController;
    private Binding<Context> context;

    public GiveawayShareController$$InjectAdapter() {
        // The first key is the one used to provide the type and the second is its
        // members-injection key; false marks the binding as not a singleton, and the class is
        // recorded as the requester.
        super("com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController",
                "members/com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController", false,
                com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController.class);
    }

    @Override
    public final void attach(Linker linker) {
        // Every request names GiveawayShareController as the requester, so a failed lookup is
        // reported against it; the casts are unchecked and rely on the linker returning a binding
        // of the named type.
        applicationDataProvider = (Binding<ApplicationDataUtils>) linker.requestBinding("com.jalverex.fever.utils.ApplicationDataUtils",
                com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController.class,
                getClass().getClassLoader());
        resources = (Binding<Resources>) linker.requestBinding("android.content.res.Resources",
                com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController.class,
                getClass().getClassLoader());
        busController = (Binding<BusController>) linker.requestBinding("com.jalverex.fever.core.common.bus.BusController",
                com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController.class,
                getClass().getClassLoader());
        dataExecutor = (Binding<DataExecutor>) linker.requestBinding("com.jalverex.fever.core.networking.providers.DataExecutor",
                com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController.class,
                getClass().getClassLoader());
        requestFactory = (Binding<RequestFactory>) linker.requestBinding("com.jalverex.fever.core.networking.delegates.RequestFactory",
                com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController.class,
                getClass().getClassLoader());
        sharePresenterOne = (Binding<SharePresenter>) linker.requestBinding("com.jalverex.fever.ui.presenters.SharePresenter",
                com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController.class,
                getClass().getClassLoader());
        sharePresenterTwo = (Binding<SharePresenter>) linker.requestBinding("com.jalverex.fever.ui.presenters.SharePresenter",
                com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController.class,
                getClass().getClassLoader());
        sharePresenterThree = (Binding<SharePresenter>) linker.requestBinding("com.jalverex.fever.ui.presenters.SharePresenter",
                com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController.class,
                getClass().getClassLoader());
        sharePresenterFour = (Binding<SharePresenter>) linker.requestBinding("com.jalverex.fever.ui.presenters.SharePresenter",
                com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController.class,
                getClass().getClassLoader());
        shareUtils = (Binding<ShareUtils>) linker.requestBinding("com.jalverex.fever.utils.ShareUtils",
                com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController.class,
                getClass().getClassLoader());
        shareGiveawayDelegate = (Binding<ShareGiveawayDelegate>) linker.requestBinding("com.jalverex.fever.ui.delegates.ShareGiveawayDelegate",
                com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController.class,
                getClass().getClassLoader());
        flog = (Binding<FLog>) linker.requestBinding("com.jalverex.fever.utils.FLog",
                com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController.class,
                getClass().getClassLoader());
        analyticsController = (Binding<AnalyticsController>) linker.requestBinding("com.jalverex.fever.core.analytics.AnalyticsController",
                com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController.class,
                getClass().getClassLoader());
        // Context is requested like any other key, so a Context binding must exist in the graph.
        context = (Binding<Context>) linker.requestBinding("android.content.Context",
                com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController.class,
                getClass().getClassLoader());
    }

    @Override
    public final GiveawayShareController get() {
        // Each call reads every dependency afresh from its binding and passes it by position, e.g.
        // the fourth SharePresenter binding feeds the ninth constructor argument.
        final com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController result =
                new com.jalverex.fever.ui.controllers.giveaway.GiveawayShareController(
                        applicationDataProvider.get(), resources.get(), busController.get(), dataExecutor.get(),
                        requestFactory.get(), sharePresenterOne.get(), sharePresenterTwo.get(), sharePresenterThree.get(),
                        sharePresenterFour.get(), shareUtils.get(), shareGiveawayDelegate.get(), flog.get(),
                        analyticsController.get(), context.get());
        return result;
    }
}
