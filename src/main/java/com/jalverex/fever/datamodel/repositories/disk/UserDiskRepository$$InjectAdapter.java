/*
 * Supplies UserDiskRepository for a Dagger 1 graph from an Android Context and an FLog logger.
 * attach resolves both and the FeverDiskRepository members binding; get and injectMembers rely on
 * it having run. get constructs the object, then injects the superclass members through that
 * binding.
 */
package com.jalverex.fever.datamodel.repositories.disk;

import android.content.Context;

import com.jalverex.fever.utils.FLog;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class UserDiskRepository$$InjectAdapter extends Binding<UserDiskRepository>
        implements MembersInjector<UserDiskRepository>,
        Provider<UserDiskRepository> {
    private Binding<Context> context;
    private Binding<FLog> logger;
    private Binding<FeverDiskRepository> feverDiskRepository;

    public UserDiskRepository$$InjectAdapter() {
        // Registered under provision and members keys; true asks the graph to share one instance.
        super("com.jalverex.fever.datamodel.repositories.disk.UserDiskRepository", "members/com.jalverex.fever.datamodel.repositories.disk.UserDiskRepository", true, UserDiskRepository.class);
    }

    @Override
    public void attach(Linker linker) {
        context = (Binding<Context>) linker.requestBinding("android.content.Context", UserDiskRepository.class, getClass().getClassLoader());
        logger = (Binding<FLog>) linker.requestBinding("com.jalverex.fever.utils.FLog", UserDiskRepository.class, getClass().getClassLoader());
        // Binds FeverDiskRepository members so that fields declared in the superclass are
        // injected.
        feverDiskRepository = (Binding<FeverDiskRepository>) linker.requestBinding("members/com.jalverex.fever.datamodel.repositories.disk.FeverDiskRepository", UserDiskRepository.class, getClass().getClassLoader(), false);
    }

    @Override
    public UserDiskRepository get() {
        // Values pulled from the attached bindings, context first, then logger.
        UserDiskRepository result = new UserDiskRepository(context.get(), logger.get());
        // Inherited fields are filled only after the constructor has run.
        injectBase(result);
        return result;
    }

    @Override
    public void injectMembers(UserDiskRepository object) {
        // An instance built elsewhere gets only its superclass members here.
        injectBase(object);
    }

    private void injectBase(UserDiskRepository object) {
        feverDiskRepository.injectMembers(object);
    }

}
