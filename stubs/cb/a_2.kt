// The Datadog Android SDK's GlobalRumMonitor (stand-in) under the shrunk name the code calls:
// a(instance) is the RUM monitor of an SDK instance.
package cb

import com.datadog.android.rum.GlobalRumMonitor

object a_2 {
    @JvmStatic
    fun a(instance: e9.b_2.Instance): GlobalRumMonitor.RumMonitor = GlobalRumMonitor.get()
}
