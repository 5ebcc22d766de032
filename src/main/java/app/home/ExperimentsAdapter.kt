/*
 * Shows debug experiments in a RecyclerView, one row per experiment with its title and current
 * variation, and reports row taps through ExperimentClickListener. Each view holder keeps the
 * experiment it was last bound to, so a click hands that exact experiment to the listener. When a
 * new variation is chosen, updateVariation writes it into the held list and redraws only that row.
 * The list is held by reference and changed in place, so the caller's list sees the same updates.
 */
package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalverex.fever.R
import debug.experiments.DebugExperiment

class ExperimentsAdapter(
    private val experiments: MutableList<DebugExperiment>,
    val listener: ExperimentClickListener
) : RecyclerView.Adapter<ExperimentsAdapter.ExperimentViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ExperimentViewHolder {
        return LayoutInflater
            .from(parent.context)
            .inflate(R.layout.item_debug_experiment, parent, false)
            .let {  view -> ExperimentViewHolder(view)}
    }

    override fun getItemCount(): Int {
        return experiments.size
    }

    override fun onBindViewHolder(holder: ExperimentViewHolder, position: Int) {
        val experiment = experiments[position]

        holder.bind(experiment)
    }

    inner class ExperimentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Read by notifyListener on every click, so it must be assigned by bind first;
         * RecyclerView binds a holder before showing its row.
         */
        private lateinit var debugExperiment: DebugExperiment
        private val titleView: TextView = itemView.findViewById(R.id.tvExperimentTitle)
        private val variantView: TextView = itemView.findViewById(R.id.tvExperimentVariant)

        init {

            itemView.setOnClickListener { notifyListener(it) }
        }

        private fun notifyListener(view: View) {
            listener.onExperimentClicked(debugExperiment)
        }

        fun bind(experiment: DebugExperiment) {
            this.debugExperiment = experiment

            titleView.text = experiment.experimentKey.title
            variantView.text = experiment.currentVariation
        }
    }

    /**
     * Precondition: the experiment's key must be in the list, because indexOfFirst returns -1 when
     * nothing matches and the indexing below needs a real position.
     */
    fun updateVariation(debugExperiment: DebugExperiment, variation: String) {
        // Matching on experimentKey rather than object identity lets the caller pass a different
        // instance that has the same key.
        val index =
            experiments.indexOfFirst { experiment -> experiment.experimentKey == debugExperiment.experimentKey }

        experiments[index].currentVariation = variation

        // Rebinds just this row, so bind copies the new currentVariation into the variant text.
        notifyItemChanged(index)
    }


    interface ExperimentClickListener {
        fun onExperimentClicked(experiment: DebugExperiment)
    }
}
