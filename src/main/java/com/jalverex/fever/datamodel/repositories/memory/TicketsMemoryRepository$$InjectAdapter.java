/*
 * Supplies TicketsMemoryRepository to the Dagger 1 graph through constructor injection followed by
 * supertype member injection. attach must run first, since it fills both binding fields. get then
 * builds the repository with a Lazy PlanRepository and passes it to the MemoryRepository members
 * injector, while injectMembers does only that second step on an object built elsewhere.
 */
package com.jalverex.fever.datamodel.repositories.memory;

import com.jalverex.fever.datamodel.repositories.PlanRepository;
import com.sefford.kor.repositories.MemoryRepository;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class TicketsMemoryRepository$$InjectAdapter extends Binding<TicketsMemoryRepository>
		implements MembersInjector<TicketsMemoryRepository>, Provider<TicketsMemoryRepository> {
	private Binding<Lazy<PlanRepository>> planRepositoryLazy;
	private Binding<MemoryRepository> memoryRepository;

	public TicketsMemoryRepository$$InjectAdapter() {
		super("com.jalverex.fever.datamodel.repositories.memory.TicketsMemoryRepository", "members/com.jalverex.fever.datamodel.repositories.memory.TicketsMemoryRepository", true, TicketsMemoryRepository.class);
	}

	@Override
	public final void attach(Linker linker) {
		// The dependency is requested as a Lazy, so the constructor receives a wrapper, and the
		// PlanRepository itself is resolved only when the repository first calls get on it.
		planRepositoryLazy = (Binding<Lazy<PlanRepository>>) linker.requestBinding("dagger.Lazy<com.jalverex.fever.datamodel.repositories.PlanRepository>", TicketsMemoryRepository.class, getClass().getClassLoader());
		memoryRepository = (Binding<MemoryRepository>) linker.requestBinding("members/com.sefford.kor.repositories.MemoryRepository", TicketsMemoryRepository.class, getClass().getClassLoader(), false);
	}

	@Override
	public final TicketsMemoryRepository get() {
		// Constructor injection happens before member injection, so the Lazy is already in place
		// when the supertype members are set.
		TicketsMemoryRepository result = new TicketsMemoryRepository(planRepositoryLazy.get());
		doInjectMembers(result);
		return result;
	}

	@Override
	public final void injectMembers(TicketsMemoryRepository object) {
		doInjectMembers(object);
	}

	private void doInjectMembers(TicketsMemoryRepository object) {
		memoryRepository.injectMembers(object);
	}
}
