/*
 * Empties seven in-memory repositories in one call. Dagger field-injects each repository, and
 * clearRepositories calls clear on every one in a fixed sequence; as a singleton, one shared
 * instance serves the graph.
 */
package com.jalverex.fever.datamodel;

import com.jalverex.fever.datamodel.repositories.FeedItemRepository;
import com.jalverex.fever.datamodel.repositories.memory.ActivityEventMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.HashtagsMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.NotificationMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.PlanRepository;
import com.jalverex.fever.datamodel.repositories.memory.TicketsMemoryRepository;
import com.jalverex.fever.datamodel.repositories.memory.UserMemoryRepository;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RepoCleaner {

    /**
     * Fields are package-private so the injection adapter in this package can assign them
     * directly, and all seven must be set before clearRepositories runs.
     */
    @Inject
    ActivityEventMemoryRepository activityEvents;
    @Inject
    FeedItemRepository feedItems;
    @Inject
    HashtagsMemoryRepository hashtags;
    @Inject
    NotificationMemoryRepository notifications;
    @Inject
    PlanRepository plans;
    @Inject
    TicketsMemoryRepository ticketsMemoryRepository;
    @Inject
    UserMemoryRepository userMemoryRepository;

    @Inject
    public RepoCleaner() {
    }

    /**
     * Clears in declaration order and stops at the first exception, so if one clear throws, the
     * repositories after it keep their data.
     */
    public final void clearRepositories() {
        this.activityEvents.clear();
        this.feedItems.clear();
        this.hashtags.clear();
        this.notifications.clear();
        this.plans.clear();
        this.ticketsMemoryRepository.clear();
        this.userMemoryRepository.clear();
    }
}
