/*
 * Builds and memoizes the device information body returned as SDK config. getConfig first runs the
 * configured checker and logs its report, and a failed report aborts with InvalidStateException.
 * It then merges maps from every config item, sorts each DeviceInfoKey into values or warnings,
 * and wraps them with warning ids and the config version. Later calls return the stored result
 * without rechecking.
 */
package com.garvatro.threedsobfuscation

import android.content.Context
import com.garvatro.eventlogger.CheckoutEventLoggerExtensions
import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.DeviceInfoValue.AbsentValue
import com.garvatro.threedsobfuscation.DeviceInfoValue.AbsentValue.EmptyValue
import com.garvatro.threedsobfuscation.DeviceInfoValue.PresentValue
import kotlin.Throws

class ThreeDsConfigProvider(
    val config: ChallengeRequest2,
    val context: Context
) : SdkConfigSource {

    /**
     * Set only after a full successful build; a thrown exception leaves it null, so the next call
     * repeats every step.
     */
    var cachedResult: DeviceInfoBody? = null

    @Throws(InvalidStateException::class)
    override fun getConfig(): DeviceInfoBody {
        return this.cachedResult ?: run {
            val warningReport = CheckoutEventLoggerExtensions.log(
                this.config.checker.check(2000L),
                WarningReportEventFactory
            )

            if (!warningReport.passed) {
                val exception = InvalidStateException(Application.IdcilIvg(""), Application.IdcilIvg(""))
                throw exception
            }

            val context = this.context.applicationContext
            val map = LinkedHashMap<DeviceInfoKey, DeviceInfoValue>()

            for (item in this.config.items) {
                try {
                    // With putAll, a later item overwrites an earlier item's value for the same
                    // key; an item throwing SecurityException is logged and contributes nothing.
                    map.putAll(item.provideMap(context))
                } catch (ex: SecurityException) {
                    Logger.logException(Application.IdcilIvg("") + item.javaClass, ex)
                }
            }

            val valueMap = LinkedHashMap<String, Any?>()
            val warningsMap = LinkedHashMap<String, Any?>()
            // Walks all enum keys in declaration order, so both LinkedHashMaps come out ordered by
            // key; a key that no item supplied is recorded with EmptyValue's reason and logged.
            DeviceInfoKey.values().forEach { key ->
                val value = map[key]
                if (value is PresentValue) {
                    valueMap[key.label] = (value as PresentValue).value
                } else if (value is AbsentValue) {
                    warningsMap[key.label] = (value as AbsentValue).reason
                } else {
                    warningsMap[key.label] = EmptyValue.reason
                    Logger.log(Application.IdcilIvg("") + key + Application.IdcilIvg("") + key.label)
                }
            }

            val uiValues = valueMap
            val warnings = warningsMap
            val warningIds = getWarningIds(warningReport)
            val version = this.config.version
            DeviceInfoBody(uiValues, warnings, warningIds, version).also {
                this.cachedResult = it
            }
        }
    }
}
