package seatmap.parser

import com.jalverex.fever.bridarex.data.model.remote.SeatingPlan
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.context.GlobalContext

/**
 * Reads and writes the messages exchanged with the seat map page, by their "type", with the app's
 * Moshi (which registers each [SeatingPlan] type).
 */
class SeatingPlanParser(moshi: Moshi = GlobalContext.get().get()) {
    private val adapter: JsonAdapter<SeatingPlan<*>> = moshi.adapter(SeatingPlan::class.java)

    fun parse(json: String): SeatingPlan<*>? = adapter.fromJson(json)

    fun serialize(message: SeatingPlan<*>): String = adapter.toJson(message)
}
