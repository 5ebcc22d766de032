/*
 * Supplies Dagger with a singleton RepoCleaner whose seven repositories arrive by field injection
 * rather than through the constructor. get creates the object with the empty constructor and then
 * calls injectMembers, which copies each resolved repository into RepoCleaner's package-visible
 * fields. attach has to run before either method, since it fills the seven binding fields the
 * injection reads. Implementing MembersInjector also lets callers inject an existing RepoCleaner
 * without constructing it.
 */
package com.jalverex.fever.datamodel;

import com.jalverex.fever.datamodel.repositories.FeedItemRepository;
import com.jalverex.fever.datamodel.repositories.memory.ActivityEventMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.HashtagsMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.NotificationMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.PlanRepository;
import com.jalverex.fever.datamodel.repositories.memory.TicketsMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.UserMemoryRepository;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

public final class RepoCleaner$$InjectAdapter extends Binding<RepoCleaner>
    implements MembersInjector<RepoCleaner>, Provider<RepoCleaner> {
  private Binding<ActivityEventMemoryRepository> activityEventsBinding;
  private Binding<FeedItemRepository> feedItemsBinding;
  private Binding<HashtagsMemoryRepository> hashtagsBinding;
  private Binding<NotificationMemoryRepository> notificationsBinding;
  private Binding<PlanRepository> plansBinding;
  private Binding<TicketsMemoryRepository> ticketsMemoryRepositoryBinding;
  private Binding<UserMemoryRepository> userMemoryRepositoryBinding;

  @Override
  public RepoCleaner get() {
    // Constructing first and injecting second is required because the repositories are fields, not
    // constructor parameters. Returning before injectMembers would hand out a RepoCleaner whose
    // clearRepositories fails on null fields.
    RepoCleaner result = new RepoCleaner();
    injectMembers(result);
    return result;
  }

  public RepoCleaner$$InjectAdapter() {
    // The members key is what a request to inject RepoCleaner's fields resolves to, separate from
    // the provide key used to obtain an instance.
    super("com.jalverex.fever.datamodel.RepoCleaner", "members/com.jalverex.fever.datamodel.RepoCleaner", true,
        RepoCleaner.class);
  }

  @Override
  public void attach(Linker linker) {
    activityEventsBinding = (Binding<ActivityEventMemoryRepository>) linker.requestBinding(
        "com.jalverex.fever.datamodel.repositories.memory.ActivityEventMemoryRepository",
        RepoCleaner.class, getClass().getClassLoader());
    feedItemsBinding = (Binding<FeedItemRepository>) linker.requestBinding("com.jalverex.fever.datamodel.repositories.FeedItemRepository",
        RepoCleaner.class, getClass().getClassLoader());
    hashtagsBinding = (Binding<HashtagsMemoryRepository>) linker.requestBinding(
        "com.jalverex.fever.datamodel.repositories.memory.HashtagsMemoryRepository", RepoCleaner.class,
        getClass().getClassLoader());
    notificationsBinding = (Binding<NotificationMemoryRepository>) linker.requestBinding(
        "com.jalverex.fever.datamodel.repositories.memory.NotificationMemoryRepository", RepoCleaner.class,
        getClass().getClassLoader());
    // As with every key here, the cast is unchecked, so the object bound under this key must be a
    // PlanRepository. Otherwise injectMembers throws ClassCastException when assigning it.
    plansBinding = (Binding<PlanRepository>) linker.requestBinding("com.jalverex.fever.datamodel.repositories.memory.PlansMemoryRepository",
        RepoCleaner.class, getClass().getClassLoader());
    ticketsMemoryRepositoryBinding = (Binding<TicketsMemoryRepository>) linker.requestBinding(
        "com.jalverex.fever.datamodel.repositories.memory.TicketsMemoryRepository", RepoCleaner.class,
        getClass().getClassLoader());
    userMemoryRepositoryBinding = (Binding<UserMemoryRepository>) linker.requestBinding(
        "com.jalverex.fever.datamodel.repositories.memory.UserMemoryRepository", RepoCleaner.class,
        getClass().getClassLoader());
  }

  @Override
  public void injectMembers(RepoCleaner object) {
    // Each assignment overwrites whatever the field held, so calling injectMembers again swaps in
    // the currently bound repositories.
    object.activityEvents = activityEventsBinding.get();
    object.feedItems = feedItemsBinding.get();
    object.hashtags = hashtagsBinding.get();
    object.notifications = notificationsBinding.get();
    object.plans = plansBinding.get();
    object.ticketsMemoryRepository = ticketsMemoryRepositoryBinding.get();
    object.userMemoryRepository = userMemoryRepositoryBinding.get();
  }
}
