/*
 * Provides UserRepository instances to a Dagger 1 graph and injects existing ones. attach looks up
 * the fast store, the backing repository, WalletRepository and the BaseFastRepository superclass
 * members binding, and it must run before get or injectMembers. get builds the repository from the
 * first three values, then injects the inherited members. Because the wallet repository is
 * requested directly, creating a user repository also obtains a wallet repository through its own
 * binding.
 */
package com.jalverex.fever.datamodel.repositories;

import com.jalverex.fever.datamodel.users.User;
import com.sefford.kor.repositories.BaseFastRepository;
import com.sefford.kor.repositories.interfaces.FastRepository;
import com.sefford.kor.repositories.interfaces.Repository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class UserRepository$$InjectAdapter extends Binding<UserRepository>
        implements MembersInjector<UserRepository>,
        Provider<UserRepository> {
    private Binding<FastRepository<Long, User>> fastRepository;
    private Binding<Repository<Long, User>> repository;
    private Binding<WalletRepository> walletRepositoryProvider;
    private Binding<BaseFastRepository> baseFastRepository;

    public UserRepository$$InjectAdapter() {
        // Registered under both its provision key and its "members/" key; true makes it a
        // singleton in the graph.
        super("com.jalverex.fever.datamodel.repositories.UserRepository", "members/com.jalverex.fever.datamodel.repositories.UserRepository", true, UserRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        fastRepository = (Binding<FastRepository<Long, User>>) linker.requestBinding("com.sefford.kor.repositories.interfaces.FastRepository<java.lang.Long, com.jalverex.fever.datamodel.users.User>", UserRepository.class, getClass().getClassLoader());
        repository = (Binding<Repository<Long, User>>) linker.requestBinding("com.sefford.kor.repositories.interfaces.Repository<java.lang.Long, com.jalverex.fever.datamodel.users.User>", UserRepository.class, getClass().getClassLoader());
        // Resolved as WalletRepository itself, not a Lazy or Provider, so its value is fetched
        // each time get runs here.
        walletRepositoryProvider = (Binding<WalletRepository>) linker.requestBinding("com.jalverex.fever.datamodel.repositories.WalletRepository", UserRepository.class, getClass().getClassLoader());
        baseFastRepository = (Binding<BaseFastRepository>) linker.requestBinding("members/com.sefford.kor.repositories.BaseFastRepository", UserRepository.class, getClass().getClassLoader(), false);
    }

    @Override
    public UserRepository get() {
        // Three constructor arguments in order: fast store, backing repository, wallet repository.
        UserRepository result = new UserRepository(fastRepository.get(), repository.get(), walletRepositoryProvider.get());
        // The superclass binding runs after construction, filling fields declared in
        // BaseFastRepository.
        injectBase(result);
        return result;
    }

    @Override
    public void injectMembers(UserRepository object) {
        // Members injection touches only inherited fields; the constructor dependencies are left
        // as they are.
        injectBase(object);
    }

    private void injectBase(UserRepository object) {
        baseFastRepository.injectMembers(object);
    }

}
