/*
 * A search-result plan that Gson fills from the partner, timeless and sessions fields on top of
 * BasePlan. Search code sees it as a SearchResultItem of type PLAN, whose subtitle is the price
 * and which has no associated plans.
 */
package com.jalverex.fever.search.model;

import com.jalverex.fever.shared.data.model.BasePlan;
import com.jalverex.fever.shared.data.model.PlanSession;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchPlanPreview extends BasePlan implements Serializable, SearchResult.SearchResultItem {

    @SerializedName("partner")
    private String mPartner;

    @SerializedName("timeless")
    private boolean mTimeless;

    @SerializedName("sessions")
    private List<PlanSession> mSessions = new ArrayList<>();

    public SearchPlanPreview(Long id, String title, String subtitle, String price) {
        super(id, title, subtitle, price);
    }

    @Override
    public String getSubtitle() {
        // Callers of getSubtitle get the price string, not the subtitle passed to the constructor.
        return getPrice();
    }

    @Override
    public SearchResult.SearchResultItem.Type getType() {
        return SearchResult.SearchResultItem.Type.PLAN;
    }

    @Override
    public List<SearchPlanPreview> getAssociatedPlans() {
        // Returns a new empty list on each call.
        return new ArrayList<>();
    }

    public void setPartner(String partner) {
        this.mPartner = partner;
    }

    public boolean isTimeless() {
        return mTimeless;
    }

    public String getPartner() {
        return mPartner;
    }

    public List<PlanSession> getSessions() {
        return mSessions;
    }
}
