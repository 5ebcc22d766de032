/*
 * Moshi factory that makes adapters write nulls for any type carrying SerializeNulls. For other
 * types it returns null, so Moshi keeps searching.
 */
package app.serialization

import com.jalverex.fever.data.qualifier.SerializeNulls
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

class SerializeNullsAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val serializeNulls = Types.nextAnnotations(annotations, SerializeNulls::class.java)
        return if (serializeNulls != null) {
            // Passing the remaining annotations, which exclude SerializeNulls, lets the next
            // factory build the normal adapter.
            moshi.nextAdapter<Any>(this, type, serializeNulls).serializeNulls()
        } else null
    }
}
