/*
 * Supplies WalletDiskRepository to a Dagger 1 graph from an Android Context and an FLog logger.
 * attach resolves both and the FeverDiskRepository members binding; until it runs, get and
 * injectMembers would dereference null fields. get constructs the repository and then injects
 * superclass fields through that binding.
 */
package com.jalverex.fever.datamodel.repositories.disk;

import android.content.Context;

import com.jalverex.fever.utils.FLog;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class WalletDiskRepository$$InjectAdapter extends Binding<WalletDiskRepository>
        implements MembersInjector<WalletDiskRepository>,
        Provider<WalletDiskRepository> {
    private Binding<Context> context;
    private Binding<FLog> logger;
    private Binding<FeverDiskRepository> feverDiskRepository;

    public WalletDiskRepository$$InjectAdapter() {
        // Provision key plus "members/" key; true requests one shared instance in the graph.
        super("com.jalverex.fever.datamodel.repositories.disk.WalletDiskRepository", "members/com.jalverex.fever.datamodel.repositories.disk.WalletDiskRepository", true, WalletDiskRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("android.content.Context", WalletDiskRepository.class, getClass().getClassLoader());
        logger = (Binding<FLog>) linker.requestBinding("com.jalverex.fever.utils.FLog", WalletDiskRepository.class, getClass().getClassLoader());
        // The superclass members binding is what supplies every field declared on
        // FeverDiskRepository.
        feverDiskRepository = (Binding<FeverDiskRepository>) linker.requestBinding("members/com.jalverex.fever.datamodel.repositories.disk.FeverDiskRepository", WalletDiskRepository.class, getClass().getClassLoader(), false);
    }

    @Override
    public WalletDiskRepository get() {
        // Constructor order is context, then logger.
        WalletDiskRepository result = new WalletDiskRepository(context.get(), logger.get());
        // Superclass injection follows construction, so the constructor sees those fields unset.
        injectBase(result);
        return result;
    }

    @Override
    public void injectMembers(WalletDiskRepository object) {
        // Injects only inherited members into an existing instance.
        injectBase(object);
    }

    private void injectBase(WalletDiskRepository object) {
        feverDiskRepository.injectMembers(object);
    }

}
