/*
 * Provides WalletRepository instances to a Dagger 1 graph, building on BaseRepository rather than
 * the fast variant the other repositories use. attach must run first and resolves two
 * Repository<Long, Wallet> bindings and the BaseRepository members binding. get calls the
 * two-argument constructor and then injects superclass members.
 */
package com.jalverex.fever.datamodel.repositories;

import com.jalverex.fever.datamodel.users.Wallet;
import com.sefford.kor.repositories.BaseRepository;
import com.sefford.kor.repositories.interfaces.Repository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class WalletRepository$$InjectAdapter extends Binding<WalletRepository>
        implements MembersInjector<WalletRepository>,
        Provider<WalletRepository> {
    private Binding<Repository<Long, Wallet>> repository;
    private Binding<Repository<Long, Wallet>> repositoryAlias;
    private Binding<BaseRepository> baseRepository;

    public WalletRepository$$InjectAdapter() {
        // true marks this as a singleton binding; the "members/" key serves injection into an
        // existing instance.
        super("com.jalverex.fever.datamodel.repositories.WalletRepository", "members/com.jalverex.fever.datamodel.repositories.WalletRepository", true, WalletRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        repository = (Binding<Repository<Long, Wallet>>) linker.requestBinding("com.sefford.kor.repositories.interfaces.Repository<java.lang.Long, com.jalverex.fever.datamodel.users.Wallet>", WalletRepository.class, getClass().getClassLoader());
        // Same key as the line above, so both constructor arguments are drawn from one binding;
        // whether they are one object depends on that binding's scope.
        repositoryAlias = (Binding<Repository<Long, Wallet>>) linker.requestBinding("com.sefford.kor.repositories.interfaces.Repository<java.lang.Long, com.jalverex.fever.datamodel.users.Wallet>", WalletRepository.class, getClass().getClassLoader());
        // Uses the BaseRepository members key, matching this class's superclass, instead of
        // BaseFastRepository.
        baseRepository = (Binding<BaseRepository>) linker.requestBinding("members/com.sefford.kor.repositories.BaseRepository", WalletRepository.class, getClass().getClassLoader(), false);
    }

    @Override
    public WalletRepository get() {
        // Both arguments have the same type, so their order follows the constructor's parameter
        // order alone.
        WalletRepository result = new WalletRepository(repository.get(), repositoryAlias.get());
        // Inherited BaseRepository fields are set only after the constructor has returned.
        injectBase(result);
        return result;
    }

    @Override
    public void injectMembers(WalletRepository object) {
        // Fills only the superclass members of an instance created elsewhere.
        injectBase(object);
    }

    private void injectBase(WalletRepository object) {
        baseRepository.injectMembers(object);
    }

}
