/*
 * Hosts the search screen as a single SearchFragment inside R.id.fragment_container. Callers
 * launch it through start, which packs the back-button flag, keyboard flag, preselected filters
 * and tracking parameters into the intent. onCreate inflates the layout, and addSearchFragment
 * then copies those extras into the fragment's arguments. The companion keys are shared with
 * SearchFragment, which reads the same names back from its arguments bundle.
 */
package com.jalverex.fever.search.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.search.filters.PreSelectedFilterParams
import app.search3.ParameterMap
import app.search3.Parameters
import app.update.ForceUpdateActivity
import com.jalverex.fever.R
import com.jalverex.fever.search.ui.fragment.SearchFragment

class SearchActivity : ForceUpdateActivity() {

    private var showBackButton = true

    /**
     * Reports the showBackButton field, which starts as true; the value read from the intent in
     * addSearchFragment is a separate local.
     */
    override val inForeground: Boolean get() = showBackButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        addSearchFragment()
    }

    private fun addSearchFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // A fragment is built only when the container is empty, so a fragment restored after
        // recreation is kept rather than replaced.
        if ((supportFragmentManager.findFragmentById(R.id.fragment_container) as SearchFragment?) == null) {
            // Missing extras fall back here: with no SHOW_BACK_BUTTON extra the value is true,
            // even though start itself defaults the flag to false.
            val showBackButton = intent?.getBooleanExtra(SHOW_BACK_BUTTON, true) ?: true
            val showKeyboard = intent?.getBooleanExtra(SHOW_KEYBOARD, false) ?: false
            val preSelectedFilterParams =
                intent?.getParcelableExtra<PreSelectedFilterParams>(PRESELECTED_FILTER_PARAMS)
                    ?: PreSelectedFilterParams()
            // A tracking extra that is absent or is not a Parameters becomes an empty
            // ParameterMap.
            val trackingInfo =
                intent?.getSerializableExtra(TRACKING_INFO) as? Parameters ?: ParameterMap()
            fragmentTransaction.replace(
                R.id.fragment_container,
                SearchFragment.newInstance(
                    showBackButton,
                    showKeyboard,
                    preSelectedFilterParams,
                    trackingInfo,
                ),
                SearchFragment::class.java.simpleName,
            )
            fragmentTransaction.commit()
        }
    }

    companion object {

        internal const val SHOW_BACK_BUTTON = "SHOW_BACK_BUTTON"
        internal const val SHOW_KEYBOARD = "SHOW_KEYBOARD"
        internal const val PRESELECTED_FILTER_PARAMS = "PRESELECTED_FILTER_PARAMS"
        internal const val TRACKING_INFO = "TRACKING_INFO"

        fun start(
            context: Context?,
            showBackButton: Boolean = false,
            showKeyboard: Boolean = false,
            preSelectedFilterParams: PreSelectedFilterParams = PreSelectedFilterParams(),
            trackingInfo: Parameters = ParameterMap(),
        ) {
            // A null context launches nothing.
            context?.startActivity(
                Intent(context, SearchActivity::class.java).apply {
                    this.putExtra(SHOW_BACK_BUTTON, showBackButton)
                    this.putExtra(SHOW_KEYBOARD, showKeyboard)
                    this.putExtra(PRESELECTED_FILTER_PARAMS, preSelectedFilterParams)
                    this.putExtra(TRACKING_INFO, trackingInfo)
                },
            )
        }
    }
}
