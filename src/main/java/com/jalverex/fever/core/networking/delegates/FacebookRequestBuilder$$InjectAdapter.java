/*
 * Builds FacebookRequestBuilder instances for Dagger, passing in the RequestFactory resolved
 * through the linker. The binding is not marked singleton, so each get may produce a new builder,
 * while the RequestFactory it wraps keeps whatever scope that factory's own binding has.
 */
package com.jalverex.fever.core.networking.delegates;

public final class FacebookRequestBuilder$$InjectAdapter extends dagger.internal.Binding<FacebookRequestBuilder>
        implements javax.inject.Provider<FacebookRequestBuilder> {

    private dagger.internal.Binding<RequestFactory> requestFactoryBinding;

    @Override
    public FacebookRequestBuilder get() {
        return new FacebookRequestBuilder(requestFactoryBinding.get());
    }

    public FacebookRequestBuilder$$InjectAdapter() {
        super("com.jalverex.fever.core.networking.delegates.FacebookRequestBuilder",
                "members/com.jalverex.fever.core.networking.delegates.FacebookRequestBuilder",
                false, FacebookRequestBuilder.class);
    }

    @Override
    public void attach(dagger.internal.Linker linker) {
        // attach must complete before get, since requestFactoryBinding stays null until this
        // assignment.
        requestFactoryBinding = (dagger.internal.Binding<RequestFactory>) linker.requestBinding("com.jalverex.fever.core.networking.delegates.RequestFactory", FacebookRequestBuilder.class,
                getClass().getClassLoader());
    }
}
