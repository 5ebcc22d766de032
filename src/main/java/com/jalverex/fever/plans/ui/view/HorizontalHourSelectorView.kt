/*
 * Shows sessions as a horizontal, centred list of hour groups through HourSelectorAdapter.
 * showSessions splits ranged labels, groups the sessions by hour and makes every session in a
 * group unselectable when that group holds an id registered through addSelectedHour. It then hands
 * the groups to the adapter and, 200 ms later, sends the adapter's selected group to the listener.
 * Lists whose first session has no hour skip grouping and go straight to the listener. Ids must
 * therefore be added before showSessions runs for them to take effect.
 */
package com.jalverex.fever.plans.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.q
import com.jalverex.fever.home.foryou.model.HourGroup
import com.jalverex.fever.home.foryou.model.Session2
import com.jalverex.fever.purchase.ui.adapter.HourSelectorAdapter
import com.jalverex.fever.ui.Trackable
import com.jalverex.fever.ui.manager.CenterLayoutManager
import java.util.HashSet

class HorizontalHourSelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr), Trackable {

    private val layoutManager = CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val adapter = HourSelectorAdapter(context)
    /**
     * Holds Session2 ids registered through addSelectedHour; clearSessions does not empty it.
     */
    private val selectedHourIds = HashSet<Long>()

    override val trackingValue: String
        get() = "hour"

    /**
     * The same listener is also passed to the adapter in setOnHourSelectorChangeListener.
     */
    private var hourChangeListener: HourSelectorListener? = null

    // Splits ranged labels ("start-end") of sessions that have no hour group yet.
    private fun splitHourLabels(list: List<Session2>) {
        list.forEach {
            if (it.label.contains("-") && it.hour == null) {
                // The contains check ensures at least two parts, and only the first two are
                // destructured; for example, "10:00 - 12:00" gives "10:00" and "12:00", and any
                // further dash-separated parts are dropped.
                val (startDate, endDate) = it.label.split("-").map { it1 -> it1.trim() }
                it.setStartTime(startDate)
                it.setEndTime(endDate)
            }
        }
    }

    init {
        layoutManager.let {
            setLayoutManager(it)
        }

        adapter.let {
            setAdapter(it)
        }
        q().b(this)
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    fun showSessions(sessions: List<Session2>) {
        val groups = ArrayList<HourGroup>()

        splitHourLabels(sessions)
        // Only the first session's hour decides this path; the full list goes to the listener, and
        // the adapter's groups are left unchanged.
        if (sessions[0].hour == null) {
            hourChangeListener?.onHourSelected(sessions)
            return
        }

        // groupBy keeps the hours in the order in which they first appear in sessions.
        val grouped = sessions.groupBy { it.hour }

        grouped.forEach { (hour, sessionsInHour) ->
            val group = HourGroup(hour, sessionsInHour)
            val hasPreviouslySelectedSessions = sessionsInHour.any { selectedHourIds.contains(it.id) }
            if (hasPreviouslySelectedSessions) {
                // One previously selected session makes every session in that hour unselectable.
                sessionsInHour.forEach { it.setSelectable(false) }
            }
            groups.add(group)
        }
        adapter.setHourGroups(groups)
        // The selection is read on a delayed post, so the listener gets the selected group's
        // sessions after showSessions has returned.
        postDelayed({
            val firstSelected = adapter.selectedPosition
            val selectedHourAndSessions = adapter.selectedGroup

            this.x1(firstSelected)
            selectedHourAndSessions?.sessions?.let { hourChangeListener?.onHourSelected(it) }
        }, 200)
    }

    fun clearSessions() {
        // Only the adapter is emptied; the ids in selectedHourIds stay for the next showSessions.
        adapter.setHourGroups(ArrayList())
    }

    fun addSelectedHour(id: Long) {
        selectedHourIds.add(id)
    }

    fun setOnHourSelectorChangeListener(listener: HourSelectorListener) {
        hourChangeListener = listener
        adapter.setListener(listener)
    }
}
