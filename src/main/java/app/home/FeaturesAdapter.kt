/*
 * Lists debug features, each row with a title, a label from the feature key and an on/off switch.
 * Flipping the switch writes the new state into the bound DebugFeature and then tells
 * FeatureToggleListener. bind pushes the stored state into the switch, and the switch callback
 * compares against that state so the push does not come back as a toggle. replaceFeatures swaps
 * the whole held list and redraws every row.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R
import debug.experiments.DebugFeature

class FeaturesAdapter(
    private val features: MutableList<DebugFeature>,
    val listener: FeatureToggleListener
) : RecyclerView.Adapter<FeaturesAdapter.FeatureViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        return LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_debug_feature, parent, false)
            .let { view -> FeatureViewHolder(view) }
    }

    override fun getItemCount(): Int {
        return features.size
    }

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        val feature = features[position]

        holder.bind(feature)
    }

    inner class FeatureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var debugFeature: DebugFeature
        private val titleView: TextView = itemView.findViewById(R.id.tvFeatureTitle)
        private val subtitleView: TextView = itemView.findViewById(R.id.tvFeatureSubtitle)
        private val toggle: SwitchCompat = itemView.findViewById(R.id.scFeatureState)

        init {
            // bind sets toggle.isChecked, and if that changes the state this listener fires, so
            // dispatchToggle ignores a state that already matches the bound feature.
            toggle.setOnCheckedChangeListener { button, isChecked ->
                dispatchToggle(button, isChecked)
            }
        }

        private fun dispatchToggle(button: CompoundButton, isChecked: Boolean) {
            // Example: a recycled holder's switch is off and bind sets it on for a feature whose
            // state is true; the callback sees true == true and returns. A user tap to off then
            // differs, so the state becomes false and the listener runs once.
            if (isChecked == debugFeature.currentState) return
            debugFeature.currentState = isChecked

            listener.onFeatureToggled(this.debugFeature)
        }

        fun bind(feature: DebugFeature) {
            this.debugFeature = feature
            // A feature key with isVisible true is labelled "Local"; any other key gets the second
            // label.
            val type = if (feature.featureKey.isVisible) "Local" else "Optimizely"

            titleView.text = feature.featureKey.title
            subtitleView.text = type
            // Must stay after debugFeature is assigned. The check-change callback this line can
            // trigger must compare against the new feature, not the one this recycled holder
            // showed before.
            toggle.isChecked = feature.currentState
        }
    }

    fun replaceFeatures(features: List<DebugFeature>) {
        // Passing this adapter's own list here would leave it empty, because clear runs before
        // addAll.
        this.features.clear()
        this.features.addAll(features)

        // Every row is rebound because no per-item changes are computed.
        notifyDataSetChanged()
    }

    interface FeatureToggleListener {
        fun onFeatureToggled(feature: DebugFeature)
    }
}
