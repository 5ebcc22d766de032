/*
 * Supplies SearchableFactory instances to the Dagger object graph. attach asks the Linker for one
 * binding per constructor dependency, keyed by the dependency's fully qualified type name, and
 * stores each binding in a field. get then reads every stored binding and passes the values, in
 * constructor order, into a new SearchableFactory. attach must therefore run before get, or the
 * fields are still null.
 */
package com.jalverex.fever.ui.searchables;

import com.jalverex.fever.core.common.bus.BusController;
import com.jalverex.fever.core.common.preferences.UserPreferencesInterface;
import com.jalverex.fever.core.networking.delegates.RequestFactory;
import com.jalverex.fever.core.networking.providers.DataExecutor;
import com.jalverex.fever.core.networking.shards.UsersApi;
import com.jalverex.fever.datamodel.repositories.memory.UserMemoryRepository;

import dagger.Lazy;
import dagger.internal.Binding;
import dagger.internal.Linker;

public final class SearchableFactory$$InjectAdapter extends Binding<SearchableFactory> implements javax.inject.Provider<SearchableFactory> {
  private Binding<BusController> busController;
  private Binding<UserPreferencesInterface> userPreferences;
  private Binding<UserMemoryRepository> userMemoryRepository;
  private Binding<RequestFactory> requestFactory;
  private Binding<Lazy<UsersApi>> usersApi;
  private Binding<DataExecutor> dataExecutor;

  public SearchableFactory$$InjectAdapter() {
    // The keys name the provided type and its members-injection form; false marks the binding as
    // not a singleton, and get itself constructs a new factory on every call.
    super("com.jalverex.fever.ui.searchables.SearchableFactory", "members/com.jalverex.fever.ui.searchables.SearchableFactory", false, SearchableFactory.class);
  }

  @Override
  public final void attach(Linker linker) {
    busController = (Binding<BusController>) linker.requestBinding("com.jalverex.fever.core.common.bus.BusController", SearchableFactory.class, getClass().getClassLoader());
    userPreferences = (Binding<UserPreferencesInterface>) linker.requestBinding("com.jalverex.fever.core.common.preferences.UserPreferencesInterface", SearchableFactory.class, getClass().getClassLoader());
    userMemoryRepository = (Binding<UserMemoryRepository>) linker.requestBinding("com.jalverex.fever.datamodel.repositories.memory.UserMemoryRepository", SearchableFactory.class, getClass().getClassLoader());
    requestFactory = (Binding<RequestFactory>) linker.requestBinding("com.jalverex.fever.core.networking.delegates.RequestFactory", SearchableFactory.class, getClass().getClassLoader());
    // The key wraps UsersApi in dagger.Lazy, so the factory receives a Lazy handle and the
    // UsersApi is not produced until that handle's get is called.
    usersApi = (Binding<Lazy<UsersApi>>) linker.requestBinding("dagger.Lazy<com.jalverex.fever.core.networking.shards.UsersApi>", SearchableFactory.class, getClass().getClassLoader());
    dataExecutor = (Binding<DataExecutor>) linker.requestBinding("com.jalverex.fever.core.networking.providers.DataExecutor", SearchableFactory.class, getClass().getClassLoader());
  }

  @Override
  public final SearchableFactory get() {
    // Argument order must match SearchableFactory's constructor: bus, preferences, memory
    // repository, request factory, lazy users API, executor.
    return new SearchableFactory(busController.get(), userPreferences.get(), userMemoryRepository.get(), requestFactory.get(), usersApi.get(), dataExecutor.get());
  }
}
