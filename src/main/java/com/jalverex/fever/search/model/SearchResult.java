/*
 * Holds the four lists from one search and presents them as one flat sequence ordered venues,
 * categories, collections, then plans. getItem walks that order by subtracting each list's size
 * from the position, and getAllResultCount gives the matching total. getOnlyAggregatedResultCount
 * counts everything except plans. Every count and lookup calls size() on all the lists it uses, so
 * none may be null.
 */
package com.jalverex.fever.search.model;

import com.jalverex.fever.searchentries.SearchResultEntry;

import java.util.List;

public class SearchResult {

    private List<SearchPlanPreview> mFoundPlans;
    private List<SearchResultEntry> mFoundCategories;
    private List<SearchResultEntry> mFoundVenues;
    private List<SearchResultEntry> mFoundCollections;

    public SearchResult(List<SearchPlanPreview> mFoundPlans,
                        List<SearchResultEntry> mFoundCategories,
                        List<SearchResultEntry> mFoundVenues,
                        List<SearchResultEntry> mFoundCollections) {
        this.mFoundPlans = mFoundPlans;
        this.mFoundCategories = mFoundCategories;
        this.mFoundVenues = mFoundVenues;
        this.mFoundCollections = mFoundCollections;

    }

    public int getAllResultCount() {
        return mFoundPlans.size()
                + mFoundCategories.size()
                + mFoundVenues.size()
                + mFoundCollections.size();
    }

    public List<SearchResultEntry> getCategories() {
        return mFoundCategories;
    }

    public List<SearchPlanPreview> getFoundPlans() {
        return mFoundPlans;
    }

    /**
     * With 2 venues, 3 categories, 1 collection and 4 plans, position 6 becomes 6 - 2 = 4, then 4
     * - 3 = 1, then 1 - 1 = 0, giving plans[0]; a position past the total makes the final get
     * throw IndexOutOfBoundsException.
     */
    public SearchResultItem getItem(int position) {
        if (position < mFoundVenues.size()) {
            return mFoundVenues.get(position);
        }
        position -= mFoundVenues.size();
        if (position < mFoundCategories.size()) {
            return mFoundCategories.get(position);
        }
        position -= mFoundCategories.size();
        if (position < mFoundCollections.size()) {
            return mFoundCollections.get(position);
        }
        position -= mFoundCollections.size();
        return mFoundPlans.get(position);
    }


    /**
     * Equal to the flat index of the first plan in getItem's order, since plans come after the
     * other three lists.
     */
    public int getOnlyAggregatedResultCount() {
        return mFoundCategories.size() + mFoundVenues.size() + mFoundCollections.size();
    }

    public interface SearchResultItem {

        Long getId();

        String getTitle();

        String getSubtitle();

        Type getType();

        List<SearchPlanPreview> getAssociatedPlans();

        enum Type {
            PLAN,
            COLLECTION,
            HASHTAG,
            VENUE
        }
    }
}
