/*
 * Reads telephony details from the device's TelephonyManager into a map keyed by DeviceInfoKey, as
 * a DeviceInfoProvider. provideMap first checks that at least one of three permissions is held,
 * then fetches the telephony service and passes it to collectFromManager, which fills each entry
 * through wrap or safely. Absent values record why a value is missing: FailedValue for a missing
 * permission or a SecurityException, Unknown when the service is missing or the API level is too
 * low, and EmptyValue for null, blank or failing reads. No state is kept between calls, so each
 * call reads everything again.
 */
package com.garvatro.threedsobfuscation

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telecom.TelecomManager
import android.telephony.TelephonyManager
import com.garvatro.threeds.Application
import com.garvatro.threedsobfuscation.DeviceInfoKey.*
import com.garvatro.threedsobfuscation.DeviceInfoValue.AbsentValue

class TelephonyInfoCollector : DeviceInfoProvider {

    /**
     * From API 26 the identifier is chosen by radio type: IMEI for GSM, MEID for CDMA, and null
     * for any other type, which wrap later turns into EmptyValue. Older releases use the
     * deprecated deviceId. Exceptions are not caught here; collectFromManager calls this inside
     * safely.
     */
    @SuppressLint("MissingPermission", "HardwareIds")
    fun getDeviceIdentifier(manager: TelephonyManager): String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            when (manager.phoneType) {
                TelephonyManager.PHONE_TYPE_GSM -> manager.imei
                TelephonyManager.PHONE_TYPE_CDMA -> manager.meid
                else -> null
            }
        } else {
            @Suppress("DEPRECATION")
            manager.deviceId
        }
    }

    /**
     * From API 28 TTY support is read from TelecomManager; if that service is absent, the safe
     * call yields null and so EmptyValue. Older releases ask TelephonyManager directly.
     */
    @SuppressLint("MissingPermission")
    fun getTtyMode(
        context: Context,
        manager: TelephonyManager
    ): DeviceInfoValue {
        return safely {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                context.getSystemService(TelecomManager::class.java)?.isTtySupported
            } else {
                @Suppress("DEPRECATION")
                manager.isTtyModeSupported
            }
        }
    }

    /**
     * Keys used only for the fallback maps in provideMap. collectFromManager writes more keys than
     * this list holds: GROUP_ID_LEVEL1, NETWORK_ROAMING and the API-gated carrier, subscription
     * and slot keys appear only on the successful path, so the key set depends on which path ran.
     */
    fun getFieldKeys(): List<DeviceInfoKey> = listOf(
        DEVICE_ID,
        SUBSCRIBER_ID,
        DEVICE_SOFTWARE_VERSION,
        LINE1_NUMBER,
        MMS_UA_PROF_URL,
        MMS_USER_AGENT,
        NETWORK_COUNTRY_ISO,
        NETWORK_OPERATOR,
        NETWORK_OPERATOR_NAME,
        NETWORK_TYPE,
        PHONE_COUNT,
        PHONE_TYPE,
        SIM_COUNTRY_ISO,
        SIM_OPERATOR,
        SIM_OPERATOR_NAME,
        SIM_SERIAL_NUMBER,
        SIM_STATE,
        VOICE_MAIL_ALPHA_TAG,
        VOICE_MAIL_NUMBER,
        HAS_ICC_CARD,
        HEARING_AID_COMPATIBILITY_SUPPORTED,
        SMS_CAPABLE,
        TTY_MODE_SUPPORTED,
        WORLD_PHONE,
        VOICE_CAPABLE
    )

    override fun provideMap(context: Context): Map<DeviceInfoKey, DeviceInfoValue> {
        // Holding any one of the three permissions is enough to attempt collection. A read that
        // still needs a missing permission is caught by safely and becomes FailedValue.
        return if (hasAnyPermission(
                context,
                Application.IdcilIvg(""),
                Application.IdcilIvg(""),
                Application.IdcilIvg("")
            )
        ) {
            // The safe cast means a missing service or an unexpected type both lead to the Unknown
            // fallback instead of a crash.
            val manager = context.getSystemService(Application.IdcilIvg("")) as? TelephonyManager

            return if (manager != null) {
                collectFromManager(context, manager)
            } else {
                getFieldKeys().associateWith { AbsentValue.Unknown }
            }

        } else {
            // Without any of the permissions no read is attempted, and every listed key is marked
            // FailedValue.
            getFieldKeys().associateWith { AbsentValue.FailedValue }
        }
    }

    @SuppressLint("MissingPermission", "HardwareIds")
    fun collectFromManager(
        context: Context,
        manager: TelephonyManager
    ): Map<DeviceInfoKey, DeviceInfoValue> = buildMap<DeviceInfoKey, DeviceInfoValue> {
        // Reads that may throw for permission reasons go through safely. The plain wrap calls are
        // not guarded, so an exception from one of them escapes collectFromManager and provideMap.
        put(DEVICE_ID, safely { getDeviceIdentifier(manager) })
        put(SUBSCRIBER_ID, safely { manager.subscriberId })
        put(DEVICE_SOFTWARE_VERSION, safely { manager.deviceSoftwareVersion })
        put(GROUP_ID_LEVEL1, safely { manager.groupIdLevel1 })
        put(LINE1_NUMBER, safely { manager.line1Number })
        put(MMS_UA_PROF_URL, manager.mmsUAProfUrl.wrap())
        put(MMS_USER_AGENT, manager.mmsUserAgent.wrap())
        put(NETWORK_COUNTRY_ISO, manager.networkCountryIso.wrap())
        put(NETWORK_OPERATOR, manager.networkOperator.wrap())
        put(NETWORK_OPERATOR_NAME, manager.networkOperatorName.wrap())
        put(NETWORK_TYPE, safely { manager.networkType })
        // Integer and boolean results become text through toString; for example, a phoneType of 1
        // is stored as "1".
        put(PHONE_COUNT, manager.phoneCount.wrap())
        put(PHONE_TYPE, manager.phoneType.wrap())
        put(SIM_COUNTRY_ISO, manager.simCountryIso.wrap())
        put(SIM_OPERATOR, manager.simOperator.wrap())
        put(SIM_OPERATOR_NAME, manager.simOperatorName.wrap())
        put(SIM_SERIAL_NUMBER, safely { manager.simSerialNumber })
        put(SIM_STATE, manager.simState.wrap())
        put(VOICE_MAIL_ALPHA_TAG, safely { manager.voiceMailAlphaTag })
        put(VOICE_MAIL_NUMBER, safely { manager.voiceMailNumber })
        put(HAS_ICC_CARD, manager.hasIccCard().wrap())
        put(HEARING_AID_COMPATIBILITY_SUPPORTED, manager.isHearingAidCompatibilitySupported.wrap())
        put(NETWORK_ROAMING, manager.isNetworkRoaming.wrap())
        put(SMS_CAPABLE, manager.isSmsCapable.wrap())
        put(TTY_MODE_SUPPORTED, getTtyMode(context, manager))
        put(WORLD_PHONE, manager.isWorldPhone.wrap())
        // API-gated fields record Unknown below their level. This keeps "not available on this
        // release" apart from EmptyValue, which means the read ran but returned nothing.
        put(
            SIM_CARRIER_ID, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                manager.simCarrierId.wrap()
            } else {
                AbsentValue.Unknown
            }
        )
        put(
            SIM_CARRIER_ID_NAME, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                manager.simCarrierIdName.wrap()
            } else {
                AbsentValue.Unknown
            }
        )
        put(
            MANUFACTURER_CODE, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                manager.manufacturerCode.wrap()
            } else {
                AbsentValue.Unknown
            }
        )
        put(
            SIM_SPECIFIC_CARRIER_ID, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                manager.simSpecificCarrierId.wrap()
            } else {
                AbsentValue.Unknown
            }
        )
        put(
            SIM_SPECIFIC_CARRIER_ID_NAME, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                manager.simSpecificCarrierIdName.wrap()
            } else {
                AbsentValue.Unknown
            }
        )
        put(
            MULTI_SIM_SUPPORTED, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                safely { manager.isMultiSimSupported }
            } else {
                AbsentValue.Unknown
            }
        )
        put(
            SUBSCRIPTION_ID, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                manager.subscriptionId.wrap()
            } else {
                AbsentValue.Unknown
            }
        )
        put(
            NETWORK_COUNTRY_ISO_SLOT0, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Reads the network country for slot index 0 only.
                manager.getNetworkCountryIso(0).wrap()
            } else {
                AbsentValue.Unknown
            }
        )
        put(VOICE_CAPABLE, manager.isVoiceCapable().wrap())
    }

    /** A denied permission yields a failed value; any other error is logged and yields an empty value. */
    private inline fun safely(read: () -> Any?): DeviceInfoValue {
        return try {
            read().wrap()
        } catch (e: SecurityException) {
            AbsentValue.FailedValue
        } catch (e: Exception) {
            ErrorLogger.logError(Application.IdcilIvg(""), e)
            AbsentValue.EmptyValue
        }
    }

    /** Null, blank strings and empty lists count as empty; other values are kept as text. */
    private fun Any?.wrap(): DeviceInfoValue {
        // For example, "  " and an empty list both give EmptyValue, while "310" is kept as "310".
        // A non-empty list is stored as the list object itself, not converted to text.
        return when (this) {
            null -> AbsentValue.EmptyValue
            is String -> if (isBlank()) AbsentValue.EmptyValue else DeviceInfoValue.PresentValue(
                this
            )

            is List<*> -> if (isEmpty()) AbsentValue.EmptyValue else DeviceInfoValue.PresentValue(
                this
            )

            else -> DeviceInfoValue.PresentValue(this.toString())
        }
    }
}
