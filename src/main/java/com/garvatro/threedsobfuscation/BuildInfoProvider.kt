/*
 * Builds a map from each BuildInfoKey to an ApiResult by reading android.os.Build and
 * Build.VERSION fresh on every provideMap call. Text fields become ApiResult.Value when present
 * and ApiResult.ErrorResult.Network when null or blank, while numeric fields are turned into
 * strings first. Only the serial lookup is wrapped in exception handling, because Build.getSerial
 * can throw. The context argument is not read, and no state is kept between calls.
 */
package com.garvatro.threedsobfuscation

import android.content.Context
import android.os.Build
import com.garvatro.threeds.Application

/**
 * Provides a map of the device build information for each [BuildInfoKey].
 */
internal class BuildInfoProvider : ResourceMapProvider<BuildInfoKey> {
    /**
     * Twenty-three entries are written, one per put, and mutableMapOf keeps them in insertion
     * order; a key that is never put here is simply absent from the result.
     */
    override fun provideMap(context: Context): Map<BuildInfoKey, ApiResult> =
        mutableMapOf<BuildInfoKey, ApiResult>().apply {
            // Inside apply, this is the Build string, so isNullOrBlank and Value(this) refer to
            // it, while put still resolves to the outer map because String has no put.
            Build.BOARD.apply {
                put(
                    BuildInfoKey.BOARD,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            Build.BOOTLOADER.apply {
                put(
                    BuildInfoKey.BOOTLOADER,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            Build.BRAND.apply {
                put(
                    BuildInfoKey.BRAND,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            Build.DEVICE.apply {
                put(
                    BuildInfoKey.DEVICE,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            Build.DISPLAY.apply {
                put(
                    BuildInfoKey.DISPLAY,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            Build.FINGERPRINT.apply {
                put(
                    BuildInfoKey.FINGERPRINT,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            Build.HARDWARE.apply {
                put(
                    BuildInfoKey.HARDWARE,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            Build.ID.apply {
                put(
                    BuildInfoKey.ID,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            Build.MANUFACTURER.apply {
                put(
                    BuildInfoKey.MANUFACTURER,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            Build.PRODUCT.apply {
                put(
                    BuildInfoKey.PRODUCT,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            // Unlike the constant fields above, this is a method call made on each provideMap, and
            // a null result is treated like a blank one.
            Build.getRadioVersion().apply {
                put(
                    BuildInfoKey.RADIO_VERSION,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            put(
                BuildInfoKey.SERIAL,
                try {
                    (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Build.getSerial()
                    } else {
                        @Suppress("DEPRECATION")
                        Build.SERIAL
                    }).run {
                        if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                    }
                } catch (_: SecurityException) {
                    // A missing permission is reported as Timeout, which keeps it distinct from
                    // the Network result used for a blank serial or any other failure.
                    ApiResult.ErrorResult.Timeout
                } catch (e: Exception) {
                    // Other exceptions are logged and then mapped to Network, so the map still
                    // gets a SERIAL entry and provideMap does not throw.
                    ThreeDsLogger.logException(
                        Application.IdcilIvg(""),
                        e
                    )
                    ApiResult.ErrorResult.Network
                }
            )

            // The ABI array is passed through d(), and only a non-empty result is stored as a
            // value; an empty one gives Network.
            Build.SUPPORTED_32_BIT_ABIS.d().apply {
                put(
                    BuildInfoKey.SUPPORTED_32_BIT_ABIS,
                    if (isNotEmpty()) ApiResult.Value(this) else ApiResult.ErrorResult.Network
                )
            }

            Build.SUPPORTED_64_BIT_ABIS.d().apply {
                put(
                    BuildInfoKey.SUPPORTED_64_BIT_ABIS,
                    if (isNotEmpty()) ApiResult.Value(this) else ApiResult.ErrorResult.Network
                )
            }

            Build.TAGS.apply {
                put(
                    BuildInfoKey.TAGS,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            // TIME is a Long, and the decimal text of a number is never blank, so this check
            // always yields a Value, for example Value("1700000000000").
            Build.TIME.toString().apply {
                put(
                    BuildInfoKey.TIME,
                    if (isBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            Build.TYPE.apply {
                put(
                    BuildInfoKey.TYPE,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            Build.USER.apply {
                put(
                    BuildInfoKey.USER,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            Build.VERSION.CODENAME.apply {
                put(
                    BuildInfoKey.CODENAME,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            Build.VERSION.INCREMENTAL.apply {
                put(
                    BuildInfoKey.INCREMENTAL,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }

            // No emptiness check is needed for an Int; a device on API 34 stores Value("34").
            Build.VERSION.SDK_INT.toString().apply {
                put(
                    BuildInfoKey.SDK_INT,
                    ApiResult.Value(this)
                )
            }

            // On release builds this is 0, so the entry is Value("0") rather than an error.
            Build.VERSION.PREVIEW_SDK_INT.toString().apply {
                put(
                    BuildInfoKey.PREVIEW_SDK_INT,
                    ApiResult.Value(this)
                )
            }

            // The patch level is stored as the raw text Build reports, with no parsing or
            // reformatting.
            Build.VERSION.SECURITY_PATCH.apply {
                put(
                    BuildInfoKey.SECURITY_PATCH,
                    if (isNullOrBlank()) ApiResult.ErrorResult.Network else ApiResult.Value(this)
                )
            }
        }
}
