/*
 * Supplies FeedItemRepository instances to a Dagger 1 object graph, acting both as provider
 * through get and as members injector through injectMembers. The linker first calls attach, which
 * resolves one binding per constructor argument plus a members binding for the BaseFastRepository
 * superclass. get then pulls a value from each binding, calls the four-argument constructor and
 * lets the superclass binding fill inherited members. The plan and user repositories arrive
 * wrapped in Lazy, so neither is built when a FeedItemRepository is created, only when its Lazy is
 * first read.
 */
package com.jalverex.fever.datamodel.repositories;

import dagger.Lazy;
import com.jalverex.fever.datamodel.plans.FeedItem;
import com.sefford.kor.repositories.BaseFastRepository;
import com.sefford.kor.repositories.interfaces.FastRepository;
import com.sefford.kor.repositories.interfaces.Repository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class FeedItemRepository$$InjectAdapter extends Binding<FeedItemRepository>
        implements MembersInjector<FeedItemRepository>,
        Provider<FeedItemRepository> {
    private Binding<FastRepository<Long, FeedItem>> fastRepository;
    private Binding<Repository<Long, FeedItem>> repository;
    private Binding<Lazy<PlanRepository>> planRepositoryProvider;
    private Binding<Lazy<UserRepository>> userRepositoryProvider;
    private Binding<BaseFastRepository> baseFastRepository;

    public FeedItemRepository$$InjectAdapter() {
        // The first key answers provision requests and the "members/" key answers injection into
        // an existing object; true marks the binding as a singleton, so the graph shares one
        // instance.
        super("com.jalverex.fever.datamodel.repositories.FeedItemRepository", "members/com.jalverex.fever.datamodel.repositories.FeedItemRepository", true, FeedItemRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        // Keys are full generic type names, so the graph needs a binding for exactly
        // FastRepository<Long, FeedItem>; one for another type parameter does not match.
        fastRepository = (Binding<FastRepository<Long, FeedItem>>) linker.requestBinding("com.sefford.kor.repositories.interfaces.FastRepository<java.lang.Long, com.jalverex.fever.datamodel.plans.FeedItem>", FeedItemRepository.class, getClass().getClassLoader());
        repository = (Binding<Repository<Long, FeedItem>>) linker.requestBinding("com.sefford.kor.repositories.interfaces.Repository<java.lang.Long, com.jalverex.fever.datamodel.plans.FeedItem>", FeedItemRepository.class, getClass().getClassLoader());
        planRepositoryProvider = (Binding<Lazy<PlanRepository>>) linker.requestBinding("dagger.Lazy<com.jalverex.fever.datamodel.repositories.PlanRepository>", FeedItemRepository.class, getClass().getClassLoader());
        userRepositoryProvider = (Binding<Lazy<UserRepository>>) linker.requestBinding("dagger.Lazy<com.jalverex.fever.datamodel.repositories.UserRepository>", FeedItemRepository.class, getClass().getClassLoader());
        baseFastRepository = (Binding<BaseFastRepository>) linker.requestBinding("members/com.sefford.kor.repositories.BaseFastRepository", FeedItemRepository.class, getClass().getClassLoader(), false);
    }

    @Override
    public FeedItemRepository get() {
        // Values go in constructor order: fast store, backing repository, then the two Lazy
        // wrappers. Every field must have been set by attach, or this throws NullPointerException.
        FeedItemRepository result = new FeedItemRepository(fastRepository.get(), repository.get(), planRepositoryProvider.get(), userRepositoryProvider.get());
        // Inherited members are injected only after construction, so the constructor cannot use
        // fields that BaseFastRepository receives by injection.
        injectBase(result);
        return result;
    }

    @Override
    public void injectMembers(FeedItemRepository object) {
        // For an object built outside the graph, only the BaseFastRepository members are filled,
        // because this class takes its own dependencies solely through its constructor.
        injectBase(object);
    }

    private void injectBase(FeedItemRepository object) {
        baseFastRepository.injectMembers(object);
    }

}
