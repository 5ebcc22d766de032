/*
 * Builds SettingsPresenter instances. The linker method looks up bindings for the bus controller,
 * request factory and data executor, and the no-argument method takes one value from each and
 * passes them to the constructor. The linker method has to run first, because the provider fields
 * start out null.
 */
package com.jalverex.fever.ui.presenters;

import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.providers.DataExecutor;

/**
 * Dagger binding that creates {@code SettingsPresenter} from its constructor dependencies.
 */
public final class SettingsPresenter$$InjectAdapter extends dagger.a.c_2
        implements javax.inject.a_2<SettingsPresenter> {
    private dagger.a.c_2<BusController> busControllerProvider;
    private dagger.a.c_2<RequestFactory> requestFactoryProvider;
    private dagger.a.c_2<DataExecutor> dataExecutorProvider;

    @Override
    public final Object a() {
        // The argument order must match the constructor: bus controller, request factory, data
        // executor.
        return new SettingsPresenter(busControllerProvider.a(), requestFactoryProvider.a(), dataExecutorProvider.a());

    }

    public SettingsPresenter$$InjectAdapter() {
        // Registers under the class name and under the same name prefixed with "members/".
        super("com.jalverex.fever.ui.presenters.SettingsPresenter", "members/com.jalverex.fever.ui.presenters.SettingsPresenter", false, SettingsPresenter.class);
    }

    /**
     * Requests the dependency bindings from the linker.
     */
    @Override
    public final void a(dagger.a.n linker) {
        busControllerProvider = (dagger.a.c_2<BusController>) linker.a("com.jalverex.fever.core.common.bus.BusController", SettingsPresenter.class, getClass().getClassLoader());
        requestFactoryProvider = (dagger.a.c_2<RequestFactory>) linker.a("com.jalverex.fever.core.networking.delegates.RequestFactory", SettingsPresenter.class, getClass().getClassLoader());
        dataExecutorProvider = (dagger.a.c_2<DataExecutor>) linker.a("com.jalverex.fever.core.networking.providers.DataExecutor", SettingsPresenter.class, getClass().getClassLoader());
    }
}
