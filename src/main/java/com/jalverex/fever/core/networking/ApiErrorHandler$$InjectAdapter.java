/*
 * Supplies ApiErrorHandler instances to Dagger, building each one with an FLog taken from the
 * linked FLog binding. attach must run before get, because get reads fLogBinding, which stays null
 * until the linker fills it. The true constructor flag registers the binding as a singleton.
 */
package com.jalverex.fever.core.networking;

import com.jalverex.fever.utils.FLog;

import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class ApiErrorHandler$$InjectAdapter extends Binding<ApiErrorHandler>
        implements Provider<ApiErrorHandler> {
    private Binding<FLog> fLogBinding;

    @Override
    public ApiErrorHandler get() {
        return new ApiErrorHandler(fLogBinding.get());
    }

    public ApiErrorHandler$$InjectAdapter() {
        super("com.jalverex.fever.core.networking.ApiErrorHandler",
                "members/com.jalverex.fever.core.networking.ApiErrorHandler",
                true, ApiErrorHandler.class);
    }

    @Override
    public void attach(Linker linker) {
        fLogBinding = (Binding<FLog>) linker.requestBinding("com.jalverex.fever.utils.FLog", ApiErrorHandler.class,
                getClass().getClassLoader());
    }
}
