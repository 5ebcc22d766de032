/*
 * Hands Dagger a new LoginBodyBuilder from its no-argument constructor. It has no dependencies, so
 * there is no attach step, and the false flag leaves it unscoped, so each get builds a fresh one.
 */
package com.jalverex.fever.core.networking.bodies;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class LoginBody$Builder$$InjectAdapter extends Binding<LoginBodyBuilder>
        implements Provider<LoginBodyBuilder> {

    @Override
    public LoginBodyBuilder get() {
        return new LoginBodyBuilder();
    }

    public LoginBody$Builder$$InjectAdapter() {
        super("com.jalverex.fever.core.networking.bodies.LoginBody$Builder",
                "members/com.jalverex.fever.core.networking.bodies.LoginBody$Builder",
                false, LoginBodyBuilder.class);
    }
}
