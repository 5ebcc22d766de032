/*
 * Pairs all twenty RepoModule provider keys with binding objects built around one RepoModule
 * instance and hands them to the bindings argument in order. a() with no arguments returns a new
 * RepoModule. Keys for single stores sit under the memory and disk packages. The five repositories
 * that each combine a memory store and a disk store (feed item, plan, user, wallet and city) use
 * the repositories package itself.
 */
package com.jalverex.fever.core.modules;

public final class RepoModule$$ModuleAdapter extends dagger.a.w {
  private static final String[] INJECTS = {};
  private static final Class<?>[] STATIC_INJECTIONS = {};
  private static final Class<?>[] INCLUDES = {};

  public RepoModule$$ModuleAdapter() {
    super(RepoModule.class, INJECTS,STATIC_INJECTIONS, INCLUDES);
  }

  @Override
  public final void a(dagger.a.f bindings, Object moduleInstance) {
    // The cast assumes a RepoModule and throws ClassCastException for anything else, before any
    // pair is passed on.
    RepoModule module = (RepoModule)moduleInstance;
	bindings.a("com.jalverex.fever.datamodel.repositories.memory.UserMemoryRepository", new UserMemoryRepositoryBinding(module));
	// The key names PlansMemoryRepository while the provider is named providePlanMemoryRepository.
	// Keys here follow the returned type, not the method name.
	bindings.a("com.jalverex.fever.datamodel.repositories.memory.PlansMemoryRepository", new PlansMemoryRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.memory.FeedItemMemoryRepository", new FeedItemMemoryRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.memory.ActivityEventMemoryRepository", new ActivityEventMemoryRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.memory.NotificationMemoryRepository", new NotificationMemoryRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.memory.TicketsMemoryRepository", new TicketsMemoryRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.disk.PlanDiskRepository", new PlanDiskRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.disk.FeedItemDiskRepository", new FeedItemDiskRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.disk.UserDiskRepository", new UserDiskRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.memory.WalletMemoryRepository", new WalletMemoryRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.disk.WalletDiskRepository", new WalletDiskRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.FeedItemRepository", new FeedItemRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.PlanRepository", new PlanRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.UserRepository", new UserRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.WalletRepository", new WalletRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.memory.NullRepository", new NullRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.memory.HashtagsMemoryRepository", new HashtagsMemoryRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.CityRepository", new CityRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.memory.CitiesMemoryRepository", new CitiesMemoryRepositoryBinding(module));
	bindings.a("com.jalverex.fever.datamodel.repositories.disk.CitiesDiskRepository", new CitiesDiskRepositoryBinding(module));
  }

  @Override public final Object a() {
    return new RepoModule();
  }
}
