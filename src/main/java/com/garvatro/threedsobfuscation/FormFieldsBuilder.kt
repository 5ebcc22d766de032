/*
 * Maps three constructor strings onto the first, second and third form-field device info keys,
 * ignoring the context.
 */
package com.garvatro.threedsobfuscation

import android.content.Context

/**
 * Supplies three host-provided values as device info entries; blank values are reported as empty.
 */
internal class FormFieldsBuilder(
    private val firstValue: String,
    private val secondValue: String,
    private val thirdValue: String,
) : DeviceInfoProvider {
    /**
     * The result always holds exactly three entries, one per key, so a missing value is still
     * reported under its key.
     */
    override fun provideMap(context: Context): Map<DeviceInfoKey, DeviceInfoValue> {
        // Whitespace-only strings such as " " count as blank and become EmptyValue.
        return mapOf(
            DeviceInfoKey.FIRST_FORM_FIELD to if (firstValue.isNotBlank()) DeviceInfoValue.PresentValue(
                firstValue
            ) else DeviceInfoValue.AbsentValue.EmptyValue,
            DeviceInfoKey.SECOND_FORM_FIELD to if (secondValue.isNotBlank()) DeviceInfoValue.PresentValue(
                secondValue
            ) else DeviceInfoValue.AbsentValue.EmptyValue,
            DeviceInfoKey.THIRD_FORM_FIELD to if (thirdValue.isNotBlank()) DeviceInfoValue.PresentValue(
                thirdValue
            ) else DeviceInfoValue.AbsentValue.EmptyValue,
        )
    }
}
