/*
 * Models one 3DS extension as Gson reads it from JSON, with equals and hashCode based on the
 * values of all four fields. name, id and data are lateinit. If the JSON omits any of them,
 * equals, hashCode and toString throw UninitializedPropertyAccessException.
 */
package com.garvatro.threedsobfuscation

import com.garvatro.threeds.Application
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * 3DS extension with its name, id, criticality indicator and data.
 */
internal class ThreeDsExtension {
    @SerializedName("name") lateinit var name: String
    @SerializedName("id") lateinit var id: String
    /**
     * When the key is absent from the JSON, the flag stays false, because Gson creates the object
     * with the class's no-argument constructor, which runs this initializer.
     */
    @SerializedName("criticalityIndicator") var criticalityIndicator: Boolean = false
    @SerializedName("data") lateinit var data: JsonObject

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThreeDsExtension) return false

        if (name != other.name) return false
        if (id != other.id) return false
        if (criticalityIndicator != other.criticalityIndicator) return false
        // JsonObject equality compares the object's members, so two separately parsed objects with
        // the same content are equal here.
        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + (if (criticalityIndicator) 1 else 0)
        result = 31 * result + data.hashCode()
        return result
    }

    override fun toString(): String {
        return Application.IdcilIvg("") + name + Application.IdcilIvg("") + id +
            Application.IdcilIvg("") + criticalityIndicator + Application.IdcilIvg("") + data + ""
    }
}
