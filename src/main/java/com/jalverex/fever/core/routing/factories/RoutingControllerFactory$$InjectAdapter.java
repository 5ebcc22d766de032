/*
 * Supplies Dagger with a singleton RoutingControllerFactory assembled from eleven dependencies.
 * These are route locators and resource identifiers picked by @Named qualifier, plus a
 * ResourceParserFactory, user preferences and an analytics tracker. attach asks the linker for
 * each binding by its key string, and get later reads them all and passes their values
 * positionally to the factory's constructor. attach must run first, since every field is null
 * until then.
 */
package com.jalverex.fever.core.routing.factories;

import com.jalverex.fever.core.analytics.AnalyticsTracker;
import com.jalverex.fever.core.common.preferences.UserPreferences;
import com.jalverex.fever.core.routing.interfaces.ResourceIdentifierInterface;
import com.jalverex.fever.core.routing.interfaces.RouteLocatorInterface;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class RoutingControllerFactory$$InjectAdapter extends Binding<RoutingControllerFactory>
        implements Provider<RoutingControllerFactory> {
    /**
     * Each locator and identifier field is bound to one qualifier: standard, short, seo and fvr
     * for locators, and short, seo, fvr and extras for identifiers. Fields sharing a type differ
     * only by that qualifier.
     */
    private Binding<RouteLocatorInterface> routeLocatorStandardBinding;
    private Binding<RouteLocatorInterface> routeLocatorShortBinding;
    private Binding<ResourceIdentifierInterface> resourceIdentifierShortBinding;
    private Binding<ResourceParserFactory> resourceParserFactoryBinding;
    private Binding<UserPreferences> userPreferencesBinding;
    private Binding<RouteLocatorInterface> routeLocatorSeoBinding;
    private Binding<ResourceIdentifierInterface> resourceIdentifierSeoBinding;
    private Binding<RouteLocatorInterface> routeLocatorFvrBinding;
    private Binding<ResourceIdentifierInterface> resourceIdentifierFvrBinding;
    private Binding<ResourceIdentifierInterface> resourceIdentifierExtrasBinding;
    private Binding<AnalyticsTracker> analyticsControllerBinding;

    @Override
    public RoutingControllerFactory get() {
        // The argument order must match RoutingControllerFactory's constructor parameter order
        // exactly. Because several arguments share a type, swapping two locators or two
        // identifiers would still compile but wire the wrong implementation.
        return new RoutingControllerFactory(routeLocatorStandardBinding.get(),
                routeLocatorShortBinding.get(),
                resourceIdentifierShortBinding.get(), resourceParserFactoryBinding.get(),
                userPreferencesBinding.get(), routeLocatorSeoBinding.get(),
                resourceIdentifierSeoBinding.get(), routeLocatorFvrBinding.get(),
                resourceIdentifierFvrBinding.get(),
                resourceIdentifierExtrasBinding.get(),
                analyticsControllerBinding.get());
    }

    public RoutingControllerFactory$$InjectAdapter() {
        super("com.jalverex.fever.core.routing.factories.RoutingControllerFactory",
                "members/com.jalverex.fever.core.routing.factories.RoutingControllerFactory",
                true, RoutingControllerFactory.class);
    }

    @Override
    public void attach(Linker linker) {
        routeLocatorStandardBinding = (Binding<RouteLocatorInterface>) linker.requestBinding("@javax.inject.Named(value\u003dstandard)/com.jalverex.fever.core.routing.interfaces.RouteLocatorInterface",
                RoutingControllerFactory.class,
                getClass().getClassLoader());
        // The short locator and the short identifier below share the name short but are distinct
        // keys, because their type parts differ.
        routeLocatorShortBinding = (Binding<RouteLocatorInterface>) linker.requestBinding("@javax.inject.Named(value\u003dshort)/com.jalverex.fever.core.routing.interfaces.RouteLocatorInterface",
                RoutingControllerFactory.class,
                getClass().getClassLoader());
        resourceIdentifierShortBinding = (Binding<ResourceIdentifierInterface>) linker.requestBinding("@javax.inject.Named(value\u003dshort)/com.jalverex.fever.core.routing.interfaces.ResourceIdentifierInterface",
                RoutingControllerFactory.class,
                getClass().getClassLoader());
        resourceParserFactoryBinding = (Binding<ResourceParserFactory>) linker.requestBinding("com.jalverex.fever.core.routing.factories.ResourceParserFactory",
                RoutingControllerFactory.class,
                getClass().getClassLoader());
        // The key string differs from the field's type, and the cast is unchecked, so the object
        // bound under that key must be a UserPreferences at runtime. Otherwise get throws
        // ClassCastException when it passes the value to the constructor.
        userPreferencesBinding = (Binding<UserPreferences>) linker.requestBinding("com.jalverex.fever.core.common.preferences.UserPreferencesInterface",
                RoutingControllerFactory.class,
                getClass().getClassLoader());
        routeLocatorSeoBinding = (Binding<RouteLocatorInterface>) linker.requestBinding("@javax.inject.Named(value\u003dseo)/com.jalverex.fever.core.routing.interfaces.RouteLocatorInterface",
                RoutingControllerFactory.class,
                getClass().getClassLoader());
        resourceIdentifierSeoBinding = (Binding<ResourceIdentifierInterface>) linker.requestBinding("@javax.inject.Named(value\u003dseo)/com.jalverex.fever.core.routing.interfaces.ResourceIdentifierInterface",
                RoutingControllerFactory.class,
                getClass().getClassLoader());
        routeLocatorFvrBinding = (Binding<RouteLocatorInterface>) linker.requestBinding("@javax.inject.Named(value\u003dfvr)/com.jalverex.fever.core.routing.interfaces.RouteLocatorInterface",
                RoutingControllerFactory.class,
                getClass().getClassLoader());
        resourceIdentifierFvrBinding = (Binding<ResourceIdentifierInterface>) linker.requestBinding("@javax.inject.Named(value\u003dfvr)/com.jalverex.fever.core.routing.interfaces.ResourceIdentifierInterface",
                RoutingControllerFactory.class,
                getClass().getClassLoader());
        resourceIdentifierExtrasBinding = (Binding<ResourceIdentifierInterface>) linker.requestBinding("@javax.inject.Named(value\u003dextras)/com.jalverex.fever.core.routing.interfaces.ResourceIdentifierInterface",
                RoutingControllerFactory.class,
                getClass().getClassLoader());
        // The same unchecked rule applies here: the object bound under this key must be an
        // AnalyticsTracker for get to succeed.
        analyticsControllerBinding = (Binding<AnalyticsTracker>) linker.requestBinding("com.jalverex.fever.core.analytics.AnalyticsController",
                RoutingControllerFactory.class,
                getClass().getClassLoader());
    }
}
