/*
 * Shows a debug screen that lists recorded analytics data from the AnalyticsTracker, which is
 * resolved through Koin's global context. showTrackingList picks either the action events or the
 * super properties, reverses the order the tracker returns them in, and puts them in the
 * RecyclerView with a divider. Tapping a row passes its title and property map to
 * showPropertiesDialog, which shows them in an alert dialog. Both methods call requireActivity, so
 * the fragment must be attached when they run.
 */
package com.jalverex.fever.home.ui.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.AnalyticsTracker
import com.jalverex.fever.R
import ui.binding.FragmentDebugTrackingBinding
import com.jalverex.shared_ui.base.BaseFragment
import debugtracking.EventPropertiesAdapter
import debugtracking.SuperPropertiesAdapter
import org.koin.core.context.GlobalContext
import tracking.TrackingType
import app.extensions.fragmentViewBinding

internal class DebugTrackingFragment : BaseFragment() {

    private val binding: FragmentDebugTrackingBinding by fragmentViewBinding(
        FragmentDebugTrackingBinding::inflate
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout comes from the binding delegate rather than from the inflater passed in here.
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
    }

    fun showTrackingList(trackingType: TrackingType) {
        val decoration = DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        // The !! makes this throw if the divider drawable cannot be loaded, before any list is set
        // up.
        val divider = ContextCompat.getDrawable(requireActivity(), R.drawable.black_divider)!!
        decoration.setDrawable(divider)

        // Any other TrackingType value does nothing, so the list keeps whatever adapter it already
        // had.
        when (trackingType) {
            TrackingType.EVENT -> {
                val items =
                    GlobalContext.get().get<AnalyticsTracker>().getActionEvents().reversed()
                // The row callback hands a title and its property map to the dialog, so the dialog
                // does not depend on which adapter produced them.
                val adapter = EventPropertiesAdapter(items) { title, properties ->
                    showPropertiesDialog(
                        title,
                        properties
                    )
                }

                binding.recyclerView.run {
                    layoutManager = LinearLayoutManager(activity)
                    addItemDecoration(decoration)
                    this.adapter = adapter
                }
            }
            TrackingType.SUPER_PROPERTIES -> {
                val items =
                    GlobalContext.get().get<AnalyticsTracker>().getProperties()
                        .reversed()
                val adapter = SuperPropertiesAdapter(items) { title, properties ->
                    showPropertiesDialog(
                        title,
                        properties
                    )
                }

                binding.recyclerView.run {
                    layoutManager = LinearLayoutManager(activity)
                    addItemDecoration(decoration)
                    this.adapter = adapter
                }
            }
            else -> {}
        }
    }

    private fun showPropertiesDialog(
        title: String,
        properties: Map<String, Any?>
    ) {
        val adapterList = ArrayAdapter<String>(requireActivity(), android.R.layout.simple_list_item_1)
        // Each entry becomes one text row, such as "screen: home"; a null value is shown as "null"
        // by the string template.
        adapterList.addAll(properties.map { "${it.key}: ${it.value}" })

        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(title)
        builder.setPositiveButton(
            "dismiss"
        ) { dialogInterface: DialogInterface, _ ->
            dialogInterface.dismiss()
        }
        // No item listener is passed, so the rows are only displayed and the dismiss button is the
        // only action.
        builder.setAdapter(adapterList, null)
        builder.show()
    }
}
