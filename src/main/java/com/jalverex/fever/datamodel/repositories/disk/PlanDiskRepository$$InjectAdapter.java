/*
 * Supplies PlanDiskRepository for a Dagger 1 graph, built from an Android Context and an FLog
 * logger. attach resolves those two bindings and the FeverDiskRepository members binding, and it
 * must come before get or injectMembers. get constructs the repository, then injects inherited
 * superclass fields.
 */
package com.jalverex.fever.datamodel.repositories.disk;

import android.content.Context;

import com.jalverex.fever.utils.FLog;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class PlanDiskRepository$$InjectAdapter extends Binding<PlanDiskRepository>
        implements MembersInjector<PlanDiskRepository>,
        Provider<PlanDiskRepository> {
    private Binding<Context> context;
    private Binding<FLog> logger;
    private Binding<FeverDiskRepository> feverDiskRepository;

    public PlanDiskRepository$$InjectAdapter() {
        // The provision key and the "members/" key both name this class; true requests singleton
        // scope.
        super("com.jalverex.fever.datamodel.repositories.disk.PlanDiskRepository", "members/com.jalverex.fever.datamodel.repositories.disk.PlanDiskRepository", true, PlanDiskRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("android.content.Context", PlanDiskRepository.class, getClass().getClassLoader());
        logger = (Binding<FLog>) linker.requestBinding("com.jalverex.fever.utils.FLog", PlanDiskRepository.class, getClass().getClassLoader());
        // Supertype members binding used only by injectBase, so inherited fields are filled in one
        // place for both entry points.
        feverDiskRepository = (Binding<FeverDiskRepository>) linker.requestBinding("members/com.jalverex.fever.datamodel.repositories.disk.FeverDiskRepository", PlanDiskRepository.class, getClass().getClassLoader(), false);
    }

    @Override
    public PlanDiskRepository get() {
        // Constructor takes context then logger.
        PlanDiskRepository result = new PlanDiskRepository(context.get(), logger.get());
        // Runs after construction, so superclass fields are still unset inside the constructor.
        injectBase(result);
        return result;
    }

    @Override
    public void injectMembers(PlanDiskRepository object) {
        // Leaves constructor-supplied state untouched and injects only inherited members.
        injectBase(object);
    }

    private void injectBase(PlanDiskRepository object) {
        feverDiskRepository.injectMembers(object);
    }

}
