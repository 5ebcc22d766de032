package com.garvatro.threedsobfuscation

/**
 * A collected device property: a present value, or the reason why there is none.
 */
sealed class DeviceInfoValue {

    data class PresentValue(val value: Any) : DeviceInfoValue()

    sealed class AbsentValue(val reason: String) : DeviceInfoValue() {
        /** The platform returned nothing, or a blank value. */
        object EmptyValue : AbsentValue("RE04")

        /** The app lacks the permission to read the value. */
        object FailedValue : AbsentValue("RE03")

        /** The value can't be read on this device or platform version. */
        object Unsupported : AbsentValue("RE02")

        object UnsupportedValue : AbsentValue("RE02")

        object Unknown : AbsentValue("RE02")
    }

    companion object {
        /** Null, blank strings and empty lists are empty values; any other value is kept. */
        infix fun from(value: Any?): DeviceInfoValue = when (value) {
            null -> AbsentValue.EmptyValue
            is String -> if (value.isBlank()) AbsentValue.EmptyValue else PresentValue(value)
            is Collection<*> -> if (value.isEmpty()) AbsentValue.EmptyValue else PresentValue(value)
            else -> PresentValue(value)
        }
    }
}
