/*
 * Shows every plan tied to one aggregated search result item as a divided vertical list. start()
 * puts the item into the launch intent as a Serializable, and onCreate reads it back, sets up the
 * toolbar, builds a title with the plan count and binds the plans to the adapter. Tapping a plan
 * first tracks a click event with its source, title and index, then opens the plan detail screen
 * with the same position and source. The toolbar's home button goes back.
 */
package com.jalverex.fever.search.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R
import com.jalverex.fever.ViewIds
import com.jalverex.fever.analytics.AnalyticsEvents
import com.jalverex.fever.analytics.properties.AnalyticsPropertiesProvider
import com.jalverex.fever.common.AnalyticsParam
import com.jalverex.fever.common.EventSource
import com.jalverex.fever.common.TextFormatter
import component.AppComponent as AppContainer
import com.jalverex.fever.feature.search.adapter.SearchPlanPreviewAdapter
import com.jalverex.fever.plans.ui.activity.PlanDetailActivity
import com.jalverex.fever.search.model.SearchPlanPreview
import com.jalverex.fever.search.model.SearchResult
import base.BaseActivity
import java.io.Serializable

class SearchResultActivity : BaseActivity() {

    /**
     * Null until onCreate builds it from the item's associated plans.
     */
    private var searchAdapter: SearchPlanPreviewAdapter? = null

    private fun setupToolbar() {
        // The toolbar must be set as the action bar first, or supportActionBar stays null and the
        // block below is skipped.
        setSupportActionBar(findViewById(ViewIds.toolbar))
        if (supportActionBar != null) {
            findViewById<Toolbar>(ViewIds.toolbar).setNavigationIcon(R.drawable.ic_back_white)
            supportActionBar!!.v(true)
            supportActionBar!!.x(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
        // Requires the extra written by start(); if it is missing or of another type, this cast
        // throws and the screen does not open.
        val searchItem = intent.getSerializableExtra(EXTRA_SEARCH_RESULT_ITEM) as SearchResult.SearchResultItem

        setupToolbar()

        // The second format argument is the plan count as text, so an item with 5 associated plans
        // passes "5".
        title = TextFormatter.format(getString(R.string.search_aggregated_result_title, org.apache.commons.lang3.d.a.a(searchItem.title), searchItem.associatedPlans.size.toString()))

        val dividerItemDecoration = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val dividerDrawable = ContextCompat.getDrawable(this, R.drawable.black_divider)

        // Throws if black_divider cannot be resolved.
        dividerItemDecoration.setDrawable(dividerDrawable!!)

        searchAdapter = SearchPlanPreviewAdapter(this, searchItem.associatedPlans)
        // Each click does two things in order: it reports analytics, then it navigates.
        searchAdapter?.setOnItemClickListener(object : SearchPlanPreviewAdapter.OnItemClickListener {
            override fun onItemClick(plan: SearchPlanPreview, position: Int) {
                AppContainer.getInstance().analyticsTracker().track(AnalyticsEvents.SearchPlanClickedEvent(plan, object : AnalyticsPropertiesProvider {
                    override fun getAnalyticsProperties(): Map<String, Any> {
                        // Example: a click at position 2 sends index 2 here and position 2 to
                        // PlanDetailActivity below, both with the aggregated search source.
                        return mapOf(
                            AnalyticsParam.EVENT_SOURCE.value to EventSource.SOURCE_AGGREGATED_SEARCH_RESULT.value,
                            AnalyticsParam.SEARCH_ITEM.value to plan.title,
                            AnalyticsParam.SEARCH_ITEM_INDEX.value to position
                        )
                    }
                }))

                PlanDetailActivity.start(
                    this@SearchResultActivity,
                    planId = plan.id.toString(),
                    position = position,
                    source = EventSource.SOURCE_AGGREGATED_SEARCH_RESULT.value
                )
            }
        })

        // The layout manager, the divider and then the adapter are set on the same RecyclerView,
        // so the list lays out vertically with dividers between rows.
        findViewById<RecyclerView>(ViewIds.rvSearchResult).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(ViewIds.rvSearchResult).addItemDecoration(dividerItemDecoration)
        findViewById<RecyclerView>(ViewIds.rvSearchResult).adapter = searchAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item?.itemId

        // Home goes back, but the call still falls through to super, so its result is what gets
        // returned.
        if (id == android.R.id.home) {
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val EXTRA_SEARCH_RESULT_ITEM = "EXTRA_SEARCH_RESULT_ITEM"

        fun start(activity: Activity, searchResultItem: SearchResult.SearchResultItem) {
            val intent = Intent(activity, SearchResultActivity::class.java)
            // The cast selects the Serializable overload of putExtra, matching the
            // getSerializableExtra read in onCreate.
            intent.putExtra(EXTRA_SEARCH_RESULT_ITEM, searchResultItem as Serializable)
            activity.startActivity(intent)
        }
    }
}
