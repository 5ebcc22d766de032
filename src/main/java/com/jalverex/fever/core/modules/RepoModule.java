/*
 * Wires the data layer as singletons. It provides in-memory stores, disk stores backed by a
 * Context and an FLog logger, and repositories that each sit over one memory store and one disk
 * store. Dependencies run through the providers in one direction: WalletRepository feeds
 * UserRepository, and UserRepository feeds PlanRepository. The activity store takes both of those
 * repositories, and the notification store takes only UserRepository. FeedItemRepository and
 * TicketsMemoryRepository take their repositories through dagger Lazy, which postpones building
 * them until get() is called.
 */
package com.jalverex.fever.core.modules;

import android.content.Context;

import com.jalverex.fever.datamodel.activity.ActivityEvent;
import com.jalverex.fever.datamodel.plan.Plan;
import com.jalverex.fever.datamodel.user.FeedRequestFactory;
import com.jalverex.fever.datamodel.user.HashtagData;
import com.jalverex.fever.datamodel.repositories.CityRepository;
import com.jalverex.fever.datamodel.repositories.FeedItemRepository;
import com.jalverex.fever.datamodel.repositories.PlanRepository;
import com.jalverex.fever.datamodel.repositories.UserRepository;
import com.jalverex.fever.datamodel.repositories.WalletRepository;
import com.jalverex.fever.datamodel.repositories.disk.CitiesDiskRepository;
import com.jalverex.fever.datamodel.repositories.disk.FeedItemDiskRepository;
import com.jalverex.fever.datamodel.repositories.disk.PlanDiskRepository;
import com.jalverex.fever.datamodel.repositories.disk.UserDiskRepository;
import com.jalverex.fever.datamodel.repositories.disk.WalletDiskRepository;
import com.jalverex.fever.datamodel.repositories.memory.ActivityEventMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.CitiesMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.FeedItemMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.HashtagsMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.NotificationMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.NullRepository;
import com.jalverex.fever.datamodel.repositories.memory.PlansMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.TicketsMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.UserMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.WalletMemoryRepository;
import com.jalverex.fever.utils.FLog;
import com.jalverex.fever.utils.TimeProvider;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;

import java.util.HashMap;

import javax.inject.Singleton;

@Module()
public class RepoModule
{
    @Provides
    @Singleton
    public static UserMemoryRepository provideUserMemoryRepository()
    {
        // The store is handed a new android.support.v4.b.f keyed by Long with FeedRequestFactory
        // values. The same class, with other value types and numbers, backs the plan, activity,
        // notification and hashtag stores.
        return new UserMemoryRepository(new android.support.v4.b.f<Long, FeedRequestFactory>(500));
    }

    @Provides
    @Singleton
    public static PlansMemoryRepository providePlanMemoryRepository()
    {
        // Each keyed store gets its own new instance here, so no two memory stores share a backing
        // object.
        return new PlansMemoryRepository(new android.support.v4.b.f<Long, Plan>(144));
    }

    @Provides
    @Singleton
    public static FeedItemMemoryRepository provideFeedItemMemoryRepository()
    {
        // Unlike the other memory stores, this one is created with no backing object passed in.
        return new FeedItemMemoryRepository();
    }

    @Provides
    @Singleton
    public static ActivityEventMemoryRepository provideActivityEventMemoryRepository(PlanRepository planRepository, UserRepository userRepository)
    {
        // Takes PlanRepository and UserRepository directly, not through Lazy. Creating this store
        // therefore also builds both repositories and, through UserRepository, the wallet
        // repository.
        return new ActivityEventMemoryRepository(new android.support.v4.b.f<Long, ActivityEvent>(120), planRepository, userRepository);
    }

    @Provides
    @Singleton
    public static NotificationMemoryRepository provideNotificationMemoryRepository(UserRepository userRepository)
    {
        // Holds ActivityEvent values like the activity store, but in a separate instance, and
        // needs only UserRepository.
        return new NotificationMemoryRepository(new android.support.v4.b.f<Long, ActivityEvent>(128), userRepository);
    }

