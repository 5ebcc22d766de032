/*
 * Captures manufacturer, model and OS release of the running device from android.os.Build, storing
 * an empty string for any of the three that is null.
 */
package app.effects

import android.os.Build

internal data class AndroidBuild(
  val deviceManufacturer: String,
  val deviceModel: String,
  val deviceOperatingSystemVersion: String
) {

  companion object {
    fun fromCurrentDevice(): AndroidBuild = AndroidBuild(
      deviceManufacturer = Build.MANUFACTURER ?: "",
      deviceModel = Build.MODEL ?: "",
      deviceOperatingSystemVersion = Build.VERSION.RELEASE ?: ""
    )
  }
}
