/*
 * Pairs RoutingModule's ten provider keys with binding objects built around one RoutingModule
 * instance and hands them to the bindings argument. a() with no arguments returns a new
 * RoutingModule. Two keys are plain type names. The eight locator and identifier keys carry a
 * @javax.inject.Named(value=...)/ prefix that repeats the qualifier on the matching provider.
 */
package com.jalverex.fever.core.modules;

public final class RoutingModule$$ModuleAdapter extends dagger.a.w {
  private static final String[] INJECTS = {};
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public RoutingModule$$ModuleAdapter() {
    super(RoutingModule.class, INJECTS,STATIC_INJECTIONS, INCLUDES);
  }

  @Override
  public final void a(dagger.a.f bindings, Object moduleInstance) {
    RoutingModule module = (RoutingModule)moduleInstance;
	bindings.a("com.jalverex.fever.core.routing.interfaces.RoutingControllerInterface", new RoutingControllerBinding(module));
	// Each qualified key joins a name with an interface, so the short locator and the short
	// identifier are separate entries with distinct strings.
	bindings.a("@javax.inject.Named(value=short)/com.jalverex.fever.core.routing.interfaces.RouteLocatorInterface", new ShortRouteLocatorBinding(module));
	bindings.a("@javax.inject.Named(value=short)/com.jalverex.fever.core.routing.interfaces.ResourceIdentifierInterface", new ShortResourceIdentifierBinding(module));
	bindings.a("@javax.inject.Named(value=seo)/com.jalverex.fever.core.routing.interfaces.RouteLocatorInterface", new SeoRouteLocatorBinding(module));
	bindings.a("@javax.inject.Named(value=seo)/com.jalverex.fever.core.routing.interfaces.ResourceIdentifierInterface", new SeoResourceIdentifierBinding(module));
	// extras has only an identifier key and standard only a locator key, while short, seo and fvr
	// each have both.
	bindings.a("@javax.inject.Named(value=extras)/com.jalverex.fever.core.routing.interfaces.ResourceIdentifierInterface", new ExtrasResourceIdentifierBinding(module));
	bindings.a("@javax.inject.Named(value=standard)/com.jalverex.fever.core.routing.interfaces.RouteLocatorInterface", new StandardRouteLocatorBinding(module));
	bindings.a("@javax.inject.Named(value=fvr)/com.jalverex.fever.core.routing.interfaces.RouteLocatorInterface", new FvrRouteLocatorBinding(module));
	bindings.a("@javax.inject.Named(value=fvr)/com.jalverex.fever.core.routing.interfaces.ResourceIdentifierInterface", new FvrResourceIdentifierBinding(module));
	bindings.a("com.jalverex.fever.core.routing.factories.ResourceParserFactory", new ResourceParserFactoryBinding(module));
  }

  @Override public final Object a() {
    return new RoutingModule();
  }
}