    @Provides
    @Singleton
    public static TicketsMemoryRepository provideTicketsMemoryRepository(Lazy<PlanRepository> planRepository)
    {
        // Because the argument is Lazy, building this store does not build PlanRepository. The
        // plan repository is created on the first get() call.
        return new TicketsMemoryRepository(planRepository);
    }

    @Provides
    @Singleton
    public static PlanDiskRepository providePlanDiskRepository(Context context, FLog logger)
    {
        // The disk stores for plans, feed items, users and wallets all take the Context first and
        // the logger second.
        return new PlanDiskRepository(context, logger);
    }

    @Provides
    @Singleton
    public static FeedItemDiskRepository provideFeedItemDiskRepository(Context context, FLog logger)
    {
        return new FeedItemDiskRepository(context, logger);
    }

    @Provides
    @Singleton
    public static UserDiskRepository provideUserDiskRepository(Context context, FLog logger)
    {
        return new UserDiskRepository(context, logger);
    }

    @Provides
    @Singleton
    public static WalletMemoryRepository provideWalletMemoryRepository()
    {
        // The wallet and city memory stores get a plain HashMap instead of the keyed store class.
        // The diamond takes its type arguments from the constructor's parameter type.
        return new WalletMemoryRepository(new HashMap<>());
    }

    @Provides
    @Singleton
    public static WalletDiskRepository provideWalletDiskRepository(Context context, FLog logger)
    {
        return new WalletDiskRepository(context, logger);
    }

    @Provides
    @Singleton
    public static FeedItemRepository provideFeedItemRepository(FeedItemMemoryRepository memoryRepository, FeedItemDiskRepository diskRepository, Lazy<PlanRepository> planRepository, Lazy<UserRepository> userRepository)
    {
        // Both repository arguments are Lazy, so building a FeedItemRepository does not build
        // PlanRepository or UserRepository. Each is created on its first get().
        return new FeedItemRepository(memoryRepository, diskRepository, planRepository, userRepository);
    }

    @Provides
    @Singleton
    public static PlanRepository providePlanRepository(PlansMemoryRepository memoryRepository, PlanDiskRepository diskRepository, UserRepository userRepository, TimeProvider timeProvider)
    {
        // A first request for PlanRepository also builds the wallet memory and disk stores,
        // WalletRepository, the user memory and disk stores and UserRepository, in addition to the
        // two plan stores.
        return new PlanRepository(memoryRepository, diskRepository, userRepository, timeProvider);
    }

    @Provides
    @Singleton
    public static UserRepository provideUserRepository(UserMemoryRepository memoryRepository, UserDiskRepository diskRepository, WalletRepository walletRepository)
    {
        // UserRepository depends on WalletRepository, so wallet storage exists before any
        // UserRepository does.
        return new UserRepository(memoryRepository, diskRepository, walletRepository);
    }

    @Provides
    @Singleton
    public static WalletRepository provideWalletRepository(WalletMemoryRepository memoryRepository, WalletDiskRepository diskRepository)
    {
        // WalletRepository takes only its own two stores and nothing from the user or plan side.
        return new WalletRepository(memoryRepository, diskRepository);
    }

    @Provides
    @Singleton
    public static NullRepository provideNullRepository()
    {
        // Created with no arguments, with no dependency on anything else in the graph.
        return new NullRepository();
    }

    @Provides
    @Singleton
    public static HashtagsMemoryRepository provideHashtagsMemoryRepository()
    {
        return new HashtagsMemoryRepository(new android.support.v4.b.f<Long, HashtagData>(120));
    }

    @Provides
    @Singleton
    public static CityRepository provideCityRepository(CitiesMemoryRepository memoryRepository, CitiesDiskRepository diskRepository)
    {
        // Pairs the cities memory and disk stores provided below.
        return new CityRepository(memoryRepository, diskRepository);
    }

    @Provides
    @Singleton
    public static CitiesMemoryRepository provideCitiesMemoryRepository()
    {
        return new CitiesMemoryRepository(new HashMap<>());
    }

    @Provides
    @Singleton
    public static CitiesDiskRepository provideCitiesDiskRepository(Context context, FLog logger)
    {
        // CitiesDiskRepository takes the logger first and the Context second, the reverse of the
        // other disk stores, so its arguments must stay in this order.
        return new CitiesDiskRepository(logger, context);
    }
}
