/*
 * Creates FeedItemDiskRepository objects for a Dagger 1 graph and injects ones created elsewhere.
 * attach resolves the Android Context, the FLog logger and the members binding of the
 * FeverDiskRepository superclass. get builds the repository from context and logger and then lets
 * the superclass binding inject inherited fields. Calling get or injectMembers before attach fails
 * with NullPointerException.
 */
package com.jalverex.fever.datamodel.repositories.disk;

import android.content.Context;

import com.jalverex.fever.utils.FLog;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class FeedItemDiskRepository$$InjectAdapter extends Binding<FeedItemDiskRepository>
        implements MembersInjector<FeedItemDiskRepository>,
        Provider<FeedItemDiskRepository> {
    private Binding<Context> context;
    private Binding<FLog> logger;
    private Binding<FeverDiskRepository> feverDiskRepository;

    public FeedItemDiskRepository$$InjectAdapter() {
        // true makes the graph hold a single shared instance.
        super("com.jalverex.fever.datamodel.repositories.disk.FeedItemDiskRepository", "members/com.jalverex.fever.datamodel.repositories.disk.FeedItemDiskRepository", true, FeedItemDiskRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("android.content.Context", FeedItemDiskRepository.class, getClass().getClassLoader());
        logger = (Binding<FLog>) linker.requestBinding("com.jalverex.fever.utils.FLog", FeedItemDiskRepository.class, getClass().getClassLoader());
        // Only the superclass members are requested, not a provision binding, because this binding
        // injects fields into an existing object and does not create one.
        feverDiskRepository = (Binding<FeverDiskRepository>) linker.requestBinding("members/com.jalverex.fever.datamodel.repositories.disk.FeverDiskRepository", FeedItemDiskRepository.class, getClass().getClassLoader(), false);
    }

    @Override
    public FeedItemDiskRepository get() {
        // Context comes first and the logger second, matching the constructor.
        FeedItemDiskRepository result = new FeedItemDiskRepository(context.get(), logger.get());
        // Superclass fields arrive after construction and cannot be read in the constructor.
        injectBase(result);
        return result;
    }

    @Override
    public void injectMembers(FeedItemDiskRepository object) {
        // Only FeverDiskRepository members are injected here.
        injectBase(object);
    }

    private void injectBase(FeedItemDiskRepository object) {
        feverDiskRepository.injectMembers(object);
    }

}
