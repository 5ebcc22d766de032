/*
 * Supplies FeedItemMemoryRepository instances to the Dagger 1 object graph. attach looks up the
 * members injector of the MemoryRepository supertype, and both get and injectMembers route through
 * doInjectMembers, which hands the object to that injector. No injected members of
 * FeedItemMemoryRepository itself are set here, so all injection comes from the supertype.
 */
package com.jalverex.fever.datamodel.repositories.memory;

import com.sefford.kor.repositories.MemoryRepository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class FeedItemMemoryRepository$$InjectAdapter extends Binding<FeedItemMemoryRepository>
		implements MembersInjector<FeedItemMemoryRepository>, Provider<FeedItemMemoryRepository> {
	private Binding<MemoryRepository> memoryRepository;

	public FeedItemMemoryRepository$$InjectAdapter() {
		// The first key is used to provide the class and the members/ key to inject it; the true
		// flag declares the binding a singleton.
		super("com.jalverex.fever.datamodel.repositories.memory.FeedItemMemoryRepository", "members/com.jalverex.fever.datamodel.repositories.memory.FeedItemMemoryRepository", true, FeedItemMemoryRepository.class);
	}

	@Override
	public final void attach(Linker linker) {
		// Stays null until the linker calls attach, so get or injectMembers before linking would
		// fail on it.
		memoryRepository = (Binding<MemoryRepository>) linker.requestBinding("members/com.sefford.kor.repositories.MemoryRepository", FeedItemMemoryRepository.class, getClass().getClassLoader(), false);
	}

	@Override
	public final FeedItemMemoryRepository get() {
		FeedItemMemoryRepository result = new FeedItemMemoryRepository();
		doInjectMembers(result);
		return result;
	}

	@Override
	public final void injectMembers(FeedItemMemoryRepository object) {
		doInjectMembers(object);
	}

	private void doInjectMembers(FeedItemMemoryRepository object) {
		memoryRepository.injectMembers(object);
	}
}
