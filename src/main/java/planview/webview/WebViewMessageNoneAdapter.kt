/*
 * Fallback adapter that consumes the current JSON value and returns WebViewMessageNone; writing
 * emits nothing.
 */
package planview.webview

import com.jalverex.fever.feature.planview.ui.aldeto.model.WebViewMessageNone
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class WebViewMessageNoneAdapter : JsonAdapter<Any>() {
    override fun fromJson(reader: JsonReader): Any {
        // The value must be consumed so the reader ends up past it.
        reader.skipValue()
        return WebViewMessageNone
    }

    override fun toJson(writer: JsonWriter, value: Any?) = Unit
}
