/*
 * Provides NullRepository with no dependencies: there is no attach step, and get calls the
 * no-argument constructor without any member injection afterwards.
 */
package com.jalverex.fever.datamodel.repositories.memory;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class NullRepository$$InjectAdapter extends Binding<NullRepository>
		implements Provider<NullRepository> {

	public NullRepository$$InjectAdapter() {
		super("com.jalverex.fever.datamodel.repositories.memory.NullRepository", "members/com.jalverex.fever.datamodel.repositories.memory.NullRepository", true, NullRepository.class);
	}

	@Override
	public final NullRepository get() {
		return new NullRepository();
	}

}
