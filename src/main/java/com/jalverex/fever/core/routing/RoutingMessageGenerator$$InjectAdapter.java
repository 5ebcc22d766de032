/*
 * Registers RoutingMessageGenerator with Dagger as a singleton binding whose get calls the
 * no-argument constructor. It has no dependencies, so it overrides no attach step.
 */
package com.jalverex.fever.core.routing;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class RoutingMessageGenerator$$InjectAdapter extends Binding<RoutingMessageGenerator>
        implements Provider<RoutingMessageGenerator> {

    @Override
    public RoutingMessageGenerator get() {
        return new RoutingMessageGenerator();
    }

    public RoutingMessageGenerator$$InjectAdapter() {
        super("com.jalverex.fever.core.routing.RoutingMessageGenerator", "members/com.jalverex.fever.core.routing.RoutingMessageGenerator",
                true, RoutingMessageGenerator.class);
    }
}
