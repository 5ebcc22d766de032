/*
 * Provides the routing pieces as singletons: four named RouteLocatorInterface implementations,
 * four named ResourceIdentifierInterface implementations, a ResourceParserFactory, and the
 * RoutingController that combines a locator, an identifier, the parser factory and the user
 * preferences. Locators and identifiers share the names short, seo and fvr. standard exists only
 * as a locator, and extras only as an identifier.
 */
package com.jalverex.fever.core.modules;

import com.jalverex.fever.core.common.preferences.UserPreferencesInterface;
import com.jalverex.fever.core.routing.controllers.RoutingController;
import com.jalverex.fever.core.routing.factories.ResourceParserFactory;
import com.jalverex.fever.core.routing.identifiers.ExtrasResourceIdentifier;
import com.jalverex.fever.core.routing.identifiers.FeverResourceIdentifier;
import com.jalverex.fever.core.routing.identifiers.SeoResourceIdentifier;
import com.jalverex.fever.core.routing.identifiers.ShortResourceIdentifier;
import com.jalverex.fever.core.routing.interfaces.ResourceIdentifierInterface;
import com.jalverex.fever.core.routing.interfaces.RouteLocatorInterface;
import com.jalverex.fever.core.routing.interfaces.RoutingControllerInterface;
import com.jalverex.fever.core.routing.locators.FeverRouteLocator;
import com.jalverex.fever.core.routing.locators.SeoRouteLocator;
import com.jalverex.fever.core.routing.locators.ShortRouteLocator;
import com.jalverex.fever.core.routing.locators.StandardRouteLocator;
import com.jalverex.fever.utils.FLog;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

@Module()
public class RoutingModule
{
    @Provides
    @Singleton
    public static RoutingControllerInterface provideRoutingController(RouteLocatorInterface routeLocator,
                                                        ResourceIdentifierInterface resourceIdentifier,
                                                        ResourceParserFactory resourceParserFactory,
                                                        UserPreferencesInterface userPreferences)
    {
        // userPreferences is passed before resourceParserFactory, the reverse of the parameter
        // order.
        return new RoutingController(routeLocator, resourceIdentifier, userPreferences, resourceParserFactory);
    }

    @Provides
    @Named("short")
    @Singleton
    public static RouteLocatorInterface provideShortRouteLocator()
    {
        return new ShortRouteLocator();
    }

    @Provides
    @Named("short")
    @Singleton
    public static ResourceIdentifierInterface provideShortResourceIdentifier(FLog logger)
    {
        // The short identifier is the only one here that takes a dependency, the FLog logger.
        // Every other locator and identifier is built with no arguments.
        return new ShortResourceIdentifier(logger);
    }

    @Provides
    @Named("seo")
    @Singleton
    public static RouteLocatorInterface provideSeoRouteLocator()
    {
        return new SeoRouteLocator();
    }

    @Provides
    @Named("seo")
    @Singleton
    public static ResourceIdentifierInterface provideSeoResourceIdentifier()
    {
        return new SeoResourceIdentifier();
    }

    @Provides
    @Named("extras")
    @Singleton
    public static ResourceIdentifierInterface provideExtrasResourceIdentifier()
    {
        return new ExtrasResourceIdentifier();
    }

    @Provides
    @Named("standard")
    @Singleton
    public static RouteLocatorInterface provideStandardRouteLocator()
    {
        return new StandardRouteLocator();
    }

    @Provides
    @Named("fvr")
    @Singleton
    public static RouteLocatorInterface provideFvrRouteLocator()
    {
        // The fvr name builds FeverRouteLocator here and FeverResourceIdentifier below, so the
        // qualifier string does not match the class names.
        return new FeverRouteLocator();
    }

    @Provides
    @Named("fvr")
    @Singleton
    public static ResourceIdentifierInterface provideFvrResourceIdentifier()
    {
        return new FeverResourceIdentifier();
    }

    @Provides
    @Singleton
    public static ResourceParserFactory provideResourceParserFactory()
    {
        // Has no qualifier and no dependencies. RoutingController receives this one shared
        // instance.
        return new ResourceParserFactory();
    }
}
