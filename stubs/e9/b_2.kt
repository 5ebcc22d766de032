// The Datadog Android SDK's entry object (com.datadog.android.Datadog, stand-in) under the shrunk
// name the code calls: g(name) tells whether the SDK instance of that name is initialized, c(name)
// hands that instance out, j(id) sets the user's id and b(properties) adds properties to the user.
package e9

import com.datadog.android.Datadog

object b_2 {
    object Instance

    @JvmStatic
    fun g(instanceName: String): Boolean = Datadog.isInitialized()

    @JvmStatic
    fun c(instanceName: String): Instance = Instance

    val userInfo: MutableMap<String, Any?> = linkedMapOf()

    @JvmStatic
    fun j(id: String?) {
        userInfo["id"] = id
    }

    @JvmStatic
    fun b(properties: Map<String, Any?>) {
        userInfo.putAll(properties)
    }
}
