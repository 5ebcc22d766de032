/*
 * Builds PlanRepository instances for a Dagger 1 graph and injects members into ones that already
 * exist. attach resolves bindings for the fast store, the backing repository, UserRepository,
 * TimeProvider and the BaseFastRepository superclass, and get and injectMembers can run only after
 * it. get passes the four values to the constructor and then injects superclass members.
 * UserRepository is requested directly here rather than through Lazy, so building a plan
 * repository obtains a user repository at the same moment.
 */
package com.jalverex.fever.datamodel.repositories;

import com.jalverex.fever.datamodel.plans.Plan;
import com.jalverex.fever.utils.TimeProvider;
import com.sefford.kor.repositories.BaseFastRepository;
import com.sefford.kor.repositories.interfaces.FastRepository;
import com.sefford.kor.repositories.interfaces.Repository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class PlanRepository$$InjectAdapter extends Binding<PlanRepository>
        implements MembersInjector<PlanRepository>,
        Provider<PlanRepository> {
    private Binding<FastRepository<Long, Plan>> fastRepository;
    private Binding<Repository<Long, Plan>> repository;
    private Binding<UserRepository> userRepositoryProvider;
    private Binding<TimeProvider> timeProvider;
    private Binding<BaseFastRepository> baseFastRepository;

    public PlanRepository$$InjectAdapter() {
        // The true flag makes this a singleton binding, so repeated requests through the graph
        // share one PlanRepository.
        super("com.jalverex.fever.datamodel.repositories.PlanRepository", "members/com.jalverex.fever.datamodel.repositories.PlanRepository", true, PlanRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        fastRepository = (Binding<FastRepository<Long, Plan>>) linker.requestBinding("com.sefford.kor.repositories.interfaces.FastRepository<java.lang.Long, com.jalverex.fever.datamodel.plans.Plan>", PlanRepository.class, getClass().getClassLoader());
        repository = (Binding<Repository<Long, Plan>>) linker.requestBinding("com.sefford.kor.repositories.interfaces.Repository<java.lang.Long, com.jalverex.fever.datamodel.plans.Plan>", PlanRepository.class, getClass().getClassLoader());
        // A plain UserRepository binding, despite the field name, so its get runs while this
        // constructor is being called rather than later.
        userRepositoryProvider = (Binding<UserRepository>) linker.requestBinding("com.jalverex.fever.datamodel.repositories.UserRepository", PlanRepository.class, getClass().getClassLoader());
        timeProvider = (Binding<TimeProvider>) linker.requestBinding("com.jalverex.fever.utils.TimeProvider", PlanRepository.class, getClass().getClassLoader());
        baseFastRepository = (Binding<BaseFastRepository>) linker.requestBinding("members/com.sefford.kor.repositories.BaseFastRepository", PlanRepository.class, getClass().getClassLoader(), false);
    }

    @Override
    public PlanRepository get() {
        // Argument order matches the constructor: fast store, backing repository, user repository,
        // time source.
        PlanRepository result = new PlanRepository(fastRepository.get(), repository.get(), userRepositoryProvider.get(), timeProvider.get());
        // Superclass fields are set after the constructor returns, so they are not yet available
        // inside it.
        injectBase(result);
        return result;
    }

    @Override
    public void injectMembers(PlanRepository object) {
        // Only inherited BaseFastRepository members are injected, since this class's own
        // dependencies come through its constructor.
        injectBase(object);
    }

    private void injectBase(PlanRepository object) {
        baseFastRepository.injectMembers(object);
    }

}
