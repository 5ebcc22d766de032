/*
 * Fallback parser for selector levels with an unrecognized type. It reads the object into a map,
 * decodes its "items" entry through an adapter taken from the injected Moshi, and wraps the result
 * in a DefaultDTO.
 */
package app.plan.json

import com.jalverex.fever.data.plan.data.model.selector.DefaultValueDTO
import com.jalverex.fever.data.plan.data.model.selector.ItemDTO
import com.jalverex.fever.data.plan.data.model.selector.SelectorLevelDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import org.koin.java.KoinJavaComponent.inject
import java.lang.reflect.Type

class SelectorLevelAdapter : JsonAdapter<Any>() {
    /**
     * Resolved from Koin on first access, so Koin must already provide a Moshi instance before any
     * fallback decode runs.
     */
    private val moshi: Moshi by inject(Moshi::class.java)

    private var itemType: Type = Types.newParameterizedType(
        ItemDTO::class.java,
        DefaultValueDTO::class.java
    )

    private val listType = Types.newParameterizedType(
        List::class.java,
        itemType
    )

    /**
     * Lazy, so the list adapter is looked up only on the first decode, after the injected Moshi
     * exists.
     */
    private val itemsAdapter: JsonAdapter<List<ItemDTO<DefaultValueDTO>>> by lazy {
        moshi.adapter<List<ItemDTO<DefaultValueDTO>>>(listType)
    }

    override fun fromJson(reader: JsonReader): Any {
        // The value is cast to Map, so a selector that is not a JSON object throws
        // ClassCastException.
        val data = reader.readJsonValue() as Map<*, *>

        // Converts the already-read items value. A missing or null "items" key yields null, which
        // is replaced by an empty list below.
        val items = itemsAdapter.fromJsonValue(data["items"])

        // If the hash key is missing, calling toString on null produces the string "null".
        return SelectorLevelDTO.DefaultDTO(
            data["session_selector_group_hash"].toString(),
            items ?: arrayListOf()
        )
    }

    override fun toJson(writer: JsonWriter, value: Any?) {
        // no-ops
    }
}
